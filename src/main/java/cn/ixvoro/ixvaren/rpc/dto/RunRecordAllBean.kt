package cn.ixvoro.ixvaren.rpc.dto

/**
 * 汇总指标 of one run as the server keeps it. paceList is not sent; the screens fill it from the
 * per-kilometre pages or from the run's FIT file (fitUrl).
 */
class RunRecordAllBean {
    var game_id: Int = 0
    var signup_id: Int = 0
    var batch_id: String? = null
    var distance: Double = 0.0
    var time: Long = 0
    var pace: Double = 0.0
    var climb: Double = 0.0
    var calories: Double = 0.0
    var step: Int = 0
    var step_frequency: Int = 0
    var start_time: String? = null
    var end_time: String? = null
    var location_json: String? = null
    var step_json: String? = null
    var altitude_json: String? = null
    var fitUrl: String? = null
    var paceList: MutableList<PaceOV>? = null
}
