/*
 * buildConversationIntent wraps type, target and line in a parcelable Conversation. onCreate
 * unwraps it and hosts a fragment for it in a container made in code.
 */
package cn.brimetec.chat.kit.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.brimetec.chat.kit.R;
import cn.wildfirechat.model.Conversation;

/**
 * The screen of one conversation (extra "conversation"), shown by ConversationFragment.
 */
public class ConversationActivity extends AppCompatActivity {

    public static Intent buildConversationIntent(Context context, Conversation.ConversationType type, String target, int line) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("conversation", new Conversation(type, target, line));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Conversation conversation = getIntent().getParcelableExtra("conversation");
        // Without the extra there is nothing to show, so the activity closes before building any
        // view.
        if (conversation == null) {
            finish();
            return;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.containerFrameLayout);
        setContentView(container);
        // On recreation the fragment manager brings back the fragment it had, so the fragment is
        // added only on a first create.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.containerFrameLayout, ConversationFragment.newInstance(conversation))
                    .commit();
        }
    }
}
