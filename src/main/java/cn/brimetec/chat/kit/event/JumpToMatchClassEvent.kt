package cn.brimetec.chat.kit.event

/**
 * 通知 消息列表点击比赛消息通知 跳转 赛程通知列表
 * @property data String
 */
class JumpToMatchClassEvent(val data: String)
