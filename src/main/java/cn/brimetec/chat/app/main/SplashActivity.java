/*
 * Decides the first screen from the IM client's state. With no IM user id it shows a short toast
 * and finishes; otherwise it fills a bare container with the conversation list fragment.
 */
package cn.brimetec.chat.app.main;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.conversationlist.ConversationListFragment;
import cn.wildfirechat.remote.ChatManager;

/**
 * The chat app's entry: with an IM user logged in it shows their conversations; otherwise it says
 * so and closes.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a null user id counts as logged out. The return keeps a closing activity from
        // building its layout.
        if (ChatManager.Instance().getUserId() == null) {
            Toast.makeText(this, "IM未登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.containerFrameLayout);
        setContentView(container);
        // After a recreation the fragment manager restores the list fragment itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.containerFrameLayout, new ConversationListFragment())
                    .commit();
        }
    }
}
