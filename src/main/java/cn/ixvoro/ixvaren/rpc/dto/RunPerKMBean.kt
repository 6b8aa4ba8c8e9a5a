package cn.ixvoro.ixvaren.rpc.dto

/**
 * One kilometre split of a run (RunPerKMListBean.data): its distance, pace and time, the points
 * walked in it as a location JSON array, and its steps as a step JSON array.
 */
class RunPerKMBean {
    var distance: Double = 0.0
    var pace: Double = 0.0
    var time: Long = 0
    var time_used: String? = null
    var location_json: String? = null
    var step_json: String? = null
}
