package cn.ixvoro.ixvaren.event

/**
 * 打卡区域更新事件
 */
class ClockUpdateListEvent(val update: Boolean)
