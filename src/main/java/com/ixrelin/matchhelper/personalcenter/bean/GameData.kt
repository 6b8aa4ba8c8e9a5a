/*
 * Holds one match list entry; fields left unset stay null, or 0 for volunteer_id.
 */
package com.ixrelin.matchhelper.personalcenter.bean

/**
 * 赛事列表项；id 以字符串存入 MMKV（rescueGameId），volunteer_id 以整数存入（volunteerId）
 */
class GameData {
    var id: String? = null
    var volunteer_id: Int = 0
    var name: String? = null
    var image: String? = null
    var status_name: String? = null
    var surplus_day: String? = null
    var game_date: String? = null
    var h5_url: String? = null
}
