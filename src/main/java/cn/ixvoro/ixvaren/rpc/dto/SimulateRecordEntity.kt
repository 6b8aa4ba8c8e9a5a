/*
 * Mutable record of a simulated activity. It holds text metrics, a numeric distance, pace and step
 * count, and two nested holder types.
 */
package cn.ixvoro.ixvaren.rpc.dto

class SimulateRecordEntity {
    var altitude_json: String? = null
    var batch_id: String? = null
    var calories: String? = null
    var climb: String? = null
    var created_at: String? = null
    var created_time: TimeEntity? = null
    var descent: String? = null
    var distance:Double = 0.0
    var pace:Double = 0.0
    var step: Int = 0
    var step_json: String? = null
    var time: String? = null
    var time_used: String? = null

    /**
     * Date and timezone fields used by created_time.
     */
    class TimeEntity {
        var date: String? = null
        var timezone: String? = null
        var timezone_type: Int = 0
    }

    /**
     * Pairs a date with an altitude. No field of the outer class has this type.
     */
    class AltitudeJson {
        var date: String? = null
        var altitude: Double = 0.0
    }
}
