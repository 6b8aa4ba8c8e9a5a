package cn.brimetec.chat.kit.event

/**
 * 刷新跑团Hmtl消息
 */
class RefreshRunGroupMsgEvent {

}
