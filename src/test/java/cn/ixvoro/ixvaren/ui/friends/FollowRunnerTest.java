package cn.ixvoro.ixvaren.ui.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.CustomApp;
import cn.ixvoro.ixvaren.R;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.Matches;
import stub.backend.State;

/** Following another runner of the match: the match's runners are listed and a follow reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class FollowRunnerTest {

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    private final Application context = ApplicationProvider.getApplicationContext();

    private static View shownText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void followingARunnerOfTheMatch() {
        AppRule.waitFor(() -> !EasyStorer.get("AgreeToPrivacy", true));
        EasyStorer.put("AgreeToPrivacy", true);
        CustomApp.sInstance.initSDK(null);
        State.Account me = app.login();
        State state = app.server().state();
        JsonObject match = new JsonObject();
        match.addProperty("name", "环湖越野赛");
        long gameId = Matches.putMatch(state, match).get("id").getAsLong();
        long mySignup = Matches.putSignup(state, me.id, gameId).get("id").getAsLong();
        State.Account friend;
        synchronized (state) {
            friend = state.newAccount();
            friend.profile.addProperty("nickname", "跑友乙");
        }
        Matches.putSignup(state, friend.id, gameId).addProperty("no", "A0012");

        Intent intent = new Intent(context, MatchFriendsActivity.class)
                .putExtra("gameId", (int) gameId).putExtra("signupId", (int) mySignup);
        MatchFriendsActivity screen = Robolectric.buildActivity(MatchFriendsActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(AppRule.waitFor(() -> shownText(root, "跑友乙") != null));
        View row = (View) shownText(root, "跑友乙").getParent();
        row.findViewById(R.id.btn_follow).performClick();

        List<JsonObject> follows = state.collection("match_follows");
        assertTrue(AppRule.waitFor(() -> !follows.isEmpty()));
        assertEquals(friend.id, follows.get(0).get("focus_id").getAsLong());
        assertEquals(mySignup, follows.get(0).get("signup_id").getAsLong());
    }
}
