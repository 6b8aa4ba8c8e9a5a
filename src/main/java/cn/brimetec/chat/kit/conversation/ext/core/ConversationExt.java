package cn.brimetec.chat.kit.conversation.ext.core;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.wildfirechat.model.Conversation;

/**
 * A tool of the conversation screen's tool panel. Its method annotated with ExtContextMenuItem runs
 * when its button is tapped; the screen it runs on is in fragment and activity.
 */
public abstract class ConversationExt {
    protected FragmentActivity activity;
    protected ConversationFragment fragment;
    protected Conversation conversation;

    final void onBind(ConversationFragment fragment, Conversation conversation) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.conversation = conversation;
    }

    /**
     * Higher first in the panel.
     */
    public abstract int priority();

    public abstract int iconResId();

    public abstract String title(Context context);

    /**
     * The title for the tool method whose ExtContextMenuItem has the given tag.
     */
    public abstract String contextMenuTitle(Context context, String tag);

    protected void onDestroy() {
    }

    protected abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
