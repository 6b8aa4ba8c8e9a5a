/*
 * Mutable per-entry holder for one reward record, covering follow, like and points state.
 */
package com.example.playlive.bean

class RewardData {
    var follow_status : Int = 0
    var head_img : String ? = null
    var is_fans : Int = 0
    var is_like : Boolean = false
    var like_count : Int = 0
    var mine_id : Long = 0
    var name : String ? = null
    /**
     * Only a plain Int default of zero; this class applies no ordering.
     */
    var order : Int = 0
    var player_id : Long = 0
    var points : Int = 0
    var sign_id : Long = 0

}
