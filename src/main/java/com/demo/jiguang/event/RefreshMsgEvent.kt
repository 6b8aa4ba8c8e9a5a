package com.demo.jiguang.event

/**
 * Description:刷新消息
 */
data class RefreshMsgEvent(val data: String?)
