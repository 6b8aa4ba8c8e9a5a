/*
 * Holds one match's check-in settings and progress as an open, mutable bean whose fields default
 * to 0, 0.0 or null. Six integer flags are private and can be reached only through their own three
 * accessors: an is_ getter, a set_ setter and a getIs_ getter that returns the same value. Every
 * other field is a public property that callers read and write directly.
 */
package cn.ixvoro.ixvaren.rpc.dto

open class ConMatchBean {
    /**
     * is_clock_way : 内容打卡1
     * is_clock_require_select : 内容要求1
     * is_clock_require_hour : 时间要求0
     * is_clock_require_distance : 路程要求0
     * is_challenge_goal : 挑战目标1
     * is_condition_completion : 挑战条件0
     */
    private var is_clock_way = 0
    private var is_clock_require_select = 0
    private var is_clock_require_hour = 0
    private var is_clock_require_distance = 0
    private var is_challenge_goal = 0
    private var is_condition_completion = 0
    /**
     * Unlike the six flags above, this field and every field after it is a public property with
     * the default getter and setter.
     */
    var race_type_text: String? = null
    var target: String? = null //打卡方式
    var suffix: String? = null //赛事规则
    var my_aim_total //我的步数目标
            = 0
    var clock_num //打卡次数
            = 0
    var continuous_clock //连续打卡
            = 0
    var limit_min_num //最少打卡次数
            = 0
    var limit_max_num //最多打卡次数
            = 0
    var step //当前步数
            = 0
    /**
     * Distance and pace are Double values, while step is an Int, so fractional values survive only
     * in these two fields.
     */
    var distance //当前距离
            = 0.0
    var pace //当前配速
            = 0.0
    var game_start //赛事开始时间
            : String? = null
    var game_end //赛事结束时间
            : String? = null
    var signups_id //报名Id
            : Long = 0
    var race_type //赛事类型
            = 0
    /**
     * The creation time is held as a Long, while time_start and time_end are kept as nullable
     * strings.
     */
    var time //签到创建时间 时间戳
            : Long = 0
    var time_start //赛事开始 时间戳
            : String? = null
    var time_end //赛事结束时间 时间戳
            : String? = null
    var ops_race_type //线下马拉松比赛列表展示分组1
            = 0
    var name //赛事名称
            : String? = null
    var package_name //包名
            : String? = null
    var clock_require_time //打卡要求 时间要求>localtime+clock_require_time
            = 0
    var challenge_step //目标步数
            = 0
    var challenge_mileage //目标路程
            = 0.0
    var condition_completion_once //单次记录 且 单次记录≥condition_completion_once
            = 0
    var condition_completion_times //累计次数 且 累积≥condition_completion_times
            = 0
    var condition_completion_hour //累计时长 累计时长≥condition_completion_hour
            = 0
    var condition_completion_time //累计路程 且 累计路程≥condition_completion_time
            = 0.0
    /**
     * The game id is an Int, while signups_id is a Long.
     */
    var game_id //赛事Id
            = 0

    /**
     * This method and getIs_clock_way both return the same private field, and the matching
     * setter's name drops the is_ prefix.
     */
    fun is_clock_way(): Int {
        return is_clock_way
    }

    /**
     * The setter assigns the value with no range check, so any Int is stored.
     */
    fun set_clock_way(is_clock_way: Int) {
        this.is_clock_way = is_clock_way
    }

    fun getIs_clock_way(): Int {
        return is_clock_way
    }

    fun is_clock_require_select(): Int {
        return is_clock_require_select
    }

    fun set_clock_require_select(is_clock_require_select: Int) {
        this.is_clock_require_select = is_clock_require_select
    }

    fun getIs_clock_require_select(): Int {
        return is_clock_require_select
    }

    fun is_clock_require_hour(): Int {
        return is_clock_require_hour
    }

    fun set_clock_require_hour(is_clock_require_hour: Int) {
        this.is_clock_require_hour = is_clock_require_hour
    }

    fun getIs_clock_require_hour(): Int {
        return is_clock_require_hour
    }

    fun is_clock_require_distance(): Int {
        return is_clock_require_distance
    }

    fun set_clock_require_distance(is_clock_require_distance: Int) {
        this.is_clock_require_distance = is_clock_require_distance
    }

    fun getIs_clock_require_distance(): Int {
        return is_clock_require_distance
    }

    fun is_challenge_goal(): Int {
        return is_challenge_goal
    }

    fun set_challenge_goal(is_challenge_goal: Int) {
        this.is_challenge_goal = is_challenge_goal
    }

    fun getIs_challenge_goal(): Int {
        return is_challenge_goal
    }

    fun is_condition_completion(): Int {
        return is_condition_completion
    }

    /**
     * Like the other five flag setters, it stores the value unchecked.
     */
    fun set_condition_completion(is_condition_completion: Int) {
        this.is_condition_completion = is_condition_completion
    }

    fun getIs_condition_completion(): Int {
        return is_condition_completion
    }
}
