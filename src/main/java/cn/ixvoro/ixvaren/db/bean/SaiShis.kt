/*
 * Holds one record as mutable properties: text fields, status and button codes, image URLs, team
 * details, time strings, float figures and a list of ProgressClock entries. Implementing
 * Serializable lets it go through Java serialization, which succeeds only if the Team and
 * ProgressClock objects in its lists are serializable too.
 */
package cn.ixvoro.ixvaren.db.bean

import cn.ixvoro.ixvaren.rpc.Team
import java.io.Serializable

/**
 * Every property has a default, so it can be built with no arguments and filled in later.
 * clock_new starts as an empty ArrayList while team_list starts null, and repeat is a nullable
 * Boolean, so readers must handle null.
 */
data class SaiShis(
    var id: Int = 0,
    var achievement_dahui: String? = null,
    var achievement_jing: String? = null,
    var achievement_url: String? = null,
    var btn_status: Int = 0,
    var btn_type: Int = 0,
    var cert: String? = null,
    var close_door_time: String? = null,
    var created_at: String? = null,
    var medal_img: String? = null,
    var name: String? = null,
    var no: String? = null,
    var pack_id: Int = 0,
    var package_name: String? = null,
    var signup_id: Int = 0,
    var status: Int = 0,
    var status_text: String? = null,
    var is_score:Int=0,
    var pak_type:Int=0,
    var mBatchId: String?=null,
    var details: String?=null,
    var line_type: Int =0,
    var me_img: String?=null,//我报名的图片URL
    var qiang: String?=null,
    var game_end: String?=null,//比赛结束
    var game_start: String?=null,//比赛开始
    var team_id: Int = 0,
    var team_list: List<Team>? = null,
    var team_name: String? = null,
    var team_up_time: String? = null,
    var user_id:Int=0,
    var batch_id: String? = null,
    var time_used: String? = null,
    var game_type: Int = 0,
    var suffix: String? = null,
    var target: String? = null,
    var total: Float = 0.0f,
    var used: Float = 0.0f,
    var proportion: Float = 0.0f,
    var surplus: Float = 0.0f,
    var clock_new: List<ProgressClock>? = ArrayList(),//对象数组
    var rule_type:Int=0,
    var claim:String?=null,
    var repeat:Boolean?=false,// 是否可重复
    var is_team_btn: Int = 0,
) : Serializable
