package cn.ixvoro.ixvaren.rpc.dto

/**
 * A runner found by the player search. checked 1 means the user follows them; following and
 * unfollowing go by to_user_id. order is the runner's current place.
 */
class SearchPlayerBean {
    var id: Long = 0
    var to_user_id: Long = 0
    var no: String? = null
    var username: String? = null
    var head_img: String? = null
    var checked: Int = 0
    var order: Int? = null
}
