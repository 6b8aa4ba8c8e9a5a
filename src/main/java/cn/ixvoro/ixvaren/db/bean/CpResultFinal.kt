package cn.ixvoro.ixvaren.db.bean

import java.io.Serializable

/**
 * 成绩最终的数据实体类
 */
data class CpResultFinal(
    var id: Int = 0,//成绩的id
    var cp_id:Int = 0,//cp的id
    var cp_mileage:String? = "0",
    var cp_name: String? = null,//cp的名称
    var closing_time:String? = null,//截止时间
    var is_report: Int = 0,//是否已经上传到服务器
    var `when`: Long = 0,//打卡的时间
    var when_str: String? = null,
    var predist_arrived:String? = null,
    var overtime: Long? = 0,//是否超时
    var time_used:String? = null,
    var climb:Int = 0,//爬升，单位是米
    var drop:Int = 0,//下降,单位是米
    var longitude:Double = 0.0,
    var latitude:Double = 0.0,
    var pos_distance:Float = 0.0f,//定位到cp打卡的距离
    var status:Int = 0, //cp的状态
    var result_count: ResultCount? = null,
    var distanceFromCP:String? = null,
    var order:Int? = 0 //每场比赛参赛的人是几号
):Serializable{
    /**
     * Returns 0 when result_count is null, so callers need no null check before reading the count.
     */
    val resultCount: Int
        get() = if (result_count != null) result_count!!.count else 0
    /**
     * Same fallback as resultCount: 0 when result_count is null, otherwise woman_count.
     */
    val resultWomanCount: Int
        get() = if (result_count != null) result_count!!.woman_count else 0
}
