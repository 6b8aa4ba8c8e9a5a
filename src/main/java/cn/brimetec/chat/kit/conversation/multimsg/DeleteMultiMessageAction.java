/*
 * Deletes a batch of selected messages as a multi-message action, asking for confirmation first
 * because confirm returns true and confirmPrompt supplies the text.
 */
package cn.brimetec.chat.kit.conversation.multimsg;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.viewmodel.MessageViewModel;

import java.util.List;

public class DeleteMultiMessageAction extends MultiMessageAction {

    @Override
    public int iconResId() {
        return R.drawable.btn_delete;
    }

    @Override
    public String title(Context context) {
        return context.getString(R.string.message_action_delete);
    }

    @Override
    public String confirmPrompt() {
        return fragment.getString(R.string.message_delete_confirm_prompt);
    }

    @Override
    public boolean confirm() {
        return true;
    }

    @Override
    public void onClick(List<UiMessage> messages) {
        // The view model is scoped to the host fragment, so this returns the same instance as any
        // other lookup scoped to that fragment; each message is then deleted by its own call, in
        // list order.
        MessageViewModel messageViewModel = new ViewModelProvider(fragment).get(MessageViewModel.class);
        for (UiMessage uiMessage : messages) {
            messageViewModel.deleteMessage(uiMessage.message);
        }
    }
}
