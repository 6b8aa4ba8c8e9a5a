package cn.brimetec.chat.kit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.brimetec.chat.kit.conversation.message.model.UiMessage
import cn.wildfirechat.message.Message
import cn.wildfirechat.message.MessageContent
import cn.wildfirechat.model.Conversation
import cn.wildfirechat.remote.ChatManager
import cn.wildfirechat.remote.OnDeleteMessageListener
import cn.wildfirechat.remote.OnReceiveMessageListener
import cn.wildfirechat.remote.OnSendMessageListener

/**
 * Sends and deletes messages, and reports every message that arrives, is sent (first stored, then
 * accepted or failed) or is deleted while the view model lives. The IM client calls the listeners
 * on the main thread.
 */
class MessageViewModel : ViewModel(), OnReceiveMessageListener, OnSendMessageListener, OnDeleteMessageListener {
    private val messageLiveData = MutableLiveData<UiMessage>()
    private val messageRemovedLiveData = MutableLiveData<UiMessage>()

    init {
        ChatManager.Instance().addOnReceiveMessageListener(this)
        ChatManager.Instance().addSendMessageListener(this)
        ChatManager.Instance().addDeleteMessageListener(this)
    }

    /**
     * A new message, or a newer state of one already reported (same messageId).
     */
    fun messageLiveData(): LiveData<UiMessage> = messageLiveData

    fun messageRemovedLiveData(): LiveData<UiMessage> = messageRemovedLiveData

    fun sendMessage(conversation: Conversation, content: MessageContent) {
        ChatManager.Instance().sendMessage(conversation, content, null, 0, null)
    }

    fun deleteMessage(message: Message) {
        ChatManager.Instance().deleteMessage(message)
    }

    override fun onReceiveMessage(messages: List<Message>, hasMore: Boolean) {
        for (message in messages) {
            messageLiveData.value = UiMessage(message)
        }
    }

    override fun onSendPrepare(message: Message, savedTime: Long) {
        messageLiveData.value = UiMessage(message)
    }

    override fun onSendSuccess(message: Message) {
        messageLiveData.value = UiMessage(message)
    }

    override fun onSendFail(message: Message, errorCode: Int) {
        messageLiveData.value = UiMessage(message)
    }

    override fun onDeleteMessage(message: Message) {
        messageRemovedLiveData.value = UiMessage(message)
    }

    override fun onCleared() {
        ChatManager.Instance().removeOnReceiveMessageListener(this)
        ChatManager.Instance().removeSendMessageListener(this)
        ChatManager.Instance().removeDeleteMessageListener(this)
    }
}
