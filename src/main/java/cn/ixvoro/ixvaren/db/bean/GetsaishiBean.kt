/*
 * Holds one record of text, flag and list fields, including file entries, Finish and SaiShis lists
 * and optional LivingData, with two extra getters that return the flags unchanged.
 */
package cn.ixvoro.ixvaren.db.bean

import cn.ixvoro.ixvaren.rpc.dto.FileDownloadEntity

import java.util.ArrayList

/**
 * Every parameter has a default, so an instance can be built with no arguments, where most fields
 * stay null, is_sign starts true, shequ false and living 0.
 */
data class GetsaishiBean(
    var id: Long = 0,
    var fileList: ArrayList<FileDownloadEntity>? = null,
    var finish: List<Finish>? = null,
    var game_time_continue: String? = null,
    var image: String? = null,
    var isShowPhoto: Boolean = false,
    var is_today: Boolean = false,
    var lingwu: String? = null,
    var list: List<SaiShis>? = null,
    var game_id: Int = 0,
    var game_name: String? = null,
    var full_game_name: String? = null,
    var msg: List<String>? = null,
    var optno: String? = null,
    var result_list: String? = null,
    var route: String? = null,
    var choose: String? = null,
    var shequ: Boolean? = false,
    var sign_url: String? = null,
    var poster_img: String? = null,
    var is_sign: Boolean = true,
    var living: Int? = 0,
    var living_data: LivingData? = null,
    var game_start: String? = null,
    var sign_end: String? = null,
    var sign_start: String? = null,
    var team_url: String? = null
) {
    // Alternate accessors alongside the generated is_today()/is_sign()
    fun getIs_today(): Boolean = is_today

    /**
     * This returns true unless is_sign was set false, because the constructor default is true.
     */
    fun getIs_sign(): Boolean = is_sign
}
