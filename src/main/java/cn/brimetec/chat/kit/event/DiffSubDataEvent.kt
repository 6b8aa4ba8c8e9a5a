package cn.brimetec.chat.kit.event

import cn.wildfirechat.model.ConversationInfo

/**
 * 集合
 * @property conversationList List<ConversationInfo>
 */
class DiffSubDataEvent(val conversationList: List<ConversationInfo>)
