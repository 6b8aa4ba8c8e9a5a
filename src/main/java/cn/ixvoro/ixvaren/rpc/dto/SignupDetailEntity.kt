/*
 * Mutable signup detail with names, a status with its text and tips, and a list of detail entries.
 */
package cn.ixvoro.ixvaren.rpc.dto

class SignupDetailEntity {
    var game_name: String? = null
    var signup_id: String? = null
    var upd_url: String? = null
    var package_name: String? = null
    var c_package_name: String? = null
    var team_name: String? = null
    /**
     * Nullable but starts at 0, so readers must handle both null and 0.
     */
    var status: Int? = 0
    var status_txt: String? = null
    var tips: String? = null
    var list: List<BaomingDetailEntity> = listOf()
}
