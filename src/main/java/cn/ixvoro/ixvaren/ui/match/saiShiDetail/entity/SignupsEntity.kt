/*
 * One signup record: package, number, status colors, grade links, team and league zone data, and
 * its buttons. Most fields have private setters and are read-only outside the class. The
 * exceptions are package_id, cp_type, c_package_name and team_id, which are publicly writable. The
 * is_team_btn flag has a private backing field that is exposed only through the explicit accessor
 * methods below.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity

class SignupsEntity {
    var id: Int = 0
        private set
    var package_name: String? = null
        private set// 套餐名称
    var game_name: String? = null
        private set
    var name: String? = null
        private set
    var qiang_at: String? = null
        private set
    var no: String? = null
        private set
    var time_used: String? = null
        private set
    var package_id: Int = 0
    var no_img: String? = null
        private set
    var status_color: String? = null
        private set
    var status_bgc: String? = null
        private set
    var status_name: String? = null
        private set
    var cp_type: Int = 0
    var grade_url: String? = null
        private set
    var geren_grade_url: String? = null
        private set
    var zhandui_grade_url: String? = null
        private set
    /**
     * Kept private so that reads and writes go through the accessor methods rather than direct
     * property access.
     */
    private var is_team_btn = 0
    var zhandui_cj: String? = null
        private set
    /**
     * A fixed list object, empty by default, whose entries can still be added or removed.
     */
    val btn: MutableList<MiscellaneousEntity> = ArrayList()
    var team: SaiShiTeamEntity? = null
        private set
    var c_package_name: String? = null
    var team_id = 0
    var team_type: String? = null
        private set
    var league_zone_id: Int = 0
        private set
    var league_zone_tag_img: String? = null
        private set
    var league_zone_but_img: String? = null
        private set
    var league_zone_but_url: String? = null
        private set
    var geren_cj: String? = null
        private set
    var league_points: String? = null
        private set

    /**
     * Returns the same value as getIs_team_btn(); both readers share one field.
     */
    fun is_team_btn(): Int {
        return is_team_btn
    }

    /**
     * The only way to change the flag from outside the class.
     */
    fun set_team_btn(is_team_btn: Int) {
        this.is_team_btn = is_team_btn
    }

    fun getIs_team_btn(): Int {
        return is_team_btn
    }
}
