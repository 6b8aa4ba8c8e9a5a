/*
 * Mutable holder for one team entry plus its checkpoint results; fields start as null, zero or
 * false until assigned.
 */
package cn.ixvoro.ixvaren.rpc.dto

class TeamListBeanItem {
    var p_sex = 0
    var status_label: String? = null
    var p_no: String? = null
    var p_status = 0
    var package_name: String? = null
    var peisu: String? = null
    /**
     * Checkpoint rows; stays null until assigned, so callers must check before iterating.
     */
    var results: MutableList<TeamListBeanItemCp>? = null
    var p_image: String? = null
    var p_id: String? = null
    var isShowList = false
    var p_name: String? = null
    var p_result_jing: String? = null
    var team_name: String? = null
    var pack_id = 0
    var name: String? = null
    var sortValue: String? = null
    var activity_name: String? = null
}
