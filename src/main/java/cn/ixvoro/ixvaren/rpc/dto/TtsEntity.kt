/*
 * Describes one text-to-speech broadcast: its content, a numeric level and whether it interrupts.
 */
package cn.ixvoro.ixvaren.rpc.dto

import cn.ixvoro.ixvaren.constant.BroadcastWeight

data class TtsEntity(
    val content: String?,//播报内容
    val level: Int,//级别
    val interrupt: Boolean = false,//是否插入中断
) {

    /**
     * Copies the BroadcastWeight's weight into level and its interrupt flag into interrupt.
     */
    constructor(content: String?, type: BroadcastWeight) : this(
        content,
        type.weight,
        type.interrupt
    )
}
