/*
 * Paged list of reward team items that builds on PageBean.
 */
package com.example.playlive.bean

import com.dortaza.net.PageBean

class RewardTeamListEntity : PageBean(){

    /**
     * Starts empty and mutable, so callers can add items without a null check.
     */
    var data = mutableListOf<RewardTeamItem>()

    class RewardTeamItem {
        var id : Long = 0
        var is_like : Boolean = false
        var like_count : Int = 0
        var order : Int = 0
        var points : Int = 0
        var team_name : String ? = null
    }
}
