/*
 * Data holder for one event entry: numeric type and status codes, used and total amounts, and
 * display strings.
 */
package cn.ixvoro.ixvaren.db.bean

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class AllEventBean(
    var id: Int = 0,
    var game_type:Int = 0,
    var status:Int = 0,
    var run_status:Int = 0,
    var used:Float = 0F,
    var total:Float = 0F,
    var game_type_text:String? = null,
    var surplus_day:String? = null,
    var rule_type:Int = 0,
    var medal_img:String? = null,
    var status_text:String? = null,
    var name:String? =null,
    var pack_name:String? =null,
    var game_date:String? =null,
    var run_status_text:String? =null,
    var peopleNum:String? =null,
    var address:String? =null,
    var startTime:String? =null,
    var matchStatus:String? =null,
    )
