/*
 * Mutable bag of match-rule settings for one signup. Its fields stay null, zero or false until
 * something assigns them. It has no methods, so no value here is checked or derived.
 */
package cn.ixvoro.ixvaren.db.bean

class OnlineMatchRulesEntity {
    var id: Long = 0

    var signup_id = 0
    var name: String? = null//赛名

    var run_num: String? = null//跑步号段号
    var cp_type = 0//套餐
    var time: String? = null// 允许走步号统计跑步数据的开始结束时间
    var total = 0.0
    var areatxt: String? = null //地区
    var times: String? = null
    var range: String? = null
    var game_id = 0
    var whetherThis = false //是否参加本场活动
    var team_id = 0
    var achieveGoals = false
    var target: String? = null //目标完成率
    var league_zone_img: String? = null
    var game_time: String? = null//赛事时间
    var rule_type: String? = null

    //否完成赛事
    var whetherFinish = false

    /**
     * Held as a Long, while the other time-related fields here are kept as strings.
     */
    var time_limit: Long = 0

    // 配速限制
    var pace_type = 0

    var game_start: String? = null//开始时间

    var game_end: String? = null //结束时间

    // 新版赛道项目类型数据
    var race_type: String? = null

    //新版赛事项目文本数据
    var race_type_text: String? = null
    var mBatchId: String? = null

    //是否套餐赛事
    var whetherCustom = false

    /**
     * Holds several signup ids packed into one string, and this class does not set the format.
     */
    var signUpIds: String? = null

    var package_name: String? = null
}
