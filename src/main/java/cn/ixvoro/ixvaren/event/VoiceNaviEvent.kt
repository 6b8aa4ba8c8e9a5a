package cn.ixvoro.ixvaren.event

/**
 * 是否靠近关键点
 */
data class VoiceNaviEvent(val isNearBroadcastPoint: Boolean)
