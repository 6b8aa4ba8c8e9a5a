package cn.ixvoro.ixvaren.rpc.dto

import java.util.ArrayList

/**
 * The team id is an Int and its captain's user_id a Long; the other counts are Strings. data starts
 * as an empty list, so a missing key leaves it empty.
 */
class AddTeamEntity : PageBean() {
    class Item {
        var id: Int = 0
        var user_id: Long = 0
        var game_id: String? = null
        var name: String? = null
        var number: String? = null
        var is_group: String? = null
        var created_at: String? = null
        var updated_at: String? = null
        var nickname: String? = null
        var head_img: String? = null
        /**
         * 0 until the user has asked to join this team, then 1.
         */
        var status: Int = 0
    }

    var data: MutableList<Item> = ArrayList()
}
