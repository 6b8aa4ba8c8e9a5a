/*
 * Holds one offline event as a serializable data class with mutable, mostly nullable fields, and
 * derives an end timestamp from the game_end string.
 */
package cn.ixvoro.ixvaren.rpc.dto

import com.blankj.utilcode.util.TimeUtils
import java.io.Serializable

data class OfflineEntity(
    var cjurl: String? = null,

    var contact: List<Contact>? = null,

    var game_id: Int = 0,

    var game_name: String? = null,

    var id: Long = 0,

    var image: String? = null,

    var name: String? = null,

    var no: String? = null,

    var pack_id: Int = 0,

    var package_name: String? = null,

    var playid: Int = 0,

    var qiang_at: Long? = 0,

    var status: Int? = null,

    var type: Int? = null,

    var cp_type: Int = 0,

    var cp_pos: ArrayList<CPPunchOutEntity>? = null,

    var game_end:String? = null,

    ) : Serializable {
        /**
         * Computed again on every read, not cached; -1 stands for a null or empty game_end, so
         * callers can tell it from a parsed time.
         */
        val gameEndTimeStamp: Long
            get() = if (game_end.isNullOrEmpty()){
                -1
            } else {
                TimeUtils.string2Millis(game_end)
            }
}
