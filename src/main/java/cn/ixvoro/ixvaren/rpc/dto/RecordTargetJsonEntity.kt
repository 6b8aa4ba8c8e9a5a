package cn.ixvoro.ixvaren.rpc.dto

/**
 * The series fields default to "[]", so an unfilled record still carries a valid empty JSON array;
 * only runningGroupId may be null.
 */
data class RecordTargetJsonEntity(
    /**
     * 比赛id
     */
    var game_id: String = "",
    /**
     * 门票ID
     */
    var signup_id: String = "",
    /**
     * 批次号
     */
    var batch_id: String = "",

    var distance: Double = 0.0,//	公里数
    var pace: Double = 0.0,//	平均配速
    var calories: Double = 0.0,//	卡路里
    var step: Int = 0,//	步数
    var step_frequency: Int = 0,//	步频
    //步行速度系列，这里用json传输
    var step_json: String = "[]",
    var altitude_json: String = "[]",
    var climb: Double = 0.0,//	爬升
    var time: Long = 0L,//	运动总时间
    var start_time: String = "",//开始时间
    var end_time: String = "",//结束时间
    var runningGroupId:String?=""
)
