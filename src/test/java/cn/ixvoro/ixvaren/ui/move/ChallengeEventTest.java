/*
 * Drives the app under Robolectric against the stub backend to test the match-run tab's events
 * page. The first test writes a match and the user's sign-up into the shared backend state, opens
 * MainTabActivity, and moves its match pager to the second page. It then finds the events list
 * inside the HomeRunFragment child tagged "f1" and follows one row into MoveDetailActivity and on
 * to the invitation poster. The second test replaces the signup_aide_list_page route so that only
 * requests carrying game_type fail, and puts the saved handler back in finally so later tests see
 * the normal route.
 */
package cn.ixvoro.ixvaren.ui.move;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.google.zxing.Result;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.brimetec.chat.kit.qrcode.QRCodeHelper;
import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import cn.ixvoro.ixvaren.ui.main.home.HomeRunFragment;
import cn.ixvoro.ixvaren.ui.match.YaoQingPosterActivity;
import stub.backend.BackendServer;
import stub.backend.Matches;
import stub.backend.Reply;
import stub.backend.State;

/** The match-run tab's second page lists the user's events; one opens its challenge page and, by 邀请, its invitation poster. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeEventTest {

    /**
     * Runs once for the class, before the AppRule sets up each test, so every test here shares one
     * running backend.
     */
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
        File picture = Screens.picture("season.png", 320, 180, 0x2D78FF);
        // Holds the id that the backend assigns to the new match, which is needed again for the
        // poster's expected URL at the end.
        long[] id = new long[1];
        // The match and the sign-up are written together while the state's monitor is held, the
        // same way the other tests here write to the shared state.
        synchronized (state) {
            JsonObject m = new JsonObject();
            m.addProperty("name", "四季挑战赛" + me.id);
            m.addProperty("image", picture.toURI().toString());
            m.addProperty("game_type", Matches.OFFLINE);
            // The 2099 start keeps the match in the future, which is why the card below reads
            // "未开始" with a gun time of 00:00:00; saishi_time is expected to show only the date
            // part, 2099-03-01.
            m.addProperty("game_start", "2099-03-01 08:00:00");
            m.addProperty("game_end", "2099-03-02 08:00:00");
            // putMatch returns the stored match object, and its "id" links the sign-up to it and
            // ends the poster's link.
            id[0] = Matches.putMatch(state, m).get("id").getAsLong();
            JsonObject signup = Matches.putSignup(state, me.id, id[0]);
            // The poster later shows this name as "恭喜李明" and package_name as its group line.
            signup.addProperty("name", "李明");
            signup.addProperty("package_name", "10公里组");
        }
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.pagerMatchInfo);
        assertTrue("the pages are set up once the recent matches answer", AppRule.waitFor(() -> pager.getAdapter() != null));
        // Passing false selects page 1 at once, with no smooth-scroll animation to wait out.
        pager.setCurrentItem(1, false);
        View[] events = new View[1];
        assertTrue(AppRule.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // FragmentStateAdapter tags each page fragment "f" plus the item id, so with
                // default ids "f1" is the second page.
                Fragment page = f instanceof HomeRunFragment ? f.getChildFragmentManager().findFragmentByTag("f1") : null;
                // A one-element array lets the polling lambda hand back the view it finds, because
                // a lambda can only capture effectively final locals.
                if (page != null && page.getView() != null) events[0] = page.getView().findViewById(R.id.recyclerView);
            }
            return events[0] != null && Screens.findText(events[0], "四季挑战赛" + me.id) != null;
        }));
        View row = Screens.findText(events[0], "四季挑战赛" + me.id);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent detail = Screens.started(main, MoveDetailActivity.class);
        assertNotNull(detail);

        // Robolectric does not start the captured Intent by itself, so the detail activity is
        // built from it by hand.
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
        // 邀请: the invitation poster shows the signed-up name and group, the match's picture, and its code reads as the match's page
        ((TitleBar) page.findViewById(R.id.title)).getRightView().performClick();
        Intent invite = Screens.started(page, YaoQingPosterActivity.class);
        assertNotNull(invite);
        YaoQingPosterActivity poster = Robolectric.buildActivity(YaoQingPosterActivity.class, invite).setup().get();
        assertEquals("恭喜李明", ((TextView) poster.findViewById(R.id.nameText)).getText().toString());
        assertEquals("10公里组", ((TextView) poster.findViewById(R.id.matchNameText)).getText().toString());
        ImageView shown = poster.findViewById(R.id.imgPoster);
        // The poster must show the seeded 320-pixel-wide picture filled with 0x2D78FF, read back
        // with opaque alpha as 0xFF2D78FF; a placeholder image fails either check.
        assertTrue("the match's picture, not the placeholder", AppRule.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 320
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0) == 0xFF2D78FF));
        // decodeQR may return null, so the assertion below checks for exactly one decoded code
        // before its text is read.
        Result[] read = QRCodeHelper.decodeQR(((BitmapDrawable) ((ImageView) poster.findViewById(R.id.imageView)).getDrawable()).getBitmap());
        assertTrue("the poster's code reads", read != null && read.length == 1);
        // Expected text: the stub server's base URL, plus the gameDetail page path, plus "?id="
        // and the seeded match id.
        assertEquals(app.server().url() + "web/ixvaren/#/pages/event/gameDetail?id=" + id[0], read[0].getText());
        AppRule.settle();
    }

    /** A pull to refresh of the events page whose request fails still ends. */
    @Test
    public void aFailedRefreshOfTheEventsEnds() throws Exception {
        Screens.login(app);
        // Keeps the normal handler so that other requests can be passed on to it and so that the
        // route can be restored afterwards.
        BackendServer.Handler list = app.server().handler("api/app/signup_aide_list_page");
        AtomicInteger failed = new AtomicInteger();
        app.server().route("api/app/signup_aide_list_page", (r, s) -> {   // only the events page sends game_type
            // Requests without game_type go to the normal handler, so the other lists on the main
            // screen still load.
            if (!r.has("game_type")) return list.handle(r, s);
            failed.incrementAndGet();
            return Reply.fail(Reply.CODE_FAILED, "服务繁忙");
        });
        try {
            MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            ViewPager2 pager = main.findViewById(R.id.pagerMatchInfo);
            assertTrue(AppRule.waitFor(() -> pager.getAdapter() != null));
            pager.setCurrentItem(1, false);
            RefreshLayout[] refresh = new RefreshLayout[1];
            assertTrue(AppRule.waitFor(() -> {
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    Fragment page = f instanceof HomeRunFragment ? f.getChildFragmentManager().findFragmentByTag("f1") : null;
                    if (page != null && page.getView() != null) refresh[0] = page.getView().findViewById(R.id.refreshLayout);
                }
                // Waits until the page's first load has been answered with a failure, so that the
                // refresh below sends a second request.
                return refresh[0] != null && failed.get() >= 1;
            }));
            refresh[0].autoRefresh();
            assertTrue("the refresh ends", AppRule.waitFor(() -> {
                // Each poll advances the main looper by 500 ms so that the refresh layout's timed
                // animations can run to their end.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                // A count of two failures means the refresh's own request failed;
                // RefreshState.None means the layout left its refreshing state anyway.
                return failed.get() >= 2 && refresh[0].getState() == RefreshState.None;
            }));
        } finally {
            // Puts the normal route back even when an assertion failed, because the backend is
            // shared by every test in the class.
            app.server().route("api/app/signup_aide_list_page", list);
        }
    }
}
