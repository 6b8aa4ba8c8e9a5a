package cn.brimetec.chat.kit.conversation.pick;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.entity.ShareGroupByIdEntity;
import cn.wildfirechat.model.Conversation;

/**
 * A screen to pick conversations: the content layout (contentLayout) holds a containerFrameLayout,
 * where the list of my recent conversations goes. A tap on one reaches onPickOrCreateConversation,
 * on a share group onPickShareGroup. With the extra isMultiSelect the list shows check boxes.
 */
public abstract class PickOrCreateConversationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentLayout());
        bindViews();
        afterViews();
    }

    protected abstract int contentLayout();

    protected void bindViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.containerFrameLayout) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.containerFrameLayout, new PickOrCreateConversationFragment())
                    .commit();
        }
    }

    protected void afterViews() {
    }

    protected abstract void onPickOrCreateConversation(Conversation conversation);

    protected void onPickShareGroup(ShareGroupByIdEntity shareGroupByIdEntity) {
    }
}
