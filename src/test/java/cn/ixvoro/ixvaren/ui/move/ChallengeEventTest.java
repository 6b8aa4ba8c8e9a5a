package cn.ixvoro.ixvaren.ui.move;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import cn.ixvoro.ixvaren.ui.main.home.HomeRunFragment;
import stub.backend.Matches;
import stub.backend.State;

/** The match-run tab's second page lists the user's events; one opens its challenge page. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeEventTest {

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void anEventOfTheRunTabOpensItsChallengePage() throws Exception {
        State.Account me = Screens.login(app);
        State state = app.server().state();
        synchronized (state) {
            JsonObject m = new JsonObject();
            m.addProperty("name", "四季挑战赛" + me.id);
            m.addProperty("game_type", Matches.OFFLINE);
            m.addProperty("game_start", "2099-03-01 08:00:00");
            m.addProperty("game_end", "2099-03-02 08:00:00");
            Matches.putSignup(state, me.id, Matches.putMatch(state, m).get("id").getAsLong());
        }
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.pagerMatchInfo);
        assertTrue("the pages are set up once the recent matches answer", AppRule.waitFor(() -> pager.getAdapter() != null));
        pager.setCurrentItem(1, false);
        View[] events = new View[1];
        assertTrue(AppRule.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                Fragment page = f instanceof HomeRunFragment ? f.getChildFragmentManager().findFragmentByTag("f1") : null;
                if (page != null && page.getView() != null) events[0] = page.getView().findViewById(R.id.recyclerView);
            }
            return events[0] != null && Screens.findText(events[0], "四季挑战赛" + me.id) != null;
        }));
        View row = Screens.findText(events[0], "四季挑战赛" + me.id);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent detail = Screens.started(main, MoveDetailActivity.class);
        assertNotNull(detail);

        MoveDetailActivity page = Robolectric.buildActivity(MoveDetailActivity.class, detail).setup().get();
        TextView name = page.findViewById(R.id.saishi_name);
        assertTrue(AppRule.waitFor(() -> ("四季挑战赛" + me.id).contentEquals(name.getText())));
        assertEquals("2099-03-01", ((TextView) page.findViewById(R.id.saishi_time)).getText().toString());
        // the sign-up's card: not started, nothing run yet
        assertTrue(AppRule.waitFor(() -> page.findViewById(R.id.tv_saishi) != null));
        assertEquals("未开始", ((TextView) page.findViewById(R.id.tv_saishi)).getText().toString());
        assertEquals("00:00:00", ((TextView) page.findViewById(R.id.tvMatchIdOfGroupGunTime)).getText().toString());
        // the match has no route map yet
        page.findViewById(R.id.routeLayout).performClick();
        assertTrue(Screens.toastShows("此功能未开启"));
        AppRule.settle();
    }
}
