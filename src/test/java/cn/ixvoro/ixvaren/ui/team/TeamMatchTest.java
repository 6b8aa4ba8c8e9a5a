/*
 * Exercises a relay team from the runner's card on the match's day page. teamMatch seeds, under
 * the state's lock, an online match that began an hour ago, plus sign-ups for the runner and a new
 * mate. It returns an unsaved team object, which each test extends before it stores the team with
 * putMatchTeam. card opens the day page through the run tab and returns the list row that holds
 * the runner's nickname. The first test stores two 5 km legs and follows the card to
 * TeamCooperateRacingActivity, whose start button opens StartMapBoxActivity. The second stores two
 * finished legs and checks the card, the team results page and one member's run record.
 */
package cn.ixvoro.ixvaren.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.service.WebSocketService;
import cn.ixvoro.ixvaren.ui.main.home.OffilineGameActivity;
import cn.ixvoro.ixvaren.ui.match.MatchRecordActivity;
import cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity;
import stub.backend.Leagues;
import stub.backend.Matches;
import stub.backend.State;

/**
 * A relay team of a team match, from the runner's card on the match's day page: the first runner sees the
 * team and starts running; the finished team's results.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamMatchTest {

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    /** A team match on now, with the runner and a mate signed up and in one team: the team's fields. */
    private JsonObject teamMatch(State state, State.Account runner, String name, String teamName) {
        DateTimeFormatter at = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        synchronized (state) {
            runner.profile.addProperty("nickname", "阿强");
            State.Account mate = state.newAccount();
            mate.profile.addProperty("nickname", "小红");
            JsonObject match = new JsonObject();
            match.addProperty("name", name);
            match.addProperty("game_type", Matches.ONLINE);
            match.addProperty("game_start", LocalDateTime.now().minusHours(1).format(at));
            match.addProperty("game_end", LocalDateTime.now().plusHours(5).format(at));
            long gameId = Matches.putMatch(state, match).get("id").getAsLong();
            // The runner's sign-up gets the same text as the nickname set above, and card() finds
            // the row by that text.
            JsonObject mine = Matches.putSignup(state, runner.id, gameId);
            mine.addProperty("name", "阿强");
            JsonObject team = new JsonObject();
            team.addProperty("game_id", gameId);
            team.addProperty("team_name", teamName);
            team.addProperty("team_type", 1);
            // The team copies the match's window, from an hour ago to five hours ahead, so the
            // team is under way too; times use the yyyy-MM-dd HH:mm:ss pattern.
            team.addProperty("start_time", match.get("game_start").getAsString());
            team.addProperty("end_time", match.get("game_end").getAsString());
            JsonArray members = new JsonArray();
            // The member order is runner first, then mate; the mate's sign-up is created inline
            // for the second entry.
            long[][] ids = {{mine.get("id").getAsLong(), runner.id}, {Matches.putSignup(state, mate.id, gameId).get("id").getAsLong(), mate.id}};
            for (long[] m : ids) {
                JsonObject member = new JsonObject();
                member.addProperty("signup_id", m[0]);
                member.addProperty("user_id", m[1]);
                members.add(member);
            }
            team.add("members", members);
            // The team goes back unsaved, so callers can add race fields and member times first
            // and then store it with putMatchTeam under the lock.
            return team;
        }
    }

    /** The runner's card on the match's day page, opened from the run tab. */
    private static View card(State.Account runner, String match) {
        // The day page is reached from the logged-in runner's main tab. Waiting for the nickname
        // also waits for the page's list to be filled.
        OffilineGameActivity day = Screens.matchDay(Screens.mainTab(runner), match);
        assertTrue(AppRule.waitFor(() -> Screens.findText(day, "阿强") != null));
        // The loop climbs from the nickname's text view to the view whose parent is the
        // RecyclerView. That is the whole card row, which holds the status, time and buttons read
        // by the tests.
        View card = Screens.findText(day, "阿强");
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        return card;
    }

    @Test
    public void firstRunnerOfTheRelayStartsTheRace() throws Exception {
        State.Account runner = Screens.login(app);
        State state = app.server().state();
        JsonObject team = teamMatch(state, runner, "接力赛", "接力一队");
        // race_type 0 with a 10 km team target split as 5.00 km per member. These fields go on the
        // team before it is stored below.
        team.addProperty("race_type", 0);
        team.addProperty("aim_total", 10);
        for (com.google.gson.JsonElement m : team.getAsJsonArray("members")) m.getAsJsonObject().addProperty("aim_total", "5.00");
        synchronized (state) {
            Leagues.putMatchTeam(state, team);
        }

        // the platform creates the bound socket service
        android.content.Context context = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        org.robolectric.android.controller.ServiceController<WebSocketService> socket = Robolectric.buildService(WebSocketService.class).create();
        // The hand-built WebSocketService binder is registered before the card opens the race
        // page, so the page's bind resolves to it; the service is destroyed at the end.
        org.robolectric.Shadows.shadowOf((android.app.Application) context).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(context, WebSocketService.class), socket.get().onBind(new Intent(context, WebSocketService.class)));
        View card = card(runner, "接力赛");
        // An unfinished team in a running match shows 待参赛 on the card, and its enter button is
        // clickable.
        assertEquals("待参赛", ((TextView) card.findViewById(R.id.tv_saishi)).getText().toString());
        assertTrue(card.findViewById(R.id.btnMatchIdOfGroupEnter).isClickable());
        card.findViewById(R.id.btnMatchIdOfGroupEnter).performClick();
        Intent intent = Screens.started(TeamCooperateRacingActivity.class.getName());
        assertNotNull("the card's enter opens the team's race", intent);
        // The race page is built from the intent the card started, so it gets the same signup and
        // game extras the card put.
        TeamCooperateRacingActivity page = Robolectric.buildActivity(TeamCooperateRacingActivity.class, intent).setup().get();
        TextView button = page.findViewById(R.id.receiveButton);
        assertTrue("the runner may start", AppRule.waitFor(() -> "开始比赛".contentEquals(button.getText()) && button.isEnabled()));
        assertTrue(AppRule.waitFor(() -> Screens.findText(page, "接力一队") != null));
        RecyclerView members = page.findViewById(R.id.recyclerTeamCooperate);
        // Scrolling to position 1 brings the second member's row into layout so its text can be
        // found. That row's label is the two-digit position followed by the nickname.
        members.scrollToPosition(1);
        assertTrue("the teammate waits for the relay", AppRule.waitFor(() -> Screens.findText(members, "02 小红") != null));
        button.performClick();
        assertNotNull("the run starts", Screens.started(page, StartMapBoxActivity.class));
        socket.destroy();
    }

    @Test
    public void finishedTeamSeesItsResults() throws Exception {
        State.Account runner = Screens.login(app);
        State state = app.server().state();
        JsonObject team = teamMatch(state, runner, "接力二赛", "接力二队");
        // Leg times in seconds, 1800 and 2100. Both legs are marked finished with runstatus 300
        // over 5 km.
        long[] times = {1800, 2100};
        for (int i = 0; i < 2; i++) {
            JsonObject member = team.getAsJsonArray("members").get(i).getAsJsonObject();
            member.addProperty("runstatus", 300);
            member.addProperty("time", times[i]);
            member.addProperty("distance", 5);
        }
        synchronized (state) {
            Leagues.putMatchTeam(state, team);
        }

        View card = card(runner, "接力二赛");
        assertEquals("已完赛", ((TextView) card.findViewById(R.id.tv_saishi)).getText().toString());
        // The card shows the runner's own leg, 1800 s, as 00:30:00.
        assertEquals("00:30:00", ((TextView) card.findViewById(R.id.tv_time_used)).getText().toString());
        assertTrue("a team's card offers its results", card.findViewById(R.id.btnShowResultOfGroupEnter).isShown());
        card.findViewById(R.id.btnShowResultOfGroupEnter).performClick();
        Intent intent = Screens.started(TeamAchievementActivity.class.getName());
        assertNotNull("the card opens the team's results", intent);
        TeamAchievementActivity page = Robolectric.buildActivity(TeamAchievementActivity.class, intent).setup().get();
        TextView total = page.findViewById(R.id.totalText);
        // The team total is 1800 + 2100 = 3900 s = 01:05:00, and the distance is 5 + 5 = 10.00km.
        // The fastest leg, 1800 s, reads 00:30:00.
        assertTrue("the team's time", AppRule.waitFor(() -> "01:05:00".contentEquals(total.getText())));
        assertEquals("10.00km", ((TextView) page.findViewById(R.id.countNumberMileage)).getText().toString());
        assertEquals("00:30:00", ((TextView) page.findViewById(R.id.minimumText)).getText().toString());
        assertNotNull(Screens.findText(page, "阿强"));
        // a member's row opens that member's run record
        View row = Screens.findText(page, "阿强");
        while (row.getId() != R.id.layout) row = (View) row.getParent();
        // The click goes to the member row, which the walk above finds as the ancestor whose id is
        // layout.
        row.performClick();
        Intent record = Screens.started(page, MatchRecordActivity.class);
        assertNotNull(record);
        TextView name = Robolectric.buildActivity(MatchRecordActivity.class, record).setup().get().findViewById(R.id.name);
        // The record page fills the name after its data arrives, so the wait checks both the text
        // and that it is visible.
        assertTrue("the member's name", AppRule.waitFor(() -> "阿强".contentEquals(name.getText()) && name.isShown()));
    }
}
