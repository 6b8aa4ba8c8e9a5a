/*
 * Mutable watch run record; its text fields start as empty strings, its numbers at zero and
 * isSelected as false.
 */
package cn.ixvoro.ixvaren.rpc.dto

/*
* 手表跑步记录
* */
class WatchRunRecordEntity {
    var batch_id: String? = ""
    var calories: String? = ""
    /**
     * Only distance holds a fractional number; calories and pace are kept as text.
     */
    var distance = 0.0
    var end_time: String? = ""
    var pace: String? = ""
    var start_time: String? = ""
    var step = 0
    var time_used: String? = ""
    var step_frequency = 0
    var icoResId = 0
    var sourceText: String? = ""
    var isSelected: Boolean = false
    var source_type: String? = ""
    var source_batch_id: String? = ""

}
