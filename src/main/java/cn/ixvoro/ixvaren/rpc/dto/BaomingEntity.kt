package cn.ixvoro.ixvaren.rpc.dto

/**
 * 报名信息：one signup of the game (SignupListEntity.signup_list). upd_url, when present, is the
 * page where the signup can still be changed.
 */
class BaomingEntity {
    var id: Int? = null
    var package_name: String? = null
    var name: String? = null
    var mobile: String? = null
    var created_at: String? = null
    var total: String? = null
    var status_txt: String? = null
    var reasontext: String? = null
    var upd_url: String? = null
}
