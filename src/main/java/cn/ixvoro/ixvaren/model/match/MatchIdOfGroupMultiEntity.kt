/*
 * Maps a SaiShis record's status code, game_type and rule_type to one of eleven list view types
 * for a multi-type adapter. The type is worked out once in the constructor and then returned
 * unchanged through itemType. Most status codes split on game_type 2, which selects the Move
 * variant, and otherwise use the ordinary one. The Chinese status_text is checked only for
 * rule_type 6.
 */
package cn.ixvoro.ixvaren.model.match

import cn.ixvoro.ixvaren.db.bean.SaiShis
import com.chad.library.adapter.base.entity.MultiItemEntity

class MatchIdOfGroupMultiEntity(val matchInfoBean: SaiShis) : MultiItemEntity {

    override val itemType: Int
        get() = type

    /**
     * Defaults to NotStart, and stays NotStart for any status code that is not matched below.
     */
    private var type = NotStart

    init {
        // Example: status 300 with game_type 2 gives MoveCompleted (8), and with any other
        // game_type it gives Completed (3).
        when (matchInfoBean.status) {
            -100 -> type = Underway
            100 -> type = if (matchInfoBean.game_type == 2) MoveNotStart else NotStart
            110 -> type = StartToday
            140 -> type = Underway
            // For 200, 1 or 2, game_type 2 gives MoveUnderway. Otherwise, rule_type 6 with
            // status_text "待参赛" gives NotStart, and every other case stays Underway.
            200, 1, 2 -> {
                type = Underway
                if (matchInfoBean.game_type == 2) {
                    type = MoveUnderway
                } else {
                    if (matchInfoBean.rule_type == 6) {
                        //组合赛的待匹配和比赛中已开始，只是文案显示不一样，故需要根据不同的文案显示不同的样式
                        type = if (matchInfoBean.status_text == "待参赛") {
                            NotStart
                        } else {
                            if (matchInfoBean.status_text == "比赛中") {
                                Underway
                            } else {
                                Underway
                            }
                        }
                    }
                }
            }
            // 230 and 250 map the same way, as do 240 and 260.
            230 -> type = if (matchInfoBean.game_type == 2) MoveNotCompleted else NotCompleted
            240 -> type = if (matchInfoBean.game_type == 2) MoveCompletedNoCert else CompletedNoCert
            250 -> type = if (matchInfoBean.game_type == 2) MoveNotCompleted else NotCompleted
            260 -> type = if (matchInfoBean.game_type == 2) MoveCompletedNoCert else CompletedNoCert
            300 -> type = if (matchInfoBean.game_type == 2) MoveCompleted else Completed
            0 -> type = if (matchInfoBean.game_type == 2) MoveNotStart else NotStart
            3 -> type = if (matchInfoBean.game_type == 2) MoveCompletedNoCert else CompletedNoCert
            4 -> type = if (matchInfoBean.game_type == 2) MoveNotCompleted else NotCompleted
            5 -> type = if (matchInfoBean.game_type == 2) MoveCompleted else Completed
        }
    }

    companion object {
        //未开始
        const val NotStart = 0

        //今日开始
        const val StartToday = 1

        //比赛中
        const val Underway = 2

        //比赛已完成
        const val Completed = 3

        //未结束
        const val NotCompleted = 4

        //完成未领证
        const val CompletedNoCert = 5

        //摇摇跑未开始
        const val MoveNotStart = 6

        //摇摇跑比赛中
        const val MoveUnderway = 7

        //摇摇跑已完成
        const val MoveCompleted = 8

        //摇摇跑未结束
        const val MoveNotCompleted = 9

        //摇摇跑完成未领证
        const val MoveCompletedNoCert = 10

    }
}
