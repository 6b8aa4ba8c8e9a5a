/*
 * Pairs an integer status with a nullable msg, which default to 0 and null.
 */
package cn.ixvoro.ixvaren.ui.league.bean

class StatusOrMsgEntity {
    val msg: String? = null
    val status: Int = 0
}
