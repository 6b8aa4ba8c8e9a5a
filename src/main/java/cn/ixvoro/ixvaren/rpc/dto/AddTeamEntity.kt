package cn.ixvoro.ixvaren.rpc.dto

import java.util.ArrayList

/**
 * Item ids and counts are all Strings. data starts as an empty list, so a missing key leaves it
 * empty.
 */
class AddTeamEntity : PageBean() {
    class Item {
        var id: String? = null
        var user_id: String? = null
        var game_id: String? = null
        var name: String? = null
        var number: String? = null
        var is_group: String? = null
        var created_at: String? = null
        var updated_at: String? = null
        var nickname: String? = null
    }

    var data: MutableList<Item> = ArrayList()
}
