/*
 * Holds one user's profile fields; all are read-only except follow_status, a var so the follow
 * state can be changed in place.
 */
package cn.ixvoro.ixvaren.rpc.dto

class PersonalUserBean {
    val all_mileage: String? = null
    val banmaPB: String? = null//半马
    val cma_score: String? = null
    /**
     * Counts start at 0 and text fields at null.
     */
    val fans_count: Int = 0
    val follow_count: Int = 0
    val head_img: String? = null
    val itra_score: String? = null
    val jump_point_url: String? = null
    val nickname: String? = null
    val province: String? = null

    /**
     * 关注状态
     * 0：互相关注
     * 1：未关注
     * 2：已关注
     */
    var follow_status: Int = 1
    val quanmaPB: String? = null//全马
    val remark: String? = null
    val sex: Int = 0
    val sex_text: String? = null
    val stature: String? = null
    val user_id: Int = 0
    val weight: String? = null
}
