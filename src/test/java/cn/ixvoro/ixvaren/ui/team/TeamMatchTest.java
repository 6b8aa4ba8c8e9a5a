package cn.ixvoro.ixvaren.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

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
import cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity;
import stub.backend.Leagues;
import stub.backend.State;

/** A relay team of a team match: the first runner sees the team and starts running; the finished team's results. */
@RunWith(RobolectricTestRunner.class)
public class TeamMatchTest {

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void firstRunnerOfTheRelayStartsTheRace() throws Exception {
        State.Account runner = Screens.login(app);
        State state = app.server().state();
        DateTimeFormatter at = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        synchronized (state) {
            runner.profile.addProperty("nickname", "阿强");
            State.Account mate = state.newAccount();
            mate.profile.addProperty("nickname", "小红");
            JsonObject team = new JsonObject();
            team.addProperty("game_id", 7101);
            team.addProperty("team_name", "接力一队");
            team.addProperty("team_type", 1);
            team.addProperty("race_type", 0);
            team.addProperty("aim_total", 10);
            team.addProperty("start_time", LocalDateTime.now().minusHours(1).format(at));
            team.addProperty("end_time", LocalDateTime.now().plusHours(5).format(at));
            JsonArray members = new JsonArray();
            long[][] ids = {{8101, runner.id}, {8102, mate.id}};
            for (long[] m : ids) {
                JsonObject member = new JsonObject();
                member.addProperty("signup_id", m[0]);
                member.addProperty("user_id", m[1]);
                member.addProperty("aim_total", "5.00");
                members.add(member);
            }
            team.add("members", members);
            Leagues.putMatchTeam(state, team);
        }

        // the platform creates the bound socket service
        android.content.Context context = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        org.robolectric.android.controller.ServiceController<WebSocketService> socket = Robolectric.buildService(WebSocketService.class).create();
        org.robolectric.Shadows.shadowOf((android.app.Application) context).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(context, WebSocketService.class), socket.get().onBind(new Intent(context, WebSocketService.class)));
        Intent intent = new Intent().setClassName("cn.ixvoro.ixvaren", TeamCooperateRacingActivity.class.getName())
                .putExtra("signupId", 8101).putExtra("gameId", 7101);
        TeamCooperateRacingActivity page = Robolectric.buildActivity(TeamCooperateRacingActivity.class, intent).setup().get();
        TextView button = page.findViewById(R.id.receiveButton);
        assertTrue("the runner may start", AppRule.waitFor(() -> "开始比赛".contentEquals(button.getText()) && button.isEnabled()));
        assertTrue(AppRule.waitFor(() -> Screens.findText(page, "接力一队") != null));
        androidx.recyclerview.widget.RecyclerView members = page.findViewById(R.id.recyclerTeamCooperate);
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
        synchronized (state) {
            runner.profile.addProperty("nickname", "阿强");
            State.Account mate = state.newAccount();
            mate.profile.addProperty("nickname", "小红");
            JsonObject team = new JsonObject();
            team.addProperty("game_id", 7102);
            team.addProperty("team_name", "接力二队");
            team.addProperty("team_type", 1);
            JsonArray members = new JsonArray();
            long[][] runs = {{8201, runner.id, 1800}, {8202, mate.id, 2100}};
            for (long[] m : runs) {
                JsonObject member = new JsonObject();
                member.addProperty("signup_id", m[0]);
                member.addProperty("user_id", m[1]);
                member.addProperty("runstatus", 300);
                member.addProperty("time", m[2]);
                member.addProperty("distance", 5);
                members.add(member);
            }
            team.add("members", members);
            Leagues.putMatchTeam(state, team);
        }

        Intent intent = new Intent().setClassName("cn.ixvoro.ixvaren", TeamAchievementActivity.class.getName())
                .putExtra("signupId", 8201).putExtra("gameId", 7102);
        TeamAchievementActivity page = Robolectric.buildActivity(TeamAchievementActivity.class, intent).setup().get();
        TextView total = page.findViewById(R.id.totalText);
        assertTrue("the team's time", AppRule.waitFor(() -> "01:05:00".contentEquals(total.getText())));
        assertEquals("10.00km", ((TextView) page.findViewById(R.id.countNumberMileage)).getText().toString());
        assertEquals("00:30:00", ((TextView) page.findViewById(R.id.minimumText)).getText().toString());
        assertNotNull(Screens.findText(page, "阿强"));
    }
}
