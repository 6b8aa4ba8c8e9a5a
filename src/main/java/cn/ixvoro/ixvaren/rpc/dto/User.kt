package cn.ixvoro.ixvaren.rpc.dto

/**
 * 用户资料 (api/user/user_detail). sex 0 unknown, 1 male, 2 female; stature is the height. The
 * *_auth flags are 1 when the user may manage games or create hot / exclusive groups.
 */
class User {
    var id: Long = 0
    var nickname: String? = null
    var head_img: String? = null
    var sex: Int = 0
    var mobile: String? = null
    var old_mobile: String? = null
    var email_hide: String? = null
    var open_id: String? = null
    var real_name: String? = null
    var id_type: Int = 1
    var id_num: String? = null
    var id_num_1: String? = null
    var is_auth_name: Int = 0
    var user_id: Long = 0
    var weight: String? = null
    var stature: String? = null
    var itra_id: String? = null
    var first_name: String? = null
    var last_name: String? = null
    var country: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var game_manage_auth: Int = 0
    var hot_group_auth: Int = 0
    var exclusive_group_auth: Int = 0
    var api_token: String? = null
}
