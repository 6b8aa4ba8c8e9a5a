/*
 * Covers two team-match screens that are fed from the server state. The first test seeds a team
 * that starts in an hour, with a 10 km target, a 5 km limit per member and a mate who already
 * holds 4 km. It opens TeamCooperateRacingActivity for the runner's sign-up, claims 3 km in the
 * dialog and waits for the stored member to read 3.00. The second test seeds an online team with
 * one finished and one unstarted member, and checks that OnLineTeamActivity shows both nicknames
 * and the finisher's time and pace. Team data is written and read inside synchronized blocks on
 * the state, because the backend handles requests off the test thread.
 */
package cn.ixvoro.ixvaren.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.service.WebSocketService;
import stub.backend.Leagues;
import stub.backend.State;

/**
 * A team match with shared mileage: before the start a member claims part of the team's target; an
 * online team's results list each member.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimMileageTest {

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void aMemberClaimsMileageWithinTheTeamsRange() throws Exception {
        State.Account runner = Screens.login(app);
        State state = app.server().state();
        DateTimeFormatter at = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        JsonObject me;
        synchronized (state) {
            State.Account mate = state.newAccount();
            JsonObject team = new JsonObject();
            team.addProperty("game_id", 7301);
            team.addProperty("team_name", "分配一队");
            team.addProperty("team_type", 2);
            team.addProperty("race_type", 1);
            team.addProperty("aim_total", 10);
            team.addProperty("limit_max", 5);
            team.addProperty("start_time", LocalDateTime.now().plusHours(1).format(at));
            team.addProperty("end_time", LocalDateTime.now().plusHours(5).format(at));
            JsonArray members = new JsonArray();
            // Sign-up 8301 is the logged-in runner's and 8302 the mate's; the page below is opened
            // for 8301 in game 7301.
            long[][] ids = {{8301, runner.id}, {8302, mate.id}};
            for (long[] m : ids) {
                JsonObject member = new JsonObject();
                member.addProperty("signup_id", m[0]);
                member.addProperty("user_id", m[1]);
                // The runner starts with nothing claimed and the mate with 4 km. That leaves 10 -
                // 4 = 6 km, and limit_max caps one member's claim at 5 km.
                member.addProperty("aim_total", m[0] == 8301 ? "0.00" : "4.00");
                members.add(member);
            }
            team.add("members", members);
            // Member 0 is the runner. The wait below reads this returned object again, so it only
            // succeeds if the claim is written into this same object in the server state.
            me = Leagues.putMatchTeam(state, team).getAsJsonArray("members").get(0).getAsJsonObject();
        }
        android.content.Context context = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        // The socket service is created by hand and registered for bindService, so the page's bind
        // to WebSocketService gets this binder. The service is destroyed before the test ends.
        org.robolectric.android.controller.ServiceController<WebSocketService> socket = Robolectric.buildService(WebSocketService.class).create();
        org.robolectric.Shadows.shadowOf((android.app.Application) context).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(context, WebSocketService.class), socket.get().onBind(new Intent(context, WebSocketService.class)));
        Intent intent = new Intent().setClassName("cn.ixvoro.ixvaren", TeamCooperateRacingActivity.class.getName())
                .putExtra("signupId", 8301).putExtra("gameId", 7301);
        TeamCooperateRacingActivity page = Robolectric.buildActivity(TeamCooperateRacingActivity.class, intent).setup().get();
        TextView button = page.findViewById(R.id.receiveButton);
        // The page fills the button after its data arrives, so the test waits for the claim label
        // and the enabled state before clicking.
        assertTrue(AppRule.waitFor(() -> "领取里程".contentEquals(button.getText()) && button.isEnabled()));

        button.performClick();
        // 6 km of the 10 are left; one member takes 1 to 5 km
        assertTrue(AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(Screens.findText(dialog.getWindow().getDecorView(), "剩余里程：：6km"));
        assertNotNull(Screens.findText(dialog.getWindow().getDecorView(), "最大：5km"));
        RecyclerView rows = dialog.findViewById(R.id.recyclerview);
        // Picks the 3 km option: the walk climbs from its text view until the parent is the list
        // itself, which gives the row view that takes the click.
        View row = Screens.findText(rows, "3km");
        while (row.getParent() != rows) row = (View) row.getParent();
        row.performClick();
        dialog.findViewById(R.id.btnSubmit).performClick();
        // The member's aim_total goes from the seeded 0.00 to the claimed 3.00, kept with two
        // decimals.
        assertTrue(AppRule.waitFor(() -> {
            synchronized (state) {
                return "3.00".equals(me.get("aim_total").getAsString());
            }
        }));
        // claimed: the button now counts down to the start
        assertTrue(AppRule.waitFor(() -> !button.isEnabled() && !"领取里程".contentEquals(button.getText())));
        socket.destroy();
        AppRule.settle();
    }

    @Test
    public void anOnlineTeamsResultsListEachMember() {
        State.Account runner = app.login();
        State state = app.server().state();
        long teamId;
        synchronized (state) {
            runner.profile.addProperty("nickname", "阿杰");
            State.Account mate = state.newAccount();
            mate.profile.addProperty("nickname", "小雨");
            JsonObject team = new JsonObject();
            team.addProperty("game_id", 7302);
            team.addProperty("team_name", "线上三队");
            team.addProperty("team_type", 1);
            JsonArray members = new JsonArray();
            // Each entry is sign-up id, user id and run time in seconds. A time above zero marks a
            // finished run, with runstatus 300 and 5 km, while the mate's zero leaves an unstarted
            // member.
            long[][] runs = {{8311, runner.id, 1500}, {8312, mate.id, 0}};
            for (long[] m : runs) {
                JsonObject member = new JsonObject();
                member.addProperty("signup_id", m[0]);
                member.addProperty("user_id", m[1]);
                member.addProperty("runstatus", m[2] > 0 ? 300 : 0);
                member.addProperty("time", m[2]);
                member.addProperty("distance", m[2] > 0 ? 5 : 0);
                members.add(member);
            }
            team.add("members", members);
            // Only team_id is kept from the stored team; it goes into the intent as an int extra.
            teamId = Leagues.putMatchTeam(state, team).get("team_id").getAsLong();
        }
        // as the match day's group card opens it for an online team (line_type 1)
        Intent intent = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(),
                cn.ixvoro.ixvaren.ui.main.home.OnLineTeamActivity.class)
                .putExtra("team_id", (int) teamId).putExtra("teamName", "线上三队").putExtra("signup_id", 8311).putExtra("line_type", 1);
        android.app.Activity page = Robolectric.buildActivity(cn.ixvoro.ixvaren.ui.main.home.OnLineTeamActivity.class, intent).setup().get();
        assertTrue(AppRule.waitFor(() -> Screens.findText(page, "阿杰") != null && Screens.findText(page, "小雨") != null));
        // 1500 s over 5 km: 1500 s reads 00:25:00, and 1500 / 5 = 300 s per km reads as the pace
        // 5'00".
        assertNotNull(Screens.findText(page, "00:25:00"));
        assertNotNull(Screens.findText(page, "5'00\""));
        AppRule.settle();
    }
}
