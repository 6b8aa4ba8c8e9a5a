/*
 * Robolectric tests that drive the app's main screens against the backend that AppRule's server()
 * exposes. Each test seeds the server State (matches, sign-ups, notices, pop-up slots, version)
 * before opening a screen, then polls the UI with AppRule.waitFor until the expected text or
 * dialog appears. Robolectric records started activities without launching them, so each hop reads
 * the Intent back with Screens.started and builds the next activity from it. Navigation checks
 * therefore look only at which Intent was started and its extras. Tests that reroute a handler,
 * fill a pop-up or version slot, or write a local run record undo it in a finally block so later
 * tests start from the same state.
 */
package cn.ixvoro.ixvaren.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity;
import cn.ixvoro.ixvaren.objectbox.ObjectBox;
import cn.ixvoro.ixvaren.objectbox.match.OnlineRunRecordDao;
import cn.ixvoro.ixvaren.ui.main.home.CompetitionAppliedActivity;
import cn.ixvoro.ixvaren.ui.main.home.CompetitionNoticeActivity;
import cn.ixvoro.ixvaren.ui.main.home.MatchNoticeActivity;
import cn.ixvoro.ixvaren.ui.main.home.MessageCenterActivity;
import cn.ixvoro.ixvaren.ui.main.home.MsgDetailNewActivity;
import cn.ixvoro.ixvaren.ui.main.home.TiXingActivity;
import cn.ixvoro.ixvaren.ui.main.match.MatchCalendarActivity;
import cn.ixvoro.ixvaren.ui.main.match.MatchReviewWebViewActivity;
import cn.ixvoro.ixvaren.ui.main.match.MatchV2SearchActivity;
import cn.ixvoro.ixvaren.ui.main.match.OnLineMatchV2SearchActivity;
import cn.ixvoro.ixvaren.ui.main.social.SocialIntercourseSearchActivity;
import cn.ixvoro.ixvaren.ui.main.match.NewInfoListActivity;
import cn.ixvoro.ixvaren.ui.main.match.OnLineMatchV2Activity;
import cn.ixvoro.ixvaren.ui.middle.MiddleFromShareActivity;
import cn.ixvoro.ixvaren.ui.wholeMatch.SearchAllActivity;
import cn.ixvoro.ixvaren.ui.wholeMatch.WholeActivity;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.tencent.smtt.sdk.WebView;
import priv.songxusheng.easystorer.EasyStorer;
import java.util.ArrayList;
import cn.jpush.android.api.NotificationMessage;
import com.demo.jiguang.JGPushMessageService;
import com.example.playlive.ui.LiveListActivity;
import stub.backend.BackendServer;
import stub.backend.Matches;
import stub.backend.Messages;
import stub.backend.Reply;
import stub.backend.State;

/**
 * The main tabs' content against the backend stand-in: the match tab (calendar, online, live, news), the
 * match-run home (recent matches, resuming a run, the update check), all my matches and search, the social
 * feed, the message centre, a push notification and a shared link.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @BeforeClass
    public static void backend() {
        AppRule.start();
    }

    /**
     * A new AppRule wraps each test; the tests reach the server state through app.server() and log
     * in through app.login() before opening any screen.
     */
    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    /**
     * The Robolectric application context; only the push test uses it, as the context passed to
     * onNotifyMessageOpened.
     */
    private final Application context = ApplicationProvider.getApplicationContext();

    /**
     * Depth-first, pre-order search for the first TextView whose text contains the given substring
     * and which isShown(), so hidden or detached views are skipped. The match is by substring, so
     * searching "太湖类型" would stop at whichever such row comes first. Returns null when nothing
     * matches, which lets callers use it both as a presence check and, with == null, as an absence
     * check.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return (TextView) view;
        }
        // A TextView is never a ViewGroup here, so a matching TextView returns before any child
        // search, and a non-matching one falls through to null.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    private static View rowOf(View list, String text) {
        // Precondition: the text must be shown somewhere under list inside a RecyclerView. If
        // findText returns null the loop throws a NullPointerException, and without a RecyclerView
        // ancestor the walk runs past the view tree and fails on the cast.
        View view = findText(list, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The returned view is the direct child of the RecyclerView, i.e. the item view, so
        // performClick on it hits the row's own listener; tests that need an inner clickable child
        // look it up from here.
        return view;
    }

    /**
     * Measures and lays the list out at exactly 1080 by 20000 pixels so the RecyclerView binds far
     * more rows than fit on Robolectric's default screen, letting findText reach rows further
     * down. It returns the same list so calls can be chained, and it is called again inside polls
     * because rows rebound after a reply need a fresh layout.
     */
    private static View tall(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /**
     * ShadowDialog.getShownDialogs() lists every dialog shown so far, dismissed ones included, so
     * the isShowing check keeps only live ones. The view id tells the app's dialogs apart; returns
     * the first match or null.
     */
    private static Dialog shownDialog(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
        }
        return null;
    }

    private static View root(Activity activity) {
        // The decor view covers the whole window, so text in the title bar or in banners laid over
        // the content is found too.
        return activity.getWindow().getDecorView();
    }

    /**
     * setup() runs the activity through create, start, resume and visible before the match tab is
     * clicked; the tab's lists then load asynchronously, which is why callers poll.
     */
    private MainTabActivity openMatchTab() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.linTabMatch).performClick();
        return main;
    }

    private static String at(Duration fromNow) {
        // Formats now plus the offset in the pattern the match fields use; a negative Duration
        // gives a past time, e.g. ofDays(-1) gives this same clock time yesterday.
        return LocalDateTime.now().plus(fromNow).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A match that takes sign-ups now and starts in ten days. */
    private JsonObject putMatch(String name, int gameType) {
        // The sign-up window runs from one day ago to five days ahead and the game from day ten to
        // day eleven, so a fresh match is open for sign-up and not yet started. The returned
        // object carries the server-assigned "id" that tests read; the calendar and review tests
        // also edit it after this call and expect the screens to show the edited times.
        JsonObject m = new JsonObject();
        m.addProperty("name", name);
        m.addProperty("game_type", gameType);
        m.addProperty("province", "浙江");
        m.addProperty("sign_start", at(Duration.ofDays(-1)));
        m.addProperty("sign_end", at(Duration.ofDays(5)));
        m.addProperty("game_start", at(Duration.ofDays(10)));
        m.addProperty("game_end", at(Duration.ofDays(11)));
        return Matches.putMatch(app.server().state(), m);
    }

    @Test
    public void matchTabListsMatchesAndOpensOne() throws Exception {
        app.login();
        // Clearing the matches collection leaves only the two matches below, so each sits at
        // adapter position 0 of its list.
        app.server().state().collection("matches").clear();
        putMatch("西湖线上跑", Matches.ONLINE);
        putMatch("千岛湖越野赛", Matches.OFFLINE);
        MainTabActivity main = openMatchTab();
        RecyclerView online = main.findViewById(R.id.saiShiRecyclerView);
        RecyclerView offline = main.findViewById(R.id.offlineMatchRecyclerView);
        // Both lists load on their own, so the poll waits until each shows its match before any
        // click.
        assertTrue(AppRule.waitFor(() -> findText(online, "西湖线上跑") != null && findText(offline, "千岛湖越野赛") != null));

        // An online match's row is clickable as a whole; the sign-up page is checked by its
        // "赛事Name" extra.
        online.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent signup = Screens.started("cn.ixvoro.ixvaren.ui.main.board.UrlActivity");
        assertNotNull("an online match taking sign-ups opens its sign-up page", signup);
        assertEquals("西湖线上跑", signup.getStringExtra("赛事Name"));

        // An offline row's listener sits on its inner R.id.layout view rather than the item view,
        // so the click goes there.
        offline.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        assertEquals("千岛湖越野赛", Screens.started("cn.ixvoro.ixvaren.ui.main.board.UrlActivity").getStringExtra("赛事Name"));
    }

    @Test
    public void homeRunTabListsMySignedUpMatchesAndOpensOne() throws Exception {
        // One offline match plus one match for each of three other game types, all signed up by
        // the logged-in account, so the home list shows a tag for every type.
        State.Account me = app.login();
        JsonObject match = putMatch("太湖半程马拉松", Matches.OFFLINE);
        Matches.putSignup(app.server().state(), me.id, match.get("id").getAsLong());
        // Each name ends in its type number, and the loop below finds one row per type by those
        // same names.
        for (int type : new int[] {Matches.ONLINE_ACTIVITY, 3, Matches.ONLINE}) {
            Matches.putSignup(app.server().state(), me.id, putMatch("太湖类型" + type, type).get("id").getAsLong());
        }
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The home run page is part of MainTabActivity, so no tab click is needed before reading
        // it.
        View home = main.findViewById(R.id.pagerMatchInfo);
        assertTrue(AppRule.waitFor(() -> findText(home, "太湖半程马拉松") != null));
        // tall lays the list out so that all four rows are bound before the tag checks.
        View rows = tall(home.findViewById(R.id.recyclerView));
        for (String name : new String[] {"太湖半程马拉松", "太湖类型2", "太湖类型3", "太湖类型4"}) {
            TextView tag = rowOf(rows, name).findViewById(R.id.tv_event);
            // The tag's background must be a GradientDrawable with a solid color; its default
            // color is the fill the text is drawn on.
            int fill = ((GradientDrawable) tag.getBackground()).getColor().getDefaultColor();
            // ColorUtils.calculateContrast gives the ratio from 1 (same color) to 21 (black on
            // white); 3.5 is the floor each tag's text must reach against its fill.
            assertTrue(tag.getText() + " reads on its tag", ColorUtils.calculateContrast(tag.getCurrentTextColor(), fill) >= 3.5);
        }
        // A one-element array lets the lambda below keep the dialog it found, since a lambda
        // cannot assign a local variable.
        Dialog[] realName = new Dialog[1];
        // The real-name prompt is found by its text among all showing dialogs rather than by view
        // id, and its confirm button must read "去认证".
        assertTrue("the real-name prompt", AppRule.waitFor(() -> (realName[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && findText(d.getWindow().getDecorView(), "实名后可领取") != null).findFirst().orElse(null)) != null));
        assertEquals("去认证", ((TextView) realName[0].findViewById(com.dortaza.androidbasic.R.id.tv_ui_confirm)).getText().toString());

        // An offline match's row opens the match detail screen.
        rowOf(home, "太湖半程马拉松").performClick();
        Intent detail = Screens.started("cn.ixvoro.ixvaren.ui.match.saiShiDetail.SaiShiDetailActivity");
        assertNotNull("an offline match opens its detail page", detail);
    }

    @Test
    public void homeRunListEmptiedOnAPullShowsItsEmptyState() throws Exception {
        State.Account me = app.login();
        // The returned sign-up object is kept so the exact same entry can be removed from the
        // server's collection below.
        JsonObject signup = Matches.putSignup(app.server().state(), me.id, putMatch("东湖夜跑", Matches.OFFLINE).get("id").getAsLong());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        View home = main.findViewById(R.id.pagerMatchInfo);
        assertTrue(AppRule.waitFor(() -> findText(home, "东湖夜跑") != null));
        // The removal locks the state object, as the team-application test also does when adding
        // an account, so server work on the same state does not see a half-changed collection.
        synchronized (app.server().state()) {
            app.server().state().collection("signups").remove(signup);
        }
        ((com.scwang.smart.refresh.layout.api.RefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
        // Advancing the main looper by two seconds lets the refresh layout's delayed steps run so
        // the reload request goes out and its result is applied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the reload the row must be gone and the list must show "暂无数据" instead.
        assertTrue("the withdrawn sign-up's list shows its empty state",
                AppRule.waitFor(() -> findText(home, "东湖夜跑") == null && findText(home, "暂无数据") != null));
    }

    @Test
    public void aTouchOnARowOpensItWhileTheProfileHintShows() throws Exception {
        State.Account me = app.login();
        Matches.putSignup(app.server().state(), me.id, putMatch("富春江夜跑", Matches.OFFLINE).get("id").getAsLong());
        // Screens.mainTab(me) gives the main screen for this account; a new account gets the
        // banner asking for an avatar and nickname.
        MainTabActivity main = Screens.mainTab(me);
        assertTrue("a new user is asked for an avatar and a nickname", AppRule.waitFor(() -> findText(root(main), "设置头像和昵称") != null));
        assertTrue(AppRule.waitFor(() -> findText(main.findViewById(R.id.pagerMatchInfo), "富春江夜跑") != null));
        View page = main.findViewById(R.id.navHostFragment);
        // While the banner shows, the page container must start exactly at the banner's bottom
        // edge, not under it.
        assertEquals("the page starts below the banner", main.getSetProfileHintView().getBottom(), page.getTop());
        // One int[2] holds window x and y; it is reused below for the 稍后 button's position.
        int[] at = new int[2];
        rowOf(main.findViewById(R.id.pagerMatchInfo), "富春江夜跑").getLocationInWindow(at);
        // A real down/up pair at 10 pixels inside the row's top-left corner goes through the
        // activity's touch dispatch, so the test proves touches reach the row while the banner is
        // up. The up event 50 ms after the down makes it a tap, not a long press.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        assertNotNull(Screens.started("cn.ixvoro.ixvaren.ui.match.saiShiDetail.SaiShiDetailActivity"));

        // 赛事 draws under the status bar, so the banner has to be pushed down on this tab.
        main.findViewById(R.id.linTabMatch).performClick();   // 赛事 draws under the status bar
        int statusBar = ImmersionBar.getStatusBarHeight(main);
        View later = main.findViewById(R.id.btnSetLater);
        assertTrue("on 赛事 the banner's 稍后 lies below the status bar",
                AppRule.waitFor(() -> { later.getLocationInWindow(at); return at[1] >= statusBar; }));
        assertEquals("the page still starts below the banner", main.getSetProfileHintView().getBottom(), page.getTop());

        // 稍后 removes the banner view entirely: getSetProfileHintView() turns null and the page
        // moves back to the top.
        later.performClick();
        assertTrue("稍后 removes the banner and the page takes the top again",
                AppRule.waitFor(() -> main.getSetProfileHintView() == null && page.getTop() == 0));
    }

    @Test
    public void theProfileHintPutOffWithLaterStaysAwayThatDay() throws Exception {
        MainTabActivity main = Screens.mainTab(app.login());
        // On 我的 the page loads the profile each time it shows, which is what could bring the hint
        // back.
        main.findViewById(R.id.linTabMine).performClick();
        assertTrue("a new user is asked for an avatar and a nickname", AppRule.waitFor(() -> findText(root(main), "设置头像和昵称") != null));
        // After 稍后 the banner view is dropped before the tab switches below.
        main.findViewById(R.id.btnSetLater).performClick();
        assertTrue(AppRule.waitFor(() -> main.getSetProfileHintView() == null));

        // another tab and 我的 again: the page loads the profile each time it shows
        main.findViewById(R.id.linTabMatchRun).performClick();
        main.findViewById(R.id.linTabMine).performClick();
        // Lets pending work from the two tab switches finish before the page is checked.
        AppRule.settle();
        // "我的钱包" on screen shows that the profile reload has run, so the hint check below is not
        // made too early.
        assertTrue("the page shows the profile", AppRule.waitFor(() -> findText(root(main), "我的钱包") != null));
        // The hint is put off for that day, so neither the banner view nor its text may be back
        // after the reload.
        assertTrue("put off, the hint stays away that day", main.getSetProfileHintView() == null && findText(root(main), "设置头像和昵称") == null);
    }

    @Test
    public void allMyMatchesListByTypeAndOpenOne() throws Exception {
        State.Account me = app.login();
        Matches.putSignup(app.server().state(), me.id, putMatch("莫干山越野", Matches.OFFLINE).get("id").getAsLong());
        Matches.putSignup(app.server().state(), me.id, putMatch("云上健步走", Matches.ONLINE).get("id").getAsLong());
        WholeActivity whole = Robolectric.buildActivity(WholeActivity.class).setup().get();
        View pager = whole.findViewById(R.id.viewPager);
        // The first tab, 全部, lists both the offline and the online sign-up.
        assertTrue("全部 lists both", AppRule.waitFor(() -> findText(pager, "莫干山越野") != null && findText(pager, "云上健步走") != null));

        ((TabLayout) whole.findViewById(R.id.tabs)).getTabAt(1).select();
        // The fragment and its view are created lazily after the tab change, so the poll tolerates
        // both being null.
        assertTrue("线下 lists the offline one only", AppRule.waitFor(() -> {
            Fragment page = whole.getSupportFragmentManager().findFragmentByTag("f1");
            View list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
            return list != null && findText(list, "莫干山越野") != null && findText(list, "云上健步走") == null;
        }));
        View list = whole.getSupportFragmentManager().findFragmentByTag("f1").getView().findViewById(R.id.recyclerView);
        rowOf(list, "莫干山越野").performClick();
        assertNotNull(Screens.started("cn.ixvoro.ixvaren.ui.match.saiShiDetail.SaiShiDetailActivity"));
    }

    @Test
    public void aFailedLoadMoreOfTheOfflineListIsAskedForAgain() throws Exception {
        State.Account me = app.login();
        // With 21 offline sign-ups and 20 rows to a page, page one shows 20 rows and page two only
        // the 21st, which makes the second load visible in the item count.
        for (int i = 1; i <= 21; i++) {
            Matches.putSignup(app.server().state(), me.id, putMatch("线下赛" + i, Matches.OFFLINE).get("id").getAsLong());
        }
        WholeActivity whole = Robolectric.buildActivity(WholeActivity.class).setup().get();
        ((TabLayout) whole.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("线下 shows its first page", AppRule.waitFor(() -> {
            Fragment page = whole.getSupportFragmentManager().findFragmentByTag("f1");
            list[0] = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
            return list[0] != null && list[0].getAdapter().getItemCount() == 20;
        }));
        com.scwang.smart.refresh.layout.api.RefreshLayout refresh = whole.getSupportFragmentManager().findFragmentByTag("f1").getView().findViewById(R.id.refreshLayout);
        // The original handler is kept so the wrapper can delegate to it and the finally block can
        // put it back for later tests.
        BackendServer.Handler games = app.server().handler("api/apps/myGames");
        boolean[] busy = {true};   // the second page's first request meets a busy server
        // The wrapper fails only the first request for page 2 (page defaults to 1 when absent)
        // with a busy-server reply, then clears the flag so any later request is served normally.
        app.server().route("api/apps/myGames", (r, s) -> {
            if (busy[0] && r.intParam("page", 1) == 2) {
                busy[0] = false;
                return Reply.fail(Reply.CODE_FAILED, "服务繁忙");
            }
            return games.handle(r, s);
        });
        try {
            refresh.autoLoadMore();
            // Done when the failing request was made and the refresh layout is back to
            // RefreshState.None, i.e. the failed load has finished. Each poll also advances the
            // main looper by 500 ms so the layout's animations complete.
            assertTrue(AppRule.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return !busy[0] && refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None;
            }));
            // A second load-more asks for page 2 again; 21 rows prove it was appended after the
            // earlier failure.
            refresh.autoLoadMore();
            assertTrue("the second page shows after all", AppRule.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return list[0].getAdapter().getItemCount() == 21;
            }));
        } finally {
            // Restores the original myGames handler even if an assertion above failed.
            app.server().route("api/apps/myGames", games);
        }
    }

    @Test
    public void searchFindsMyMatchesByName() throws Exception {
        State.Account me = app.login();
        Matches.putSignup(app.server().state(), me.id, putMatch("钱塘江夜跑", Matches.OFFLINE).get("id").getAsLong());
        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        EditText edit = search.findViewById(R.id.editText);
        edit.setText("钱塘江");
        // onEditorAction with IME_ACTION_SEARCH stands for the keyboard's search key, which is
        // what starts the search here.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRule.waitFor(() -> findText(root(search), "钱塘江夜跑") != null));
    }

    @Test
    public void messageCentreListsATeamApplicationAndOpensIt() throws Exception {
        State.Account me = app.login();
        State state = app.server().state();
        State.Account runner;
        // The applicant is a second account created on the server under the state lock.
        synchronized (state) {
            runner = state.newAccount();
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("user_id", runner.id);
        apply.addProperty("nickname", "小林");
        apply.addProperty("user_talk", "一起跑");
        // The stored application object is kept; the agree step is checked by its "status" field
        // changing on the server.
        JsonObject stored = Messages.putTeamApply(state, me.id, apply);

        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        assertTrue(AppRule.waitFor(() -> findText(root(centre), "小林申请加入战队") != null));
        centre.findViewById(R.id.linearTeamMsg).performClick();
        // The centre only records the start of the team box; it is built here from the started
        // Intent so it gets the same extras.
        TiXingActivity box = Robolectric.buildActivity(TiXingActivity.class, Screens.started(TiXingActivity.class.getName())).setup().get();
        assertTrue(AppRule.waitFor(() -> findText(root(box), "小林申请加入战队") != null));
        // The row's click listener is on its inner R.id.layoutContentItem view.
        rowOf(box.findViewById(R.id.recyclerView), "小林申请加入战队").findViewById(R.id.layoutContentItem).performClick();

        Intent detail = Screens.started(MsgDetailNewActivity.class.getName());
        MsgDetailNewActivity page = Robolectric.buildActivity(MsgDetailNewActivity.class, detail).setup().get();
        assertTrue(AppRule.waitFor(() -> findText(root(page), "一起跑") != null));
        page.findViewById(R.id.tvAgree).performClick();
        // Agreeing sets the application's status to 1 on the server; the poll reads the stored
        // object directly.
        assertTrue("the leader agreed", AppRule.waitFor(() -> stored.get("status").getAsInt() == 1));
    }

    @Test
    public void messageCentreListsACompetitionNoticeAndOpensIt() throws Exception {
        State.Account me = app.login();
        JsonObject match = putMatch("环湖骑行赛", Matches.OFFLINE);
        // A "recommend" notice is shown in the centre with the 赛事推荐 prefix and the match name.
        Messages.putCompetitionNotice(app.server().state(), me.id, "recommend", match.get("id").getAsLong());

        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        assertTrue(AppRule.waitFor(() -> findText(root(centre), "赛事推荐：环湖骑行赛") != null));
        centre.findViewById(R.id.linearCompetitionMsg).performClick();
        CompetitionNoticeActivity notices = Robolectric.buildActivity(CompetitionNoticeActivity.class,
                Screens.started(CompetitionNoticeActivity.class.getName())).setup().get();
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        assertTrue(AppRule.waitFor(() -> findText(list, "环湖骑行赛") != null));
        rowOf(list, "环湖骑行赛").performClick();
        // A recommended match opens its sign-up page, checked by its "赛事Name" extra.
        assertEquals("环湖骑行赛", Screens.started("cn.ixvoro.ixvaren.ui.main.board.UrlActivity").getStringExtra("赛事Name"));
    }

    @Test
    public void newsListsOnTheMatchTabAndInItsListAndOpens() throws Exception {
        app.login();
        JsonObject page = new JsonObject();
        // News of type 1 carries its own rich-text HTML in "fwb"; type 2 below carries an external
        // url.
        page.addProperty("type", 1);
        page.addProperty("title", "参赛须知");
        page.addProperty("fwb", "<p>请携带身份证</p>");
        Matches.putNews(app.server().state(), page);

        JsonObject link = new JsonObject();
        link.addProperty("type", 2);
        link.addProperty("title", "城市马拉松报名开启");
        link.addProperty("url", "https://example.org/news/2.html");
        Matches.putNews(app.server().state(), link);
        MainTabActivity main = openMatchTab();
        RecyclerView news = main.findViewById(R.id.newInfoRecyclerView);
        assertTrue(AppRule.waitFor(() -> findText(news, "城市马拉松报名开启") != null));
        rowOf(news, "城市马拉松报名开启").performClick();
        // A linked article opens in the titled web view screen.
        assertNotNull(Screens.started("cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity"));

        main.findViewById(R.id.linNewInfo).performClick();
        NewInfoListActivity all = Robolectric.buildActivity(NewInfoListActivity.class,
                Screens.started(NewInfoListActivity.class.getName())).setup().get();
        RecyclerView list = all.findViewById(R.id.newInfoRecyclerView);
        assertTrue(AppRule.waitFor(() -> findText(list, "参赛须知") != null && findText(list, "城市马拉松报名开启") != null));
        rowOf(list, "参赛须知").performClick();
        // A rich-text article opens in the HTML web view screen instead.
        assertNotNull(Screens.started("cn.ixvoro.ixvaren.ui.settings.HtmlWebViewActivity"));
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        app.login();
        JsonObject version = new JsonObject();
        // A version far above any real one, so the app always sees it as newer and offers the
        // update.
        version.addProperty("version", "V99.0.0");
        // nothing serves the apk: the download fails at once (a finished one would open the installer)
        version.addProperty("uri", "http://127.0.0.1:1/Running.apk");
        version.addProperty("remark", "修复已知问题");
        Matches.putVersion(app.server().state(), version);
        try {
            Robolectric.buildActivity(MainTabActivity.class).setup();
            // The update dialog is told apart by its download button R.id.xiaZaiBt, and it must
            // show the remark text.
            assertTrue(AppRule.waitFor(() -> shownDialog(R.id.xiaZaiBt) != null));
            Dialog update = shownDialog(R.id.xiaZaiBt);
            assertNotNull(findText(update.getWindow().getDecorView(), "修复已知问题"));
            update.findViewById(R.id.xiaZaiBt).performClick();
            // the failed download may close its dialog before a poll sees it open: look among all shown
            assertTrue("the download starts in its own dialog", AppRule.waitFor(() -> !update.isShowing()
                    && ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.numberProgressBar) != null)));
            // With the apk unreachable the download fails at once and its progress dialog must
            // then close.
            assertTrue("a failed download closes it", AppRule.waitFor(() -> shownDialog(R.id.numberProgressBar) == null));
        } finally {
            // Clearing the version slot keeps the update dialog from appearing in later tests that
            // start MainTabActivity.
            app.server().state().collection("slot:version").clear();
        }
    }

    @Test
    public void socialTabListsAMatchWithNoticesAndOpensThem() throws Exception {
        app.login();
        JsonObject match = putMatch("秋季环城跑", Matches.OFFLINE);
        JsonObject notice = new JsonObject();
        // A notice tied to the match by source_id makes the match appear in the social feed.
        notice.addProperty("source_id", match.get("id").getAsLong());
        notice.addProperty("title", "检录时间调整");
        notice.addProperty("content", "检录提前至七点");
        Messages.putNotice(app.server().state(), notice);

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.linTabChat).performClick();
        RecyclerView feed = main.findViewById(R.id.recyclerViewSocial);
        assertTrue(AppRule.waitFor(() -> findText(feed, "秋季环城跑") != null));
        // The feed row's click listener is on its inner R.id.linearBody view, which opens the
        // match's notices.
        rowOf(feed, "秋季环城跑").findViewById(R.id.linearBody).performClick();
        ActivityController<MatchNoticeActivity> page = Robolectric.buildActivity(MatchNoticeActivity.class,
                Screens.started(MatchNoticeActivity.class.getName())).setup();
        MatchNoticeActivity notices = page.get();
        assertTrue(AppRule.waitFor(() -> findText(root(notices), "检录提前至七点") != null));
        // its other request (报名须知) may still be on the way: closed, its late answer does not toast into the next test
        page.pause().stop().destroy();
    }

    @Test
    public void calendarListsThisMonthsOfflineMatchesAndOpensOne() throws Exception {
        app.login();
        JsonObject match = putMatch("城西夜跑赛", Matches.OFFLINE);
        // The sign-up end and game start move to within the next hour, so the match lies in the
        // month the calendar opens on, not ten days ahead as putMatch sets it.
        match.addProperty("sign_end", at(Duration.ofMinutes(30)));
        match.addProperty("game_start", at(Duration.ofMinutes(60)));
        MainTabActivity main = openMatchTab();
        main.findViewById(R.id.linOfflinMatch).performClick();
        MatchCalendarActivity calendar = Robolectric.buildActivity(MatchCalendarActivity.class,
                Screens.started(MatchCalendarActivity.class.getName())).setup().get();
        RecyclerView list = calendar.findViewById(R.id.recyclerViewMatch);
        assertTrue(AppRule.waitFor(() -> findText(list, "城西夜跑赛") != null));
        // Calendar rows take clicks on their inner R.id.linMain view; a match still taking
        // sign-ups opens its sign-up page.
        rowOf(list, "城西夜跑赛").findViewById(R.id.linMain).performClick();
        assertEquals("城西夜跑赛", Screens.started("cn.ixvoro.ixvaren.ui.main.board.UrlActivity").getStringExtra("赛事Name"));
    }

    @Test
    public void searchWithoutAKeywordAsksForOne() throws Exception {
        app.login();
        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.editText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRule.waitFor(() -> ShadowToast.getLatestToast() != null));
        // The toast's own message TextView (android.R.id.message) holds the text the app showed.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("请输入搜索关键字", message.getText().toString());
    }

    @Test
    public void anUnsubmittedRunOffersToGoOnRunning() throws Exception {
        app.login();
        // A locally stored run with upload false is what the main screen treats as an unsubmitted
        // run when it starts.
        OnlineRunRecordEntity run = new OnlineRunRecordEntity();
        run.setGameId(3);
        run.setSignupId(7);
        run.setBatchId("batch-7");
        run.setStartTime(System.currentTimeMillis());
        run.setUpload(false);
        new OnlineRunRecordDao().insertData(run);
        try {
            Robolectric.buildActivity(MainTabActivity.class).setup();
            // The prompt is the dialog with the R.id.tv_ui_confirm button whose text mentions a
            // run in progress.
            assertTrue(AppRule.waitFor(() -> shownDialog(R.id.tv_ui_confirm) != null
                    && findText(shownDialog(R.id.tv_ui_confirm).getWindow().getDecorView(), "检测到有进行中的跑步") != null));
            shownDialog(R.id.tv_ui_confirm).findViewById(R.id.tv_ui_confirm).performClick();
            Intent resume = Screens.started("cn.ixvoro.ixvaren.ui.matchrun.MatchRunUIActivity");
            // Confirming resumes the run: the run screen starts with continueType set to true.
            assertTrue(resume.getBooleanExtra("continueType", false));
        } finally {
            // Removes the record by the id it holds after insertion, so later tests that start
            // MainTabActivity do not meet the prompt.
            ObjectBox.INSTANCE.getBoxStore().boxFor(OnlineRunRecordEntity.class).remove(run.getId());
        }
    }

    @Test
    public void onlineMatchesListAndOpenMyOrder() throws Exception {
        State.Account me = app.login();
        JsonObject match = putMatch("城市云跑接力", Matches.ONLINE);
        // Being signed up changes where the row leads: to the order screen instead of the sign-up
        // page.
        Matches.putSignup(app.server().state(), me.id, match.get("id").getAsLong());
        MainTabActivity main = openMatchTab();
        main.findViewById(R.id.linMatchOnline).performClick();
        OnLineMatchV2Activity online = Robolectric.buildActivity(OnLineMatchV2Activity.class,
                Screens.started(OnLineMatchV2Activity.class.getName())).setup().get();
        RecyclerView list = online.findViewById(R.id.recyclerViewMatch);
        assertTrue(AppRule.waitFor(() -> findText(list, "城市云跑接力") != null));
        rowOf(list, "城市云跑接力").findViewById(R.id.layout).performClick();
        Intent order = Screens.started("cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity");
        // The order screen gets the match's id as its int "gameId" extra; 0 would mean the extra
        // was missing.
        assertEquals(match.get("id").getAsInt(), order.getIntExtra("gameId", 0));
    }

    @Test
    public void liveListTakesAReservationForALiveNotBegun() throws Exception {
        app.login();
        JsonObject live = new JsonObject();
        live.addProperty("name", "马拉松直播预告");
        // A live starting tomorrow has not begun, so its row offers a reservation button.
        live.addProperty("start_time", at(Duration.ofDays(1)));
        live.addProperty("end_time", at(Duration.ofDays(2)));
        Matches.putLive(app.server().state(), live);
        MainTabActivity main = openMatchTab();
        main.findViewById(R.id.relLive).performClick();
        LiveListActivity lives = Robolectric.buildActivity(LiveListActivity.class,
                Screens.started(LiveListActivity.class.getName())).setup().get();
        RecyclerView list = lives.findViewById(R.id.recyclerView);
        // other tests' lives come first: the whole list is laid out
        assertTrue(AppRule.waitFor(() -> findText(tall(list), "马拉松直播预告") != null));
        TextView reserve = rowOf(list, "马拉松直播预告").findViewById(R.id.btIcon);
        assertEquals("预约", reserve.getText().toString());
        // Reserving changes the button to 已预约 once the server replies; each poll lays the list out
        // again to rebind that row.
        reserve.performClick();
        assertTrue(AppRule.waitFor(() -> findText(tall(list), "已预约") != null));
    }

    @Test
    public void aSignUpNoticeOpensTheMatchsOwnNotices() throws Exception {
        State.Account me = app.login();
        State state = app.server().state();
        long gameId = putMatch("千岛湖马拉松", Matches.OFFLINE).get("id").getAsLong();
        Matches.putSignup(state, me.id, gameId);
        // A "signup" notice for a match the user signed up for; the competition notice list opens
        // that match's own notices.
        Messages.putCompetitionNotice(state, me.id, "signup", gameId);
        JsonObject notice = new JsonObject();
        notice.addProperty("source_id", gameId);
        notice.addProperty("title", "领物通知");
        notice.addProperty("content", "请于周六领取参赛物资");
        JsonObject extra = new JsonObject();
        // link_type "open_game_detail" makes the notice open the match detail screen.
        extra.addProperty("link_type", "open_game_detail");
        notice.add("extra", extra);
        // The stored notice is kept so the read mark can be checked on the server object.
        JsonObject stored = Messages.putNotice(state, notice);

        CompetitionNoticeActivity notices = Robolectric.buildActivity(CompetitionNoticeActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        assertTrue(AppRule.waitFor(() -> findText(list, "千岛湖马拉松") != null));
        rowOf(list, "千岛湖马拉松").performClick();
        CompetitionAppliedActivity applied = Robolectric.buildActivity(CompetitionAppliedActivity.class,
                Screens.started(CompetitionAppliedActivity.class.getName())).setup().get();
        RecyclerView own = applied.findViewById(R.id.recyclerView);
        assertTrue(AppRule.waitFor(() -> findText(own, "领物通知") != null));
        rowOf(own, "领物通知").findViewById(R.id.layoutContentItem).performClick();
        assertNotNull(Screens.started("cn.ixvoro.ixvaren.ui.match.saiShiDetail.SaiShiDetailActivity"));
        // Opening the notice marks it read, which shows on the server object as a "read_by" field.
        assertTrue("the notice is read", AppRule.waitFor(() -> stored.has("read_by")));
    }

    private void putActivityPopUp(String page, long rebirthTime) {
        JsonObject pop = new JsonObject();
        // The image is inline as a base64 data URI, so showing the pop-up needs no network fetch.
        pop.addProperty("popup_img_url", "data:image/png;base64,"
                + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
        pop.addProperty("web_url", page);
        pop.addProperty("rebirth_time", rebirthTime);
        // The pop-up goes into the "ad" slot; callers clear "slot:ad" afterwards.
        Messages.putPopup(app.server().state(), "ad", pop);
    }

    /** Gson reflects over the pop-up's Bitmap field: surefire's argLine opens java.lang.ref for it on JDK 17. */
    @Test
    public void anActivityPopUpShowsAtStartAndOpensItsPage() throws Exception {
        app.login();
        // A rebirth_time of 1, whereas the version-failure test passes the current time.
        putActivityPopUp("https://example.org/pages/activity/1", 1);
        try {
            Robolectric.buildActivity(MainTabActivity.class).setup();
            assertTrue(AppRule.waitFor(() -> shownDialog(R.id.iv_pop_bg) != null));
            // Clicking the pop-up's background image opens its web_url in the league activity web
            // screen.
            shownDialog(R.id.iv_pop_bg).findViewById(R.id.iv_pop_bg).performClick();
            Intent page = Screens.started("cn.ixvoro.ixvaren.ui.league.activity.LeagueActivityWebActivity");
            assertNotNull("the pop-up opens its page", page);
        } finally {
            app.server().state().collection("slot:ad").clear();
        }
    }

    @Test
    public void theActivityPopUpStillShowsWhenTheVersionCheckFails() throws Exception {
        app.login();
        putActivityPopUp("https://example.org/pages/activity/3", System.currentTimeMillis());
        // The version handler is swapped for one that always answers with a failure, to show the
        // pop-up does not depend on a successful version check.
        BackendServer.Handler version = app.server().handler("api/apps/version_new");
        app.server().route("api/apps/version_new", (r, s) -> Reply.fail(Reply.CODE_FAILED, "服务繁忙"));
        try {
            Robolectric.buildActivity(MainTabActivity.class).setup();
            assertTrue("the pop-up shows", AppRule.waitFor(() -> shownDialog(R.id.iv_pop_bg) != null));
        } finally {
            // Both the handler and the pop-up slot are restored even if the pop-up never showed.
            app.server().route("api/apps/version_new", version);
            app.server().state().collection("slot:ad").clear();
        }
    }

    @Test
    public void matchTabWithoutMatchesShowsItsEmptyState() throws Exception {
        app.login();
        // With no matches at all, the online match list must show its "暂无赛事" empty state.
        app.server().state().collection("matches").clear();
        MainTabActivity main = openMatchTab();
        RecyclerView list = main.findViewById(R.id.saiShiRecyclerView);
        assertTrue(AppRule.waitFor(() -> findText(list, "暂无赛事") != null));
    }

    @Test
    public void teamBoxWithoutMessagesShowsItsEmptyState() throws Exception {
        app.login();
        // No team applications were put for this account, so the box shows "还没有消息".
        TiXingActivity box = Robolectric.buildActivity(TiXingActivity.class).setup().get();
        assertTrue(AppRule.waitFor(() -> findText(root(box), "还没有消息") != null));
    }

    @Test
    public void openingAPushNotificationOpensItsTargetScreen() throws Exception {
        app.login();
        // The main screen is created first, so the notification is opened while the app is
        // running.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        NotificationMessage message = new NotificationMessage();
        // The extras are the JSON the service reads: a game id, a title and link_type
        // "open_order", which leads to the order screen.
        message.notificationExtras = "{\"game_id\":12,\"title\":\"城市线上跑\",\"extra\":{\"link_type\":\"open_order\"}}";
        new JGPushMessageService().onNotifyMessageOpened(context, message);
        // Lets main-looper work posted by the service run, including posts delayed by up to two
        // seconds, before the started Intent is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent order = Screens.started("cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity");
        assertNotNull("the notice's order screen opens", order);
    }

    @Test
    public void aSharedLinkOpensItsScreen() throws Exception {
        app.login();
        Robolectric.buildActivity(MainTabActivity.class).setup();
        // A shared link arrives as an ACTION_VIEW Intent with the link as its data Uri.
        Robolectric.buildActivity(MiddleFromShareActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/news/1.html"))).setup();
        assertNotNull("a web link opens in the app's web page",
                Screens.started("cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity"));

        // A link to a match detail path with an id opens the match page rather than a web page.
        Robolectric.buildActivity(MiddleFromShareActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/pages/event/gameDetail?id=12"))).setup();
        assertNotNull("a match link opens the match page",
                Screens.started("cn.ixvoro.ixvaren.ui.main.board.UrlActivity"));
    }

    @Test
    public void socialSearchFindsAFeedRowByNameAndClearsItsHistory() throws Exception {
        app.login();
        // Two matches whose names share no keyword, each given a notice so both appear in the
        // social feed.
        for (String name : new String[]{"白堤晨跑团", "苏堤夜骑赛"}) {
            JsonObject notice = new JsonObject();
            notice.addProperty("source_id", putMatch(name, Matches.OFFLINE).get("id").getAsLong());
            notice.addProperty("title", "集合地点变更");
            Messages.putNotice(app.server().state(), notice);
        }
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.linTabChat).performClick();
        main.findViewById(R.id.linearSearch).performClick();
        SocialIntercourseSearchActivity search = Robolectric.buildActivity(SocialIntercourseSearchActivity.class,
                Screens.started(SocialIntercourseSearchActivity.class.getName())).setup().get();
        EditText edit = search.findViewById(R.id.etSearch);
        edit.setText("白堤");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.recyclerViewSocial);
        // Only the row whose name contains the keyword may appear; the other match must be
        // filtered out.
        assertTrue(AppRule.waitFor(() -> findText(list, "白堤晨跑团") != null && findText(list, "苏堤夜骑赛") == null));

        // The search stores its keyword at the head of the "social_key" history list kept by
        // EasyStorer.
        assertEquals("白堤", EasyStorer.get("social_key", new ArrayList<String>()).get(0));
        search.findViewById(R.id.ivDelete).performClick();
        // The delete icon asks for confirmation in a dialog; its R.id.ivDefine button clears the
        // history.
        shownDialog(R.id.ivDefine).findViewById(R.id.ivDefine).performClick();
        assertEquals("the search history is cleared", 0, EasyStorer.get("social_key", new ArrayList<String>()).size());
    }

    @Test
    public void theSecondPopUpClosesIntoTheMatchPopUpWhichOpensItsMatch() throws Exception {
        app.login();
        String png = "data:image/png;base64,"
                + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
        JsonObject pop = new JsonObject();
        pop.addProperty("popup_img_url", png);
        pop.addProperty("web_url", "https://example.org/pages/activity/2");
        pop.addProperty("rebirth_time", System.currentTimeMillis());
        // An "ad2" pop-up with the current time as rebirth_time, shown first.
        Messages.putPopup(app.server().state(), "ad2", pop);
        JsonObject alarm = new JsonObject();
        alarm.addProperty("game_image", png);
        alarm.addProperty("game_id", putMatch("湘湖健步走", Matches.OFFLINE).get("id").getAsLong());
        alarm.addProperty("game_name", "湘湖健步走");
        // A "game_alarm" pop-up for an offline match, shown after the first one is closed.
        Messages.putPopup(app.server().state(), "game_alarm", alarm);
        try {
            Robolectric.buildActivity(MainTabActivity.class).setup();
            assertTrue(AppRule.waitFor(() -> shownDialog(R.id.iv_pop_bg) != null));
            // Closing the first pop-up with R.id.iv_pop_close is what brings up the match pop-up.
            shownDialog(R.id.iv_pop_bg).findViewById(R.id.iv_pop_close).performClick();
            assertTrue("closing it shows the match pop-up", AppRule.waitFor(() -> shownDialog(R.id.iv_pop_btn) != null));
            Dialog ad = shownDialog(R.id.iv_pop_btn);
            assertNotNull(findText(ad.getWindow().getDecorView(), "湘湖健步走"));
            // The match pop-up's button opens that match's detail screen.
            ad.findViewById(R.id.iv_pop_btn).performClick();
            assertNotNull(Screens.started("cn.ixvoro.ixvaren.ui.match.saiShiDetail.SaiShiDetailActivity"));
        } finally {
            // Both pop-up slots are cleared so later main-screen tests start without pop-ups.
            app.server().state().collection("slot:ad2").clear();
            app.server().state().collection("slot:game_alarm").clear();
        }
    }

    @Test
    public void onlineMatchSearchFindsAMatchByNameAndOpensIt() throws Exception {
        app.login();
        putMatch("运河云端马拉松", Matches.ONLINE);
        putMatch("钱江云上骑行", Matches.ONLINE);
        MainTabActivity main = openMatchTab();
        main.findViewById(R.id.linMatchOnline).performClick();
        OnLineMatchV2Activity online = Robolectric.buildActivity(OnLineMatchV2Activity.class,
                Screens.started(OnLineMatchV2Activity.class.getName())).setup().get();
        // The online list's search field opens a separate search screen when clicked.
        online.findViewById(R.id.editText).performClick();
        OnLineMatchV2SearchActivity search = Robolectric.buildActivity(OnLineMatchV2SearchActivity.class,
                Screens.started(OnLineMatchV2SearchActivity.class.getName())).setup().get();
        EditText edit = search.findViewById(R.id.etSearch);
        edit.setText("运河");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.recyclerViewMatch);
        // Only the match whose name contains "运河" may be listed.
        assertTrue(AppRule.waitFor(() -> findText(list, "运河云端马拉松") != null && findText(list, "钱江云上骑行") == null));
        rowOf(list, "运河云端马拉松").findViewById(R.id.layout).performClick();
        assertEquals("运河云端马拉松", Screens.started("cn.ixvoro.ixvaren.ui.main.board.UrlActivity").getStringExtra("赛事Name"));
    }

    @Test
    public void anEndedMatchFoundFromTheCalendarOpensItsReview() throws Exception {
        // A review hosted on the app's own server.
        String review = app.server().url() + "pages/review?game_id=";
        String loaded = reviewOpenedFromTheCalendar("西溪湿地越野赛", review);
        // Own-server reviews are loaded with the app's platform parameter followed by the user's
        // token.
        assertTrue(loaded, loaded.startsWith(review) && loaded.contains("&platform=app&token="));
    }

    /** An ended match's review on another site opens with the app's parameters but without the user's token. */
    @Test
    public void anEndedMatchsReviewOnAnotherSiteGetsNoToken() throws Exception {
        // A review on another host gets the app's parameters with app_version but no token.
        String review = "https://partner.example/pages/review?game_id=";
        String loaded = reviewOpenedFromTheCalendar("良渚遗址越野赛", review);
        assertTrue(loaded, loaded.startsWith(review) && loaded.contains("&platform=app&app_version="));
        assertFalse(loaded, loaded.contains("token="));
    }

    /** An ended match whose review is at review + its id, found by the calendar's search; the url its review page loads. */
    private String reviewOpenedFromTheCalendar(String name, String review) throws Exception {
        // Moves the match into the past: sign-up closed ten days ago and the game ran three to two
        // days ago, so it has ended.
        app.login();
        JsonObject match = putMatch(name, Matches.OFFLINE);
        match.addProperty("sign_start", at(Duration.ofDays(-30)));
        match.addProperty("sign_end", at(Duration.ofDays(-10)));
        match.addProperty("game_start", at(Duration.ofDays(-3)));
        match.addProperty("game_end", at(Duration.ofDays(-2)));
        // The review url is the given prefix followed by the match id, so callers can compare the
        // loaded url against the prefix.
        match.addProperty("retrospect_url", review + match.get("id").getAsLong());
        MainTabActivity main = openMatchTab();
        main.findViewById(R.id.linOfflinMatch).performClick();
        MatchCalendarActivity calendar = Robolectric.buildActivity(MatchCalendarActivity.class,
                Screens.started(MatchCalendarActivity.class.getName())).setup().get();
        ((TitleBar) calendar.findViewById(R.id.title)).getRightView().performClick();
        MatchV2SearchActivity search = Robolectric.buildActivity(MatchV2SearchActivity.class,
                Screens.started(MatchV2SearchActivity.class.getName())).setup().get();
        ((EditText) search.findViewById(R.id.editSearchWord)).setText(name.substring(0, 4));
        search.findViewById(R.id.txtSearch).performClick();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        assertTrue(AppRule.waitFor(() -> findText(list, name) != null));
        // Clicking an ended match's row opens its review page instead of the sign-up page.
        rowOf(list, name).findViewById(R.id.linMain).performClick();
        MatchReviewWebViewActivity page = Robolectric.buildActivity(MatchReviewWebViewActivity.class,
                Screens.started(MatchReviewWebViewActivity.class.getName())).setup().get();
        // Returns the url the review page's web view was given, so each caller can check which
        // parameters were added.
        return ((WebView) page.findViewById(R.id.webView)).getUrl();
    }
}
