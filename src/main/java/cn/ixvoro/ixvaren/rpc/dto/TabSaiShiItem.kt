/*
 * Holds one item's data as a flat record of mutable properties with defaults, covering event,
 * sign-up, live-stream and navigation fields, and is Java-serializable so it can be passed as a
 * single object.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; nullable
 * counters default to 0 rather than null. Serializing succeeds only if non-null data and
 * living_data values are themselves serializable. Equality and hashCode cover every property, so
 * changing one after storing the item in a hash set or map breaks lookup.
 */
data class TabSaiShiItem(
        var game_id: Int = 0,
        var status: Int? = 0,
        var status_name: String? = null,
        var player_count: Int? = 0,
        var live_start_time: String? = null,
        var live_count: Int? = 0,
        var remind: Boolean? = false,
        var id: Int? = 0,
        var name: String? = null,
        var city: String? = null,
        var image: String? = null,
        var game_start: String? = null,
        var game_name: String? = null,
        var game_info: String? = null,
        var game_type: Int? = 0,
        var game_status: Int? = 0,
        var time: String? = null,
        var day: String? = null,
        var sign_start: String? = null,
        var game_type_name: String? = null,
        var package_name: String? = null,
        var game_end: String? = null,
        var sign_end: String? = null,
        var signup_count: Int? = 0,
        var province: String? = null,
        var is_morning_bird: Boolean? = false,
        var is_sign: Boolean? = false,
        var is_remind: Boolean? = false,
        var countDownNumber: Long? = 0,
        var live_id: Int = 0,
        var pull_url: String? = null,
        var img: String? = null,
        var mark_name:String? = null,
        var bg_color:String? = null,
        var type:Int = 0,
        var sign_date:String? = null,
        var location:String? = null,
        var data:TabItemData? = null,
        var living:Int = 0,
        var living_data:TabItemData? = null,
        var navigate:String?= null,
        var h5_url:String?= null,
        var wx_original_id:String? = null,
        var wx_path:String? = null,

        ):Serializable
{
}
