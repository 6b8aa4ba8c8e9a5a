/*
 * Forwards a batch of selected messages in one of two modes chosen from a dialog: one by one,
 * passing the raw message list, or merged into a single composite chat-record message. Both paths
 * start ForwardMultiActivity with isMultiSelect set and rely on the inherited fragment field. The
 * merge path also reads the inherited conversation to build its title.
 */
package cn.brimetec.chat.kit.conversation.multimsg;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.conversation.forward.ForwardMultiActivity;
import cn.brimetec.chat.kit.conversation.forward.ForwardViewModel;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForwardMessageAction extends MultiMessageAction {
    @Override
    public int iconResId() {
        return R.mipmap.ic_forward;
    }

    @Override
    public String title(Context context) {
        return context.getString(R.string.message_action_forward);
    }

    @Override
    public boolean filter(Conversation conversation) {
        return false;
    }

    @Override
    public void onClick(List<UiMessage> messages) {
        // The dialog lists the two modes in a fixed order, and the callback maps position 0 to
        // one-by-one and 1 to merged, so reordering the items needs the switch changed too.
        new MaterialDialog.Builder(fragment.getActivity())
            .items(fragment.getString(R.string.forward_one_by_one), fragment.getString(R.string.forward_merge))
            .itemsCallback((dialog, itemView, position, text) -> {
                switch (position) {
                    case 0:
                        // 逐条转发
                        forwardOneByOne(messages);
                        break;
                    case 1:
                        // 合并转发
                        forward(messages);
                        break;
                    default:
                        break;
                }
            })
            .build()
            .show();
    }

    /**
     * 逐条转发
     */
    private void forwardOneByOne(List<UiMessage> messages) {
        List<Message> messageList = new ArrayList<>();
        for (UiMessage uiMessage : messages) {
            messageList.add(uiMessage.message);
        }
        // The list goes as one Serializable extra under the key "messages", while the merge path
        // uses the singular key "message".
        Intent intent = new Intent(fragment.getContext(), ForwardMultiActivity.class);
        intent.putExtra("messages", (Serializable) messageList);
        intent.putExtra("isMultiSelect", true);
        fragment.startActivity(intent);
    }

    /**
     * 合并转发
     */
    private void forward(List<UiMessage> messages) {
        Toast.makeText(fragment.getActivity(), R.string.forward_merge, Toast.LENGTH_SHORT).show();

        CompositeMessageContent compositeMessageContent = new CompositeMessageContent();
        String title = fragment.getString(R.string.forward_chat_record_title);
        // The title falls back to the generic chat-record string and is replaced only for single
        // and group chats.
        if (conversation.type == Conversation.ConversationType.Single) {
            UserInfo uInfo = ChatManager.Instance().getUserInfo(ChatManager.Instance().getUserId(), false);
            UserInfo tInfo = ChatManager.Instance().getUserInfo(conversation.target, false);
            String uInfoName = uInfo.displayName;
            String tInfoName = tInfo.displayName;
            // Names longer than four characters are cut to their first three plus an ellipsis,
            // e.g. a six-character name becomes three characters and "…", while a name of exactly
            // four is kept whole.
            if (null != uInfoName && uInfoName.length() > 4) {
                uInfoName = uInfoName.substring(0, 3) + "…";
            }

            if (null != tInfoName && tInfoName.length() > 4) {
                tInfoName = tInfoName.substring(0, 3) + "…";
            }
            title = fragment.getString(R.string.forward_chat_with, uInfoName, tInfoName);
        } else if (conversation.type == Conversation.ConversationType.Group) {
            title = fragment.getString(R.string.forward_group_chat);
        }
        compositeMessageContent.setTitle(title);

        ForwardViewModel forwardViewModel = new ViewModelProvider(fragment).get(ForwardViewModel.class);
        List<Message> messageList = new ArrayList<>();
        for (UiMessage uiMessage : messages) {
            Message message = uiMessage.message;
            // The filtered content is written back into the same Message held by the selected
            // UiMessage before it is added to the composite.
            message.content = forwardViewModel.filterMessageContent(message);
            messageList.add(message);
        }

        compositeMessageContent.setMessages(messageList);

        // The composite is wrapped in a fresh Message with only its content set, and that single
        // message is passed under the key "message".
        Message message = new Message();
        message.content = compositeMessageContent;

        Intent intent = new Intent(fragment.getContext(), ForwardMultiActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("isMultiSelect", true);
        fragment.startActivity(intent);
    }
}
