/*
 * Mutable holder for one checkpoint result; all six fields are nullable strings starting at null.
 */
package cn.ixvoro.ixvaren.rpc.dto

class TeamListBeanItemCp {
    var time_used: String? = null
    var crf_id: String? = null
    var cp_name: String? = null
    /**
     * Backticks allow the Kotlin keyword as a property name.
     */
    var `when`: String? = null
    var status: String? = null
    var status_label: String? = null
}
