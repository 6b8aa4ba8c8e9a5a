/*
 * Drives three league-team flows through real activities under Robolectric, against the backend
 * reached through app.server(). Each test seeds accounts and teams inside synchronized(state)
 * blocks, builds an activity, clicks its views and polls with AppRule.waitFor until the
 * asynchronous answer reaches the screen. Afterwards it reads State again under the same lock to
 * check what the backend stored. AppRule.start runs once for the class, before the per-test
 * AppRule rule supplies login and the server handle.
 */
package cn.ixvoro.ixvaren.ui.league;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.ui.league.leaguev3.ApplyAddTeam2Activity;
import cn.ixvoro.ixvaren.ui.league.leaguev3.LeagueV2Activity;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.Leagues;
import stub.backend.State;

/** League teams: found by name and applied to, the leader accepts; an invitation accepted; the league page and renaming. */
@RunWith(RobolectricTestRunner.class)
public class JoinTeamTest {

    @BeforeClass
    public static void startBackend() {
        // Starts the backend once for the whole class, and the AppRule instance below works
        // against it in each test.
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void teamFoundBySearchIsAppliedToAndTheLeaderAccepts() throws Exception {
        // The logged-in account is the applicant, and its nickname is the name the leader later
        // sees in the application text.
        State.Account runner = Screens.login(app);
        State state = app.server().state();
        State.Account leader;
        JsonObject team = new JsonObject();
        synchronized (state) {
            runner.profile.addProperty("nickname", "小明");
            // A second account owns both teams, so the applicant belongs to neither before
            // applying.
            leader = state.newAccount();
            leader.mobile = "13800000001";
            leader.profile.addProperty("nickname", "队长");
            team.addProperty("name", "闪电战队");
            // team is reassigned to the object putTeam returns, and the id and members array read
            // by the later checks come from it.
            team = Leagues.putTeam(state, leader.id, team);
            // A second team, whose name lacks the search text, shows that the search filters
            // rather than listing every team.
            JsonObject other = new JsonObject();
            other.addProperty("name", "晨跑小队");
            Leagues.putTeam(state, leader.id, other);
        }

        AddTeamSearchActivity search = Robolectric.buildActivity(AddTeamSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("闪电");
        // The search runs on the tvSearch click, not while typing, so the text is set first.
        search.findViewById(R.id.tvSearch).performClick();
        RecyclerView list = search.findViewById(R.id.recyclerViewMatch);
        assertTrue("the team is found", AppRule.waitFor(() -> Screens.findText(list, "闪电战队") != null));
        assertEquals("only the team named so", null, Screens.findText(list, "晨跑小队"));
        // After the checks above the match is the only row, so position 0 holds its apply button.
        View row = list.getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.tvBtn).performClick();
        // The button text changes only after the backend answers, hence the polling. The row is
        // looked up again on each poll in case the list rebinds it.
        assertTrue(AppRule.waitFor(() -> "已申请".contentEquals(((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvBtn)).getText())));
        assertTrue(Screens.toastShows("申请成功"));

        // 0 means no application has been found yet. The loop keeps the last one that matches both
        // this team and this applicant.
        long applyId = 0;
        synchronized (state) {
            for (JsonObject a : state.collection("league_team_applies")) {
                if (a.get("team_id").getAsLong() == team.get("id").getAsLong() && a.get("user_id").getAsLong() == runner.id) {
                    applyId = a.get("id").getAsLong();
                }
            }
        }
        assertTrue("the application is stored", applyId != 0);

        // The logged-in user becomes the leader, so the detail page loads as the team's owner.
        Screens.loginAs(app, leader);
        // The detail page takes the application id as a string extra under teamDetailId.
        Intent intent = new Intent().putExtra("teamDetailId", String.valueOf(applyId));
        // setClassName gives the intent an explicit component for the detail activity.
        ApplyAddTeam2Activity detail = Robolectric.buildActivity(ApplyAddTeam2Activity.class,
                intent.setClassName("cn.ixvoro.ixvaren", ApplyAddTeam2Activity.class.getName())).setup().get();
        assertTrue("the application shows", AppRule.waitFor(() -> Screens.findText(detail, "小明申请加入战队") != null));
        detail.findViewById(R.id.tv_agree).performClick();
        assertTrue("handled, it shows as agreed", AppRule.waitFor(() -> Screens.findText(detail, "已同意") != null));
        // Once the application is agreed, the bottom bar with the action buttons is gone.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());
        synchronized (state) {
            // Read under the same lock used while seeding. The applicant's id must now appear in
            // the team's members.
            assertTrue("the runner is in the team", team.getAsJsonArray("members").toString().contains(String.valueOf(runner.id)));
        }
    }

    @Test
    public void invitationIsAcceptedAfterConfirmingToLeaveTheOldTeam() throws Exception {
        State.Account runner = Screens.login(app);
        State state = app.server().state();
        String key;
        JsonObject old = new JsonObject();
        synchronized (state) {
            State.Account leader = state.newAccount();
            leader.profile.addProperty("nickname", "队长");
            old.addProperty("name", "旧战队");
            // The applicant leads an old team of their own, which is what makes the invite page
            // ask before leaving it.
            old = Leagues.putTeam(state, runner.id, old);
            JsonObject team = new JsonObject();
            team.addProperty("name", "雷霆战队");
            // putInvite returns the secret key of an invitation to the new team, and the invite
            // page is opened with it as the secret_key extra.
            key = Leagues.putInvite(state, Leagues.putTeam(state, leader.id, team).get("id").getAsLong());
        }

        Intent intent = new Intent().setClassName("cn.ixvoro.ixvaren", LeagueInviteActivity.class.getName()).putExtra("secret_key", key);
        LeagueInviteActivity invite = Robolectric.buildActivity(LeagueInviteActivity.class, intent).setup().get();
        assertTrue(AppRule.waitFor(() -> Screens.findText(invite, "雷霆战队") != null));
        // Only the leader is a member before joining, so the count reads 1 and should become 2.
        assertNotNull(Screens.findText(invite, "战队成员 1"));
        invite.findViewById(R.id.tvApplyToJoin).performClick();
        // While the runner is already in another team, joining opens a confirmation that names
        // both teams instead of joining at once.
        assertTrue("it asks first", AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已加入旧战队，确定退出并加入雷霆战队吗？") != null));
        // The confirm button comes from the shared dialog layout of the androidbasic module, not
        // from this app's R.
        ShadowDialog.getLatestDialog().findViewById(com.dortaza.androidbasic.R.id.tv_ui_confirm).performClick();
        assertTrue("joined", AppRule.waitFor(() -> Screens.findText(invite, "战队成员 2") != null));
        assertEquals(View.VISIBLE, invite.findViewById(R.id.tvJoined).getVisibility());
        synchronized (state) {
            // The applicant was the old team's only member, so leaving it empties its members
            // array.
            assertEquals("the old team is left", "[]", old.getAsJsonArray("members").toString());
        }
    }

    @Test
    public void leaderSeesTheTeamOnTheLeaguePageAndRenamesIt() throws Exception {
        State.Account leader = Screens.login(app);
        EasyStorer.put("RealNameStatus", 3);
        State state = app.server().state();
        JsonObject team = new JsonObject();
        synchronized (state) {
            team.addProperty("name", "山风队");
            team = Leagues.putTeam(state, leader.id, team);
        }

        LeagueV2Activity page = Robolectric.buildActivity(LeagueV2Activity.class).setup().get();
        RecyclerView teams = page.findViewById(R.id.recyclerViewTeam);
        assertTrue("the team is listed", AppRule.waitFor(() -> Screens.findText(teams, "山风队") != null));
        // The logged-in account leads the team, so its row shows the leader label.
        assertNotNull(Screens.findText(teams, "队长"));
        // The edit icon on the first row opens the rename dialog.
        teams.getLayoutManager().findViewByPosition(0).findViewById(R.id.ivEdit).performClick();
        assertTrue(AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).setText("疾风队");
        ShadowDialog.getLatestDialog().findViewById(com.dortaza.androidbasic.R.id.tv_ui_confirm).performClick();
        assertTrue("renamed", AppRule.waitFor(() -> Screens.findText(teams, "疾风队") != null));
        assertTrue(Screens.toastShows("修改成功"));
        synchronized (state) {
            // The rename must reach the team object that the backend holds.
            assertEquals("疾风队", team.get("name").getAsString());
        }
    }
}
