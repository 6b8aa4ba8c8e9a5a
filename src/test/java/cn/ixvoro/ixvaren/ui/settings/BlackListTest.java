package cn.ixvoro.ixvaren.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity;
import stub.backend.Friends;
import stub.backend.State;

/** The blacklist in settings: whom the user blocked, and unblocking one from their page. */
@RunWith(RobolectricTestRunner.class)
public class BlackListTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void backend() {
        AppRule.start();
    }

    @After
    public void settle() {
        AppRule.settle();
    }

    @Test
    public void listsTheBlockedAndUnblocksFromTheirPage() {
        State.Account user = app.login();
        State state = app.server().state();
        State.Account other;
        synchronized (state) {
            other = state.newAccount();
            other.profile.addProperty("nickname", "拉黑的人" + other.id);
        }
        Friends.putBlock(state, user.id, other.id);

        ActivityController<BlackListActivity> controller = Robolectric.buildActivity(BlackListActivity.class).setup();
        BlackListActivity list = controller.get();
        String name = "拉黑的人" + other.id;
        assertTrue("the blocked user is listed", AppRule.waitFor(() -> Screens.findText(list, name) != null));

        ((android.view.View) Screens.findText(list, name).getParent()).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertNotNull("the row opens the user's page", page);
        assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());

        PersonalPageActivity personal = Robolectric.buildActivity(PersonalPageActivity.class, page).setup().get();
        TextView follow = personal.findViewById(R.id.tvFollow);
        assertTrue("the page offers to unblock", AppRule.waitFor(() -> "解除拉黑".contentEquals(follow.getText())));
        follow.performClick();
        assertTrue("the backend no longer has the block", AppRule.waitFor(() -> state.collection("blocks").stream()
                .noneMatch(b -> b.get("user_id").getAsLong() == user.id && b.get("target_id").getAsLong() == other.id)));
        assertTrue("the page offers to follow again", AppRule.waitFor(() -> "关注".contentEquals(follow.getText())));

        controller.pause().resume();
        assertTrue("the list no longer shows them", AppRule.waitFor(() -> Screens.findText(list, name) == null));
    }
}
