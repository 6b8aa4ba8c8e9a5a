/*
 * Constant string keys, each value identical to its own property name.
 */
package com.ixrelin.matchhelper.constant

object ExtraName {
    /** 参与救援的活动ID */
    const val rescueGameId = "rescueGameId"

    /** 志愿者ID */
    const val volunteerId = "volunteerId"

    const val noticeTitle = "noticeTitle"
}
