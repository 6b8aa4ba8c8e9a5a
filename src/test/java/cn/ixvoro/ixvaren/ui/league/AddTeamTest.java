/*
 * Exercises the league page and the screens it opens, against a backend started once for the
 * class. There are four tests: applying to a listed team and viewing the rules dialog; a leader's
 * team card and the team's ITRA contributions; joining from a search whose next query empties the
 * list; and a team with no zones. Each test logs in through Screens.login and seeds teams with
 * Leagues helpers while holding the state's lock. It then drives activities built by Robolectric
 * and polls with AppRule.waitFor. Rows are found through rowOf, and results are checked in the
 * stored collections or the newest dialog.
 */
package cn.ixvoro.ixvaren.ui.league;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.ui.league.leaguev3.AddTeamActivity;
import cn.ixvoro.ixvaren.ui.league.leaguev3.ItraContributionListActivity;
import cn.ixvoro.ixvaren.ui.league.leaguev3.LeagueV2Activity;
import stub.backend.Leagues;
import stub.backend.State;

/** The league page: its title button opens the teams to join (applied to, rules); a team's management card and its ITRA contributions. */
@RunWith(RobolectricTestRunner.class)
public class AddTeamTest {

    @BeforeClass
    public static void startBackend() {
        // Backend launched once before the rule's per-test setup.
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void teamListedFromTheLeaguePageIsAppliedTo() throws Exception {
        // The runner whose application is checked in league_team_applies.
        State.Account runner = Screens.login(app);
        State state = app.server().state();
        JsonObject team = new JsonObject();
        synchronized (state) {
            State.Account leader = state.newAccount();
            leader.profile.addProperty("nickname", "领跑人");
            team.addProperty("name", "追风战队");
            // putTeam returns the stored team; it is reassigned so its id can be read later.
            team = Leagues.putTeam(state, leader.id, team);
            // Rules text that the rules dialog must show.
            Leagues.putPlayDesc(state, "玩法说明", "每队最多50人");
        }

        LeagueV2Activity page = Robolectric.buildActivity(LeagueV2Activity.class).setup().get();
        ((TitleBar) page.findViewById(R.id.titleBar)).getRightView().performClick();
        Intent next = Screens.started(page, AddTeamActivity.class);
        assertNotNull("the team list opens", next);

        AddTeamActivity list = Robolectric.buildActivity(AddTeamActivity.class, next).setup().get();
        RecyclerView teams = list.findViewById(R.id.recyclerViewTeam);
        assertTrue("the team is listed", AppRule.waitFor(() -> Screens.findText(teams, "追风战队") != null));
        // The row is found again inside the wait, so a rebound row still yields its button's
        // current text.
        View row = rowOf(teams, "追风战队");
        row.findViewById(R.id.tvBtn).performClick();
        // After applying, the row's button reads 已申请.
        assertTrue(AppRule.waitFor(() -> "已申请".contentEquals(((TextView) rowOf(teams, "追风战队").findViewById(R.id.tvBtn)).getText())));
        // Read under the lock: an application must match both this team's id and the runner's id.
        synchronized (state) {
            long teamId = team.get("id").getAsLong();
            assertTrue("the application is stored", state.collection("league_team_applies").stream().anyMatch(a ->
                    a.get("team_id").getAsLong() == teamId && a.get("user_id").getAsLong() == runner.id));
        }

        ((TitleBar) list.findViewById(R.id.titleBar)).getRightView().performClick();
        // The rules dialog is recognised by the play-description text inside its decor view.
        assertTrue("the rules show", AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "每队最多50人") != null));
    }

    /**
     * Searches only the rows that are laid out and returns the first one containing the text, or
     * null when none does.
     */
    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.findText(list.getChildAt(i), name) != null) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void leaderSeesTheTeamCardAndTheMembersContributions() throws Exception {
        State.Account leader = Screens.login(app);
        // Stored before the page opens; its value, 3, is used as it stands.
        priv.songxusheng.easystorer.EasyStorer.put("RealNameStatus", 3);
        State state = app.server().state();
        synchronized (state) {
            leader.profile.addProperty("nickname", "老山");
            State.Account member = state.newAccount();
            member.profile.addProperty("real_name", "李越野");
            JsonObject team = new JsonObject();
            team.addProperty("name", "峰峦队");
            com.google.gson.JsonArray zones = new com.google.gson.JsonArray();
            JsonObject zone = new JsonObject();
            // Both the zone and the contribution use league_team_id 9301, so they belong together.
            zone.addProperty("league_team_id", 9301);
            zone.addProperty("name", "华东赛区");
            zones.add(zone);
            team.add("zones", zones);
            com.google.gson.JsonArray contributions = new com.google.gson.JsonArray();
            JsonObject c = new JsonObject();
            c.addProperty("league_team_id", 9301);
            c.addProperty("user_id", member.id);
            c.addProperty("game_name", "莫干山越野赛");
            // 12.5 points must appear as 12.50, with two decimals, on the card and in the list.
            c.addProperty("team_points", 12.5);
            contributions.add(c);
            team.add("contributions", contributions);
            team = Leagues.putTeam(state, leader.id, team);
            // The member is added to the stored team's members after putTeam returns.
            team.getAsJsonArray("members").add(member.id);
        }

        LeagueV2Activity page = Robolectric.buildActivity(LeagueV2Activity.class).setup().get();
        RecyclerView teams = page.findViewById(R.id.recyclerViewTeam);
        assertTrue("the team is listed", AppRule.waitFor(() -> rowOf(teams, "峰峦队") != null));
        // The team's manage button opens a dialog card, which is waited for until it is showing
        // and names the team.
        rowOf(teams, "峰峦队").findViewById(R.id.tvTeamManage).performClick();
        assertTrue("the team card shows", AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "峰峦队") != null));
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The card shows a 2/50 member count, the 12.50 points and the leader's nickname.
        assertNotNull(Screens.findText(card, "2/50"));
        assertNotNull(Screens.findText(card, "12.50"));
        assertNotNull(Screens.findText(card, "老山"));
        // Closes the card before the row's contribution button is used.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivCallback).performClick();

        rowOf(teams, "峰峦队").findViewById(R.id.gongXianBangBt).performClick();
        Intent next = Screens.started(page, ItraContributionListActivity.class);
        assertNotNull("the contributions open", next);
        ItraContributionListActivity list = Robolectric.buildActivity(ItraContributionListActivity.class, next).setup().get();
        // The contributions list shows the member's real name, the game name and the points.
        assertTrue("the zone's contributions list", AppRule.waitFor(() -> Screens.findText(list, "李越野") != null));
        assertNotNull(Screens.findText(list, "莫干山越野赛"));
        assertNotNull(Screens.findText(list, "12.50"));
    }

    @Test
    public void joiningATeamWhileANewSearchEmptiesTheListKeepsTheScreen() throws Exception {
        State.Account runner = Screens.login(app);
        State state = app.server().state();
        synchronized (state) {
            State.Account leader = state.newAccount();
            JsonObject team = new JsonObject();
            team.addProperty("name", "追风战队");
            Leagues.putTeam(state, leader.id, team);
        }
        LeagueV2Activity page = Robolectric.buildActivity(LeagueV2Activity.class).setup().get();
        ((TitleBar) page.findViewById(R.id.titleBar)).getRightView().performClick();
        AddTeamActivity list = Robolectric.buildActivity(AddTeamActivity.class, Screens.started(page, AddTeamActivity.class)).setup().get();
        // The search layout opens AddTeamSearchActivity.
        list.findViewById(R.id.searchLayout).performClick();
        Intent next = Screens.started(AddTeamSearchActivity.class.getName());
        assertNotNull("the search opens", next);
        AddTeamSearchActivity search = Robolectric.buildActivity(AddTeamSearchActivity.class, next).setup().get();
        RecyclerView teams = search.findViewById(R.id.recyclerViewMatch);
        ((EditText) search.findViewById(R.id.etSearch)).setText("追风");
        // The first query, 追风, finds the seeded team.
        search.findViewById(R.id.tvSearch).performClick();
        assertTrue("the team is found", AppRule.waitFor(() -> rowOf(teams, "追风战队") != null));

        // join, then search again before the answer comes: the new search finds nothing
        rowOf(teams, "追风战队").findViewById(R.id.tvBtn).performClick();
        ((EditText) search.findViewById(R.id.etSearch)).setText("逐日");
        // The second query, 逐日, matches no seeded team.
        search.findViewById(R.id.tvSearch).performClick();
        // The join is confirmed from the stored applies, read under the lock.
        assertTrue("the join is stored", AppRule.waitFor(() -> {
            synchronized (state) {
                return state.collection("league_team_applies").stream().anyMatch(a -> a.get("user_id").getAsLong() == runner.id);
            }
        }));
        // Lets the remaining responses arrive before the list's data is checked.
        AppRule.settle();
        // The adapter's data stays empty after the join's answer, so the answer does not bring
        // back the old row.
        assertTrue("the new search shows no team", ((BaseQuickAdapter<?, ?>) teams.getAdapter()).getData().isEmpty());
    }

    @Test
    public void teamWithoutZonesOpensItsContributionsAndTheWebsiteLinkDoesNothing() throws Exception {
        State.Account leader = Screens.login(app);
        State state = app.server().state();
        synchronized (state) {
            JsonObject team = new JsonObject();
            // This team is seeded with no zones.
            team.addProperty("name", "新队");
            Leagues.putTeam(state, leader.id, team);
        }
        LeagueV2Activity page = Robolectric.buildActivity(LeagueV2Activity.class).setup().get();
        RecyclerView teams = page.findViewById(R.id.recyclerViewTeam);
        assertTrue("the team is listed", AppRule.waitFor(() -> rowOf(teams, "新队") != null));
        rowOf(teams, "新队").findViewById(R.id.gongXianBangBt).performClick();
        Intent next = Screens.started(page, ItraContributionListActivity.class);
        assertNotNull("the contributions open", next);
        ItraContributionListActivity list = Robolectric.buildActivity(ItraContributionListActivity.class, next).setup().get();
        // Settling before and after the click lets the list load and any reaction to the website
        // link finish.
        AppRule.settle();
        list.findViewById(R.id.tvToLeagueWebSite).performClick();
        AppRule.settle();
        // With no zone, the website link starts no screen.
        assertNull("no zone, no website", shadowOf(list).getNextStartedActivity());
    }
}
