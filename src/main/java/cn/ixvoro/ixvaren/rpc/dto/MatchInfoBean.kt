/*
 * Mutable, Serializable bean describing one match, with nullable strings and zero or false
 * defaults so that absent values still leave a usable object. toMatchBean builds a MatchBean from
 * a subset of these fields and also passes this object itself to it.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

class MatchInfoBean : Serializable {

    var batch_id: String? = null
    var cert: String? = null
    var challenge_mileage: String? = null
    var challenge_step = 0
    var claim: String? = null
    var clock: Clock? = null
    var details: String? = null
    var difference_end: Long = 0//过程结束时间差
    var difference_start: Long = 0//过程开始时间差
    var distance: String? = null
    var finish_count = 0
    var game_end:String?=null
    var game_id: Int = 0
    var game_name: String? = null
    var game_start: String? = null
    var game_time_continue: String? = null
    var image: String? = null
    var is_challenge_goal = 0
    var is_clock_require_distance = 0
    var is_clock_require_select = 0

    var is_condition_completion = 0
    var line_type = 0
    var myrun = false
    var name: String? = null
    var no: String? = null
    var ops_race_type = 0
    var pace: String? = null
    var pack_id = 0
    var package_name: String? = null
    var proportion = 0
    var qiang_at: String? = null
    var race_type = 0
    var race_type_text: String? = null
    var result_jing: String? =null
    var range: String? = null
    var runstatus = 0
    var signup_id = 0
    var status = 0
    var surplus: String? = null
    var target: String? = null
    var team_id = 0
    var time_used: String? = null
    var total: String? = null
    var result_detail: String? = null
    var result_qiang: String? = null
    var result_list: String? = null
    var msg: List<Msg>? = null

    var pak_type = 0

    var finish: List<FinishPlayerBean>? = null

    var users_focus: List<HeadImg>? = null

    var team_list: List<TeamMemberInfoBean>? = null

    var team_name:String? = null
    /**
     * used, is_today and limit_max_num are nullable yet start as 0, true and 0, so code reading
     * them still needs a null check.
     */
    var used: Int? = 0
    var is_today: Boolean? = true
    var limit_max_num: Int? = 0

    fun toMatchBean(): MatchBean {
        // Arguments are positional, so their order must match MatchBean's constructor; swapping
        // two values of the same type here would still compile but would mix up fields. race_type
        // and status each fill two slots, and several slots get empty strings or null.
        return MatchBean(
            "",
            "",
            game_id,
            batch_id,
            game_start,
            game_end,
            status,
            signup_id,
            image,
            msg,
            game_name,
            null,
            no,
            pak_type,
            "",
            race_type,
            race_type,
            race_type_text,
            difference_start,
            difference_end,
            status,
            line_type,
            "",
            team_name,
            package_name,
            "",
            this,
            target
        )
    }
}
