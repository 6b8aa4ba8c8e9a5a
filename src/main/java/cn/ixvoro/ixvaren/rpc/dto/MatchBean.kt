/*
 * Serializable data class carrying one match's details as flat fields, plus an optional attached
 * MatchInfoBean from which the target distances are derived. The getters read matchInfoBean each
 * time they are called, so they reflect whatever bean is attached at that moment. The countdown
 * strings live in the class body, so equals, hashCode, copy and the component functions ignore
 * them.
 */
package cn.ixvoro.ixvaren.rpc.dto

import cn.ixvoro.ixvaren.utils.Utils
import com.blankj.utilcode.util.RegexUtils
import java.io.Serializable

//# 所在比赛模型
data class MatchBean(
    val cert: String?,
    val event_pack: String?,
    val game_id: Int,
    var batch_id: String?,
    val game_start: String?,
    val game_end: String?,
    val game_status: Int,
    val id: Int,
    val image: String?,
    val msg: List<Msg>?,
    val name: String?,
    val news: List<String>?,
    val no: String?,
    val pak_type: Int?,
    val pak_type_name: String?,
    val race_type: Int = 0,
    val ops_race_type: Int = 0,
    val race_type_text: String?,
    var difference: Long,
    var difference_end: Long,
    var now_status: Int,
    val line_type: Int?,
    val line_type_name: String?,
    val team_name: String?,
    val package_name: String?,
    val group_name: String?,
    var matchInfoBean: MatchInfoBean? = null,
    var target: String ?= null

) : Serializable {

    companion object {
        const val TYPE_ONLINE = 1
        const val TYPE_TEAM = 2
        const val NOW_STATUS_BEGIN = 0
        const val NOW_STATUS_CONTINUE = 100
        const val NOW_STATUS_COMMIT_NOT_COMPLETE = 200
        const val NOW_STATUS_COMMIT_COMPLETE = 300
        const val NOW_STATUS_OVER = 400
        const val NOW_UNSTART = -100
        const val NO_CHANCE = -200

        const val STATUS_PREPARE = 0
        const val STATUS_SIGNING = 100
        const val STATUS_RUNNING = 200
        const val STATUS_OVER = 300
        const val TYPE_OFFLINE = 2

    }

    // Keeps only digits and dots of the target total, "0" when absent
    private val targetTotal:String
        get() {
            return RegexUtils.getReplaceAll(
                Utils.emptyPlace(
                    matchInfoBean?.total, "0"
                ), "[^0-9.]", ""
            )
        }

    /**
     * Multiplies the cleaned total by 1000 and clamps negatives to zero, e.g. total "5.5km"
     * becomes "5.5" and then 5000.0 after the sign-free filter; a total with no digits or dots
     * leaves an empty string and yields 0.0.
     */
    val targetDistance:Double
        get() {
            return if (targetTotal!="") {
                (1000 * targetTotal.toDouble()).coerceAtLeast(0.0)
            } else {
                0.0
            }
        }

    /**
     * Requires matchInfoBean to be non-null, since the !! throws otherwise; a required clock
     * distance of 3 gives 3000.0, and negatives clamp to 0.0.
     */
    val targetDistanceDaka:Double
        get() {
            return (1000 * matchInfoBean!!.is_clock_require_distance.toDouble()).coerceAtLeast(
                0.0
            )
        }

    /**
     * Start empty and are plain mutable fields, so copies made with copy() come back with empty
     * countdown strings.
     */
    var countDownDays:String = ""
    var countDownHours:String = ""
    var countDownMinute:String = ""
    var countDownSecond:String = ""

    /**
     * Prints only the three ids, e.g. "game_id: 7, id: 12, batch_id: null", leaving out every
     * other field.
     */
    override fun toString(): String {

        return "game_id: ${game_id}, " + "id: ${id}, " + "batch_id: ${batch_id}"
    }
}
