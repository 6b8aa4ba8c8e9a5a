/*
 * Forwards messages by retargeting existing Message objects to each destination and submitting
 * them through ChatManager. Both forward overloads apply the same per-message rules. Each posts a
 * result with code 0 once the sends are issued, without waiting for their outcome, and
 * filterMessageContent converts the content kinds that are not resent as they are.
 */
package cn.brimetec.chat.kit.conversation.forward;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.brimetec.chat.kit.common.OperateResult;
import cn.wildfirechat.message.ArticlesMessageContent;
import cn.wildfirechat.message.CallStartMessageContent;
import cn.wildfirechat.message.LinkMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import java.util.List;

public class ForwardViewModel extends ViewModel {
    /**
     * Single-target form: null entries are skipped, and each message object is modified in place.
     */
    public MutableLiveData<OperateResult<Integer>> forward(Conversation conversation, Message... messages) {
        MutableLiveData<OperateResult<Integer>> result = new MutableLiveData<>();

        for (Message msg : messages) {
            if (msg != null) {
                msg.conversation = conversation;
                // An article message is sent as separate link messages, one per entry from
                // toLinkMessageContent, instead of as the original message.
                if (msg.content instanceof ArticlesMessageContent) {
                    List<LinkMessageContent> links = ((ArticlesMessageContent) msg.content).toLinkMessageContent();
                    for (LinkMessageContent linkMsg : links) {
                        ChatManager.Instance().sendMessage(conversation, linkMsg, null, 0, null);
                    }
                } else {
                    msg.content = filterMessageContent(msg);
                    ChatManager.Instance().sendMessage(msg, null);
                }
            }
        }
        result.postValue(new OperateResult<>(0));
        return result;
    }

    /**
     * Multi-target form: every message is sent to each conversation in turn, so 3 targets and 2
     * messages give 6 sends, or more with articles. The same Message instances are reused, so
     * after the loop each one holds the last conversation and any converted content.
     */
    public MutableLiveData<OperateResult<Integer>> forward(List<Conversation> conversations, List<Message> messagesList) {
        MutableLiveData<OperateResult<Integer>> result = new MutableLiveData<>();
        for (Conversation conversation : conversations) {
            for (Message msg : messagesList) {
                if (msg == null) {
                    continue;
                }
                msg.conversation = conversation;
                if (msg.content instanceof ArticlesMessageContent) {
                    List<LinkMessageContent> links = ((ArticlesMessageContent) msg.content).toLinkMessageContent();
                    for (LinkMessageContent linkMsg : links) {
                        ChatManager.Instance().sendMessage(conversation, linkMsg, null, 0, null);
                    }
                } else {
                    msg.content = filterMessageContent(msg);
                    ChatManager.Instance().sendMessage(msg, null);
                }
            }

        }

        result.postValue(new OperateResult<>(0));
        return result;
    }

    /**
     * Call-start and voice content is replaced by a text message holding its digest; all other
     * content is returned unchanged.
     */
    public MessageContent filterMessageContent(Message msg) {
        MessageContent content = msg.content;
        if (content instanceof CallStartMessageContent) {
            TextMessageContent contentNew = new TextMessageContent(content.digest(msg));
            return contentNew;
        }
        if (content instanceof SoundMessageContent) {
            TextMessageContent contentNew = new TextMessageContent(content.digest(msg));
            return contentNew;
        }
        return content;
    }
}
