package cn.brimetec.chat.kit.conversation.multimsg;

import android.content.Context;

import java.util.List;

import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.wildfirechat.model.Conversation;

/**
 * An action on messages picked in the conversation screen (delete, forward, ...).
 */
public abstract class MultiMessageAction {
    protected ConversationFragment fragment;
    protected Conversation conversation;

    public final void onBind(ConversationFragment fragment, Conversation conversation) {
        this.fragment = fragment;
        this.conversation = conversation;
    }

    public abstract void onClick(List<UiMessage> messages);

    public abstract int iconResId();

    public abstract String title(Context context);

    /**
     * True when the action is not offered in the conversation.
     */
    public boolean filter(Conversation conversation) {
        return false;
    }

    /**
     * Whether the user confirms (with confirmPrompt) before the action runs.
     */
    public boolean confirm() {
        return false;
    }

    public String confirmPrompt() {
        return "";
    }
}
