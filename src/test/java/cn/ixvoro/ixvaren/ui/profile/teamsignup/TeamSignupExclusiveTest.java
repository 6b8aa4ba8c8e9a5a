/*
 * Stores one exclusive team sign-up list with a single group for the logged-in account. It then
 * follows that list from the mine tab of MainTabActivity to TeamSignupExclusiveActivity and on to
 * ActivityWebActivity. Each next screen is built from the intent Screens reports for the tap. The
 * final check is that the web page receives the group's url.
 */
package cn.ixvoro.ixvaren.ui.profile.teamsignup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import stub.backend.State;
import stub.backend.Wallet;

/** The exclusive team sign-up lists, from the mine page: the user's list shows and opens its team's sign-up page. */
@RunWith(RobolectricTestRunner.class)
public class TeamSignupExclusiveTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Test
    public void exclusiveListOpensItsTeamSignupPage() {
        State.Account user = app.login();
        // Kept in a local so the lock and the write use the same state object.
        State state = app.server().state();
        JsonObject list = new JsonObject();
        list.addProperty("name", "滨江马拉松团报");
        list.addProperty("commission_des", "每报名一人返5排币");
        JsonArray groups = new JsonArray();
        JsonObject group = new JsonObject();
        group.addProperty("name", "晨跑团");
        group.addProperty("url", "https://h5.example/team-signup/morning");
        groups.add(group);
        list.add("groups", groups);
        synchronized (state) {
            // Stored for user.id, the account logged in above.
            Wallet.putTeamSignup(state, user.id, list);
        }
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.linTabMine).performClick();
        assertTrue("the team lists' entry", AppRule.waitFor(() -> main.findViewById(R.id.linearTeamSignup) != null
                && main.findViewById(R.id.linearTeamSignup).isShown()));
        // The same page must not show match management for this account.
        assertFalse("no match management", main.findViewById(R.id.matchManageLayout).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-click guard
        main.findViewById(R.id.linearTeamSignup).performClick();
        Intent open = Screens.started(main, TeamSignupExclusiveActivity.class);
        assertNotNull(open);
        TeamSignupExclusiveActivity page = Robolectric.buildActivity(TeamSignupExclusiveActivity.class, open).setup().get();
        // the list refreshes itself after the refresh header's animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("listed", AppRule.waitFor(() -> Screens.findText(page, "滨江马拉松团报") != null));
        // Climbs from the name to the RecyclerView's direct child, the row that handles the tap.
        View row = Screens.findText(page, "滨江马拉松团报");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent web = Screens.started(page, ActivityWebActivity.class);
        assertNotNull("sign-up page opened", web);
        // The list holds one group, and its url is what the web page receives under the URL key.
        assertEquals("https://h5.example/team-signup/morning", web.getStringExtra("URL"));
    }
}
