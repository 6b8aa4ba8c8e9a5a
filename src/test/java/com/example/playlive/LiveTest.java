/*
 * Drives the live-match screens against the backend's shared state: the live list and LiveActivity
 * with its video, map, ranking and album tabs. It also covers RewardListActivity with its personal
 * and team rankings, the gift and recharge sheets, runner search and follow, and the floating
 * window shown after leaving a playing live. Each test seeds its match with putLiveMatch, plus any
 * gifts, coins, teams or photos, inside a synchronized block on the state. It then polls the UI
 * with AppRule.waitFor and reaches views through recursive tree walks, fragment lookups and the
 * window manager's root views. Tests that swap a backend route or empty a shared collection put
 * the original back in a finally block, because the state outlives each test.
 */
package com.example.playlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean;
import com.ixvaren.realtimelive.ui.RealTimePointFragment;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.playlive.bean.RewardData;
import com.example.playlive.bean.RewardTeamListEntity;
import com.example.playlive.ui.RewardPersonFragment;
import com.example.playlive.ui.RewardTeamFragment;
import com.example.playlive.ui.PlayFragment;
import com.example.playlive.ui.CustomFragment;
import com.example.playlive.ui.RewardListFragment;
import cn.ixvoro.ixvaren.adapter.WBImgListAdapter;
import cn.ixvoro.ixvaren.ui.main.photo.ImageListFragment;

import android.app.Dialog;
import androidx.test.core.app.ApplicationProvider;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.example.playlive.ui.RewardListActivity;
import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.Screens;
import com.example.playlive.ui.LiveListActivity;
import stub.backend.BackendServer;
import stub.backend.Live;
import stub.backend.Matches;
import stub.backend.State;
import stub.backend.Wallet;

/** A live match: opened from the live list, its runners on the live map and in the ranking, gifts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1800dp")
public class LiveTest {

    /**
     * One backend serves the whole class, and its state keeps what earlier tests stored, which is
     * why gift and room lookups below filter by game id.
     */
    @BeforeClass
    public static void backend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    /**
     * The seeding builds its records as JSON text and parses each into a Gson object here.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** A match underway with a live room, one group and two runners on the course; returns its id. */
    private int putLiveMatch(String name) {
        State s = app.server().state();
        DateTimeFormatter time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        synchronized (s) {
            // Game ids come from the live_test_game counter offset by 500. The live, the room's
            // id, the package's game and the runners all use this same number.
            int game = 500 + (int) s.nextId("live_test_game");
            Matches.putLive(s, json("{\"game_id\":" + game + ",\"name\":\"" + name + "\",\"pull_url\":\"rtmp://live.example/501\","
                    + "\"live_count\":12,\"start_time\":\"" + LocalDateTime.now().minusHours(1).format(time)
                    + "\",\"end_time\":\"" + LocalDateTime.now().plusHours(3).format(time) + "\"}"));
            // The room turns on current_point_open and exceptional_list_open, the switches the
            // tests expect to bring in the map tab and the ranking tab.
            Live.putRoom(s, json("{\"id\":" + game + ",\"name\":\"" + name + "\",\"current_point_open\":1,\"exceptional_list_open\":1}"));
            long pack = Live.putPackage(s, game, json("{\"package_name\":\"半程\"}")).get("id").getAsLong();
            // Both runners share the one package. The runner put first is the one the tests expect
            // first on the map and in the ranking, with the latitude 31.2304 checked later.
            Live.putRunner(s, game, json("{\"name\":\"韩梅梅\",\"sex\":2,\"package_id\":" + pack + ",\"latitude\":31.2304,\"longitude\":121.4737}"));
            Live.putRunner(s, game, json("{\"name\":\"李雷\",\"sex\":1,\"package_id\":" + pack + ",\"latitude\":31.2404,\"longitude\":121.4837}"));
            return game;
        }
    }

    /**
     * Depth-first search for a shown TextView whose whole text equals the given text. Children are
     * tried in order and the first match wins. Hidden views never match, so a hit also proves the
     * text is visible.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the text of the first TextView in child order, shown or not, or null when the tree
     * holds none.
     */
    private static String findAny(View view) {
        if (view instanceof TextView) return String.valueOf(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findAny(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /**
     * Only the activity's top-level fragments are searched; the result is the first of the given
     * type, or null.
     */
    private static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Returns false while no tab has that title, so waitFor can poll it until the room's switches
     * have added the tab.
     */
    private static boolean selectTab(TabLayout tabs, String title) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null && title.contentEquals(String.valueOf(tab.getText()))) {
                tab.select();
                return true;
            }
        }
        return false;
    }

    /** The personal ranking's list: RewardPersonFragment's rows, inside the activity or its fragments. */
    private static RecyclerView rankingList(FragmentActivity activity) {
        // The personal ranking sits one level down, as a child fragment of a host, and this
        // returns null until that fragment has a view.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof RewardPersonFragment && c.getView() != null) return c.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static boolean ranks(FragmentActivity activity, String... names) {
        RecyclerView list = rankingList(activity);
        if (list == null) return false;
        List<String> shown = new ArrayList<>();
        // The names come from the adapter's data rather than the drawn rows, so rows off screen
        // count too, and the order must match exactly.
        for (RewardData row : ((BaseQuickAdapter<RewardData, ?>) list.getAdapter()).getData()) shown.add(row.getName());
        return shown.equals(Arrays.asList(names));
    }

    @Test
    public void aLiveMatchOpensFromTheListWithItsRunnersAndRanking() {
        app.login();
        putLiveMatch("城市半程马拉松");
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // the newest live is listed last (other tests of this JVM put theirs before)
        assertTrue("the live is listed", AppRule.waitFor(() -> {
            // Each poll scrolls to the last row, because the newest live is listed last behind
            // lives from earlier tests, and findText only matches rows that are shown.
            if (rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0) rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return findText(rows, "城市半程马拉松") != null;
        }));
        View row = findText(rows, "城市半程马拉松");
        while (row.getParent() != rows) row = (View) row.getParent();
        // The click goes to the row, which is the list's direct child found by climbing from the
        // title text.
        row.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(LiveActivity.class.getName(), opened.getComponent().getClassName());

        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, opened).setup().get();
        // the platform announces the network; the live room then opens its socket
        ConnectivityManager network = live.getSystemService(ConnectivityManager.class);
        // The room's socket is only expected after every registered network callback has been told
        // that the active network is available.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(network.getActiveNetwork());
        }
        assertTrue("the live room's socket opens", AppRule.waitFor(() -> app.server().sockets(Live.ROOM_SOCKET) > 0));
        // A message of type good carries the like count as a string, and the 8 must reach the
        // thumbs-up counter.
        app.server().push(Live.ROOM_SOCKET, "{\"type\":\"good\",\"num\":\"8\"}");
        assertTrue("likes pushed on the room's socket show", AppRule.waitFor(() ->
                "8".contentEquals(((TextView) live.findViewById(R.id.tvNumThumbsUp)).getText())));
        TabLayout tabs = live.findViewById(R.id.tabs);
        assertTrue("the map tab comes from the room's switches", AppRule.waitFor(() -> selectTab(tabs, "轨迹")));
        // The map's view model must hold both runners, with the first at its seeded latitude,
        // before the map counts as loaded.
        assertTrue("the runners are placed on the live map", AppRule.waitFor(() -> {
            RealTimePointFragment map = fragment(live, RealTimePointFragment.class);
            List<PlayerPositionBean> shown = map == null ? null : map.realTimePointViewModel.getPlayerPositionListLiveData().getValue();
            return shown != null && shown.size() == 2 && "韩梅梅".equals(shown.get(0).getName())
                    && shown.get(0).getLatitude() == 31.2304;
        }));

        // The ranking tab is already present once the map tab was, so a single select is enough
        // here.
        assertTrue(selectTab(tabs, "人气榜"));
        assertTrue("the ranking lists the runners", AppRule.waitFor(() -> ranks(live, "韩梅梅", "李雷")));
    }

    /** The gift on offer (the sheet picks the first): flowers for 10 coins. */
    private static void putFlowers(State s) {
        // Adds the 10-coin gift only when the list is empty, so repeated calls in this JVM keep
        // one gift and the sheet's first gift stays the 10-coin one. Callers hold the state's
        // lock.
        if (s.collection("live_gifts").isEmpty()) {
            Live.putGift(s, json("{\"name\":\"鲜花\",\"price\":\"10\",\"img\":\"\"}"));
        }
    }

    /** The text of the last toast (the app's toasts carry their own text view). */
    private static String lastToast() {
        // Null when no toast has been shown.
        return ShadowToast.getLatestToast() == null ? null : findAny(ShadowToast.getLatestToast().getView());
    }

    private static List<JsonObject> giftsIn(State s, int game) {
        // Keeps only gifts whose activity_id is this game, since gifts sent by earlier tests stay
        // in the list. Callers hold the state's lock while it reads.
        List<JsonObject> sent = new ArrayList<>();
        for (JsonObject g : Live.gifts(s)) if (g.get("activity_id").getAsInt() == game) sent.add(g);
        return sent;
    }

    private RewardListActivity openRanking(int game) {
        // With packType 0 the screen opens the personal ranking. Returning only after both runners
        // are listed means position 0 is the first runner.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RewardListActivity.class)
                .putExtra("gameName", "城市半程马拉松").putExtra("gameId", game).putExtra("packType", 0);
        RewardListActivity ranking = Robolectric.buildActivity(RewardListActivity.class, intent).setup().get();
        assertTrue("the ranking lists the runners", AppRule.waitFor(() -> ranks(ranking, "韩梅梅", "李雷")));
        return ranking;
    }

    /** Opens the gift sheet from the first runner's row once the viewer's coins are known there. */
    private Dialog giftSheetForFirst(RewardListActivity ranking, String coins) {
        View row = rankingList(ranking).findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.giftImage).performClick();
        // The wait requires the sheet's balance to equal the seeded coins, so the viewer's coins
        // have loaded before the caller taps give.
        assertTrue("the gift sheet shows the coins", AppRule.waitFor(() -> {
            Dialog sheet = ShadowDialog.getLatestDialog();
            TextView balance = sheet == null ? null : sheet.findViewById(R.id.tv_balance);
            return sheet != null && sheet.isShowing() && balance != null && coins.contentEquals(balance.getText());
        }));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aGiftSentFromTheRankingIsRecordedAndShown() {
        State.Account user = app.login();
        int game = putLiveMatch("湖畔十公里");
        State s = app.server().state();
        synchronized (s) {
            putFlowers(s);
            Live.putCoins(s, user.id, 100);
        }
        RewardListActivity ranking = openRanking(game);
        // The seeded 100 coins show on the sheet, and give sends its first gift, the 10-coin
        // flowers, to the first runner.
        giftSheetForFirst(ranking, "100").findViewById(R.id.idTvGiveGift).performClick();

        assertTrue("the gift is recorded for the runner", AppRule.waitFor(() -> {
            synchronized (s) {
                List<JsonObject> sent = giftsIn(s, game);
                return sent.size() == 1 && "韩梅梅".equals(sent.get(0).get("player_name").getAsString());
            }
        }));
        synchronized (s) {
            // 100 - 10 = 90 coins are left.
            assertEquals(90, Live.balance(s, user.id));
        }
        assertTrue(AppRule.waitFor(() -> "送礼物成功".equals(lastToast())));
        assertTrue("the runner's row shows the gift's coins", AppRule.waitFor(() -> {
            RecyclerView.ViewHolder first = rankingList(ranking).findViewHolderForAdapterPosition(0);
            // The row's reward text is the gift's 10 coins followed by a space.
            return first != null && "10 ".contentEquals(((TextView) first.itemView.findViewById(R.id.moneyReward)).getText());
        }));
    }

    @Test
    public void aGiftDearerThanTheCoinsIsRefused() {
        State.Account user = app.login();
        int game = putLiveMatch("湖畔十公里");
        State s = app.server().state();
        synchronized (s) {
            putFlowers(s);
            // 5 coins against a 10-coin gift: the sheet must refuse with the top-up toast and
            // record nothing.
            Live.putCoins(s, user.id, 5);
        }
        giftSheetForFirst(openRanking(game), "5").findViewById(R.id.idTvGiveGift).performClick();
        assertTrue(AppRule.waitFor(() -> "余额不足，请充值".equals(lastToast())));
        synchronized (s) {
            assertTrue(giftsIn(s, game).isEmpty());
        }
    }

    private static RewardTeamFragment teamFragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof RewardTeamFragment && c.getView() != null) return (RewardTeamFragment) c;
            }
        }
        return null;
    }

    private static RecyclerView teamList(FragmentActivity activity) {
        RewardTeamFragment team = teamFragment(activity);
        // Null until the team fragment has a view, so callers poll it through waitFor or
        // teamsShown.
        return team == null ? null : team.getView().findViewById(R.id.recyclerView);
    }

    /** The team ranking's rows as "name:likes". */
    @SuppressWarnings("unchecked")
    private static List<String> teamsShown(FragmentActivity activity) {
        // Builds name:likes strings from the adapter's data in order. The list stays empty while
        // the team list is absent, so equals checks fail quietly during polling.
        List<String> shown = new ArrayList<>();
        RecyclerView list = teamList(activity);
        if (list != null) {
            for (RewardTeamListEntity.RewardTeamItem row
                    : ((BaseQuickAdapter<RewardTeamListEntity.RewardTeamItem, ?>) list.getAdapter()).getData()) {
                shown.add(row.getTeam_name() + ":" + row.getLike_count());
            }
        }
        return shown;
    }

    @Test
    public void aTeamLikedInTheTeamRankingCountsAndLeadsByLikes() {
        State.Account user = app.login();
        int game = putLiveMatch("山地接力赛");
        State s = app.server().state();
        synchronized (s) {
            Live.putTeam(s, game, json("{\"team_name\":\"飞驰跑团\"}"));
            Live.putTeam(s, game, json("{\"team_name\":\"晨风跑团\"}"));
        }
        // With packType 1, clicking tvTeam switches the screen to the team ranking, whose teams
        // are listed in the order they were put.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RewardListActivity.class)
                .putExtra("gameName", "山地接力赛").putExtra("gameId", game).putExtra("packType", 1);
        RewardListActivity ranking = Robolectric.buildActivity(RewardListActivity.class, intent).setup().get();
        ranking.findViewById(R.id.tvTeam).performClick();
        assertTrue("the team ranking lists the teams", AppRule.waitFor(() ->
                teamsShown(ranking).equals(Arrays.asList("飞驰跑团:0", "晨风跑团:0"))));

        // The result is not asserted; the wait only gives row 1 time to be laid out before its
        // like button is tapped.
        AppRule.waitFor(() -> teamList(ranking).findViewHolderForAdapterPosition(1) != null);
        teamList(ranking).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlLick).performClick();
        assertTrue("the like is counted", AppRule.waitFor(() ->
                teamsShown(ranking).equals(Arrays.asList("飞驰跑团:0", "晨风跑团:1"))));
        // tvLike sorts by likes, so the second team, with 1 like, moves above the first, which has
        // 0.
        teamFragment(ranking).getView().findViewById(R.id.tvLike).performClick();
        assertTrue("sorted by likes", AppRule.waitFor(() ->
                teamsShown(ranking).equals(Arrays.asList("晨风跑团:1", "飞驰跑团:0"))));
    }

    /** The team ranking sorted again before the first sort is answered shows each team once. */
    @Test
    public void aTeamRankingSortedAgainBeforeItsAnswerShowsEachTeamOnce() {
        app.login();
        int game = putLiveMatch("山地接力赛");
        State s = app.server().state();
        synchronized (s) {
            Live.putTeam(s, game, json("{\"team_name\":\"飞驰跑团\"}"));
            Live.putTeam(s, game, json("{\"team_name\":\"晨风跑团\"}"));
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RewardListActivity.class)
                .putExtra("gameName", "山地接力赛").putExtra("gameId", game).putExtra("packType", 1);
        RewardListActivity ranking = Robolectric.buildActivity(RewardListActivity.class, intent).setup().get();
        ranking.findViewById(R.id.tvTeam).performClick();
        List<String> both = Arrays.asList("飞驰跑团:0", "晨风跑团:0");
        assertTrue(AppRule.waitFor(() -> teamsShown(ranking).equals(both)));
        // The original handler is kept so the wrapper can delegate to it and the finally block can
        // restore it for later tests.
        BackendServer.Handler teams = app.server().handler("api/popularity/team_list");
        AtomicInteger answered = new AtomicInteger();
        app.server().route("api/popularity/team_list", (r, st) -> {   // the sort by points is answered a moment later
            // Only requests with sort_by=points are held back by 300 ms, so the likes answer comes
            // back first and the points answer after it.
            if ("points".equals(r.param("sort_by"))) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            answered.incrementAndGet();
            return teams.handle(r, st);
        });
        try {
            teamFragment(ranking).getView().findViewById(R.id.tvLike).performClick();
            teamFragment(ranking).getView().findViewById(R.id.tvPoints).performClick();
            // Both requests must be answered, and settle then lets the late points answer reach
            // the list before it is compared.
            assertTrue(AppRule.waitFor(() -> answered.get() == 2));
            AppRule.settle();
            // Both teams have zero likes and points, so the right result is the two original rows
            // with no duplicates left by the overlapping answers.
            assertEquals("each team once", both, teamsShown(ranking));
        } finally {
            app.server().route("api/popularity/team_list", teams);
        }
    }

    /** The live screen of a new live match with that tab switched on, as the match list opens it. */
    private LiveActivity openLive(int game, String name, String tabSwitch) {
        return liveController(game, name, tabSwitch).get();
    }

    private org.robolectric.android.controller.ActivityController<LiveActivity> liveController(int game, String name, String tabSwitch) {
        synchronized (app.server().state()) {
            // Turns the given tab switch on in this game's room before the screen opens, so the
            // screen builds that tab from the room's switches.
            for (JsonObject room : app.server().state().collection("live_rooms")) {
                if (room.get("id").getAsInt() == game) room.addProperty(tabSwitch, 1);
            }
        }
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The screen is opened through LiveActivity's forward from a plain activity. The intent
        // forward starts is taken from that activity's shadow and then built with setup.
        LiveActivity.Companion.forward(from, game, null, "rtmp://live.example/" + game, name, "", "", "12");
        // Returning the controller lets tests drive pause, stop, restart, recreate and destroy
        // themselves.
        return Robolectric.buildActivity(LiveActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** The video tab, when the room is live (app_open). */
    private PlayFragment openVideoTab(LiveActivity live) {
        TabLayout tabs = live.findViewById(R.id.tabs);
        // The video tab, titled 直播, is expected once app_open is set on the room, and the fragment
        // is returned only after its view exists.
        assertTrue("the video tab is shown for a live room", AppRule.waitFor(() -> selectTab(tabs, "直播")));
        assertTrue(AppRule.waitFor(() -> fragment(live, PlayFragment.class) != null && fragment(live, PlayFragment.class).getView() != null));
        return fragment(live, PlayFragment.class);
    }

    @Test
    public void aRunnerFoundInTheLiveRoomSearch() {
        app.login();
        PlayFragment video = openVideoTab(openLive(putLiveMatch("江畔夜跑"), "江畔夜跑", "app_open"));
        video.getView().findViewById(R.id.linearSearchPlayer).performClick();
        assertTrue(AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog search = ShadowDialog.getLatestDialog();
        RecyclerView results = search.findViewById(R.id.recyclerSearchPlayerResult);
        // Before any query the search dialog lists both runners of the match.
        assertTrue("all runners before a search", AppRule.waitFor(() -> results.getAdapter().getItemCount() == 2));
        ((TextView) search.findViewById(R.id.editPlayerName)).setText("李");
        // A one-character query matches only the second runner. The next query matches nobody, so
        // the dialog shows its empty text instead of rows.
        search.findViewById(R.id.btnSearchPlayer).performClick();
        assertTrue("the runner searched for", AppRule.waitFor(() -> results.getAdapter().getItemCount() == 1
                && findText(results, "李雷") != null));
        ((TextView) search.findViewById(R.id.editPlayerName)).setText("王");
        search.findViewById(R.id.btnSearchPlayer).performClick();
        assertTrue("nobody found", AppRule.waitFor(() -> findText(results, "没有搜索到选手") != null));
    }

    @Test
    public void thePhotoTabShowsTheAlbumNewestFirst() {
        app.login();
        int game = putLiveMatch("古城半马");
        synchronized (app.server().state()) {
            // The finish photo is put second, so newest first places it at index 0 of the album.
            Live.putPhoto(app.server().state(), game, json("{\"logo_name\":\"https://img.example/start.jpg\",\"width\":400,\"height\":300}"));
            Live.putPhoto(app.server().state(), game, json("{\"logo_name\":\"https://img.example/finish.jpg\",\"width\":400,\"height\":300}"));
        }
        LiveActivity live = openLive(game, "古城半马", "phototext_streaming_open");
        TabLayout tabs = live.findViewById(R.id.tabs);
        assertTrue("the photo tab comes from the room's switches", AppRule.waitFor(() -> selectTab(tabs, "相册")));
        assertTrue("the album is listed newest first", AppRule.waitFor(() -> {
            // The album is an ImageListFragment child of the CustomFragment tab, and its list id
            // comes from the app module's R class.
            for (Fragment f : live.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof CustomFragment)) continue;
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof ImageListFragment && c.getView() != null) {
                        WBImgListAdapter album = (WBImgListAdapter) ((RecyclerView) c.getView().findViewById(
                                cn.ixvoro.ixvaren.R.id.wb_photo_list)).getAdapter();
                        return album.getItemCount() == 2 && "https://img.example/finish.jpg".equals(album.getImages().get(0).logo_name);
                    }
                }
            }
            return false;
        }));
    }

    @Test
    public void theVideoTabPlaysTheRoomsStreamUntilTheScreenCloses() throws Exception {
        app.login();
        int game = putLiveMatch("滨江十公里");
        org.robolectric.android.controller.ActivityController<LiveActivity> screen = liveController(game, "滨江十公里", "app_open");
        PlayFragment video = openVideoTab(screen.get());
        // The player is private and is read by reflection. isPlaying reports 1 while the stream
        // plays and 0 after the screen is destroyed.
        java.lang.reflect.Field field = PlayFragment.class.getDeclaredField("mLivePlayer");
        field.setAccessible(true);
        com.tencent.live2.V2TXLivePlayer player = (com.tencent.live2.V2TXLivePlayer) field.get(video);
        assertEquals(1, player.isPlaying());
        screen.pause().stop().destroy();
        assertEquals(0, player.isPlaying());
    }

    /**
     * A live room opened by its live id (a web page's link) and then turned: its socket, dropped while
     * the phone is offline, opens again when the network comes back.
     */
    @Test
    public void aTurnedLiveRoomOpensItsSocketAgainWhenTheNetworkComesBack() throws Exception {
        app.login();
        int game = putLiveMatch("外滩夜跑");
        State s = app.server().state();
        // liveId stays 0 when no lives record names this game.
        int liveId = 0;
        synchronized (s) {
            for (JsonObject room : s.collection("live_rooms")) {
                if (room.get("id").getAsInt() == game) {   // the video tab only
                    room.addProperty("app_open", 1);
                    room.addProperty("current_point_open", 0);
                    room.addProperty("exceptional_list_open", 0);
                }
            }
            // The room is opened by its live id, which is looked up in the lives collection
            // through the record's game_id.
            for (JsonObject l : s.collection("lives")) if (l.has("game_id") && l.get("game_id").getAsInt() == game) liveId = l.get("live_id").getAsInt();
        }
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        LiveActivity.Companion.forward(from, liveId);
        org.robolectric.android.controller.ActivityController<LiveActivity> screen =
                Robolectric.buildActivity(LiveActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        ConnectivityManager network = screen.get().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(network.getActiveNetwork());
        }
        openVideoTab(screen.get());
        assertTrue("the room's socket opens", AppRule.waitFor(() -> app.server().sockets(Live.ROOM_SOCKET) > 0));

        // recreate rebuilds the activity as a configuration change does, after which the video tab
        // and the room's socket must come back.
        screen.recreate();
        openVideoTab(screen.get());
        assertTrue(AppRule.waitFor(() -> app.server().sockets(Live.ROOM_SOCKET) > 0));
        // offline: the app's DNS check fails (it can't for the stand-in's address, so its result is set)
        java.lang.reflect.Field available = com.dortaza.net.receiver.NetworkReceiverVM.class.getDeclaredField("isAvailable");
        available.setAccessible(true);
        // isAvailable is a static field, hence the null owner. Setting it to false makes the app
        // treat the phone as offline.
        available.setBoolean(null, false);
        try {
            // The server drops the socket, and then 3 s of main-looper time pass so that any
            // reconnect timer could fire. With the network marked down, the count must stay at 0.
            app.server().drop(Live.ROOM_SOCKET);
            assertTrue(AppRule.waitFor(() -> app.server().sockets(Live.ROOM_SOCKET) == 0));
            AppRule.settle();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            AppRule.settle();
            assertEquals("offline the socket stays closed", 0, app.server().sockets(Live.ROOM_SOCKET));
        } finally {
            // The network is announced again even when the offline check fails, and the wait after
            // the finally block expects the socket to reopen.
            network = screen.get().getSystemService(ConnectivityManager.class);
            for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
                callback.onAvailable(network.getActiveNetwork());
            }
        }
        assertTrue("back online the socket opens again", AppRule.waitFor(() -> app.server().sockets(Live.ROOM_SOCKET) > 0));
    }

    /** A runner of the match with an account of their own, to be followed. */
    private long putRunnerWithAccount(int game, String name) {
        State s = app.server().state();
        synchronized (s) {
            // The runner's user_id links it to a new account, which becomes the follow target and
            // is returned.
            long account = s.newAccount().id;
            Live.putRunner(s, game, json("{\"name\":\"" + name + "\",\"sex\":1,\"user_id\":" + account + "}"));
            return account;
        }
    }

    /**
     * Scans the follows collection under the state's lock for a record from user to other.
     */
    private boolean follows(long user, long other) {
        State s = app.server().state();
        synchronized (s) {
            for (JsonObject f : s.collection("follows")) {
                if (f.get("user_id").getAsLong() == user && f.get("target_id").getAsLong() == other) return true;
            }
            return false;
        }
    }

    @Test
    public void aRunnerFoundInTheSearchIsFollowedAndGetsTheGiftSheet() {
        State.Account user = app.login();
        int game = putLiveMatch("湖滨夜跑");
        long runner = putRunnerWithAccount(game, "王强");
        openVideoTab(openLive(game, "湖滨夜跑", "app_open")).getView().findViewById(R.id.linearSearchPlayer).performClick();
        assertTrue(AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog search = ShadowDialog.getLatestDialog();
        RecyclerView results = search.findViewById(R.id.recyclerSearchPlayerResult);
        // Three runners: the two seeded by putLiveMatch and the one with an account.
        assertTrue("the match's runners listed", AppRule.waitFor(() -> results.getAdapter().getItemCount() == 3));
        ((TextView) search.findViewById(R.id.editPlayerName)).setText("王强");
        search.findViewById(R.id.btnSearchPlayer).performClick();
        assertTrue(AppRule.waitFor(() -> results.getAdapter().getItemCount() == 1 && results.findViewHolderForAdapterPosition(0) != null));
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBoxFocus).performClick();
        assertTrue("the follow is recorded and the list shows it", AppRule.waitFor(() -> follows(user.id, runner)
                && ((com.example.playlive.adapter.SearchPlayerResultAdapter) results.getAdapter()).getItem(0).getFollow_status() == 2));

        AppRule.waitFor(() -> results.findViewHolderForAdapterPosition(0) != null && !results.hasPendingAdapterUpdates());   // laid out again: a tap lands
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue("the gift sheet opens for the runner", AppRule.waitFor(() -> {
            Dialog sheet = ShadowDialog.getLatestDialog();
            TextView name = sheet == null ? null : sheet.findViewById(R.id.tv_user_nameme);
            // sheet != search requires a new dialog for the gift sheet, not the search dialog
            // still showing.
            return sheet != search && sheet.isShowing() && name != null && "王强".contentEquals(name.getText());
        }));
    }

    /** The views of every window shown (dialogs, popups, floating windows). */
    private static List<View> windows() {
        // Dialogs, popups and the floating window each have a root view here, which is how the
        // popup list and the floating window are found.
        return WindowManagerGlobal.getInstance().getWindowViews();
    }

    /**
     * Depth-first search for a ListView whose adapter is an instance of the given class; popupList
     * returns the first such list that is shown in any window.
     */
    private static ListView listIn(View view, Class<?> adapter) {
        if (view instanceof ListView && adapter.isInstance(((ListView) view).getAdapter())) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ListView popupList(Class<?> adapter) {
        for (View w : windows()) {
            ListView list = listIn(w, adapter);
            if (list != null && list.isShown()) return list;
        }
        return null;
    }

    @Test
    public void aRunnerSearchedOnTheLiveMapIsFollowed() {
        State.Account user = app.login();
        int game = putLiveMatch("湖滨夜跑");
        long runner = putRunnerWithAccount(game, "赵刚");
        LiveActivity live = openLive(game, "湖滨夜跑", "current_point_open");
        assertTrue(AppRule.waitFor(() -> selectTab(live.findViewById(R.id.tabs), "轨迹")));
        assertTrue(AppRule.waitFor(() -> fragment(live, RealTimePointFragment.class) != null
                && fragment(live, RealTimePointFragment.class).getView() != null));
        TextView name = fragment(live, RealTimePointFragment.class).getView().findViewById(R.id.editPlayerName);
        name.setText("赵刚");
        // The map's search runs from the keyboard's search action on the name field.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Class<?> found = com.ixvaren.realtimelive.adapter.SearchPlayerFocusAdapter.class;
        // The popup must hold exactly one item, laid out as one child, and that item's name text
        // ends with a space.
        assertTrue("the runner is listed", AppRule.waitFor(() -> popupList(found) != null
                && popupList(found).getCount() == 1 && popupList(found).getChildCount() == 1
                && findText(popupList(found), "赵刚 ") != null));
        // The follow box starts unchecked for a runner the viewer does not follow yet.
        CheckBox follow = popupList(found).getChildAt(0).findViewById(R.id.checkBoxFocus);
        assertTrue(!follow.isChecked());
        follow.performClick();
        assertTrue("the follow is recorded", AppRule.waitFor(() -> follows(user.id, runner)));
    }

    @Test
    public void aGiftSentToATeamInTheLiveRoomIsRecordedAndTheSheetOffersRecharges() {
        State.Account user = app.login();
        int game = putLiveMatch("环湖接力");
        State s = app.server().state();
        long team;
        synchronized (s) {
            // is_team is set on this game's room. The team, the 10-coin gift, 50 coins for the
            // viewer and a recharge product of 60 points priced 6 are seeded under the same lock.
            for (JsonObject room : s.collection("live_rooms")) if (room.get("id").getAsInt() == game) room.addProperty("is_team", 1);
            team = Live.putTeam(s, game, json("{\"team_name\":\"追风跑团\"}")).get("id").getAsLong();
            putFlowers(s);
            Live.putCoins(s, user.id, 50);
            Wallet.putProduct(s, json("{\"name\":\"60步币\",\"points\":60,\"price\":\"6\"}"));
        }
        LiveActivity live = openLive(game, "环湖接力", "exceptional_list_open");
        assertTrue(AppRule.waitFor(() -> selectTab(live.findViewById(R.id.tabs), "人气榜")));
        assertTrue(AppRule.waitFor(() -> fragment(live, RewardListFragment.class) != null && fragment(live, RewardListFragment.class).getView() != null));
        // Inside the live room the ranking is a RewardListFragment, and its tvTeam switches it to
        // the team list.
        fragment(live, RewardListFragment.class).getView().findViewById(R.id.tvTeam).performClick();
        assertTrue("the team is listed", AppRule.waitFor(() -> teamsShown(live).equals(Arrays.asList("追风跑团:0"))
                && teamList(live).findViewHolderForAdapterPosition(0) != null));
        teamList(live).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.giftImage).performClick();
        assertTrue("the gift sheet names the team", AppRule.waitFor(() -> {
            Dialog sheet = ShadowDialog.getLatestDialog();
            TextView name = sheet == null ? null : sheet.findViewById(R.id.tv_user_nameme);
            TextView balance = sheet == null ? null : sheet.findViewById(R.id.tv_balance);
            // The sheet must name the team and show the seeded 50 coins before give is tapped.
            return sheet.isShowing() && "追风跑团".contentEquals(name.getText()) && "50".contentEquals(balance.getText());
        }));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.idTvGiveGift).performClick();
        assertTrue("the gift is recorded for the team", AppRule.waitFor(() -> {
            synchronized (s) {
                List<JsonObject> sent = giftsIn(s, game);
                return sent.size() == 1 && sent.get(0).get("team_id").getAsLong() == team
                        && "追风跑团".equals(sent.get(0).get("team_name").getAsString());
            }
        }));
        assertTrue(AppRule.waitFor(() -> "送礼物成功".equals(lastToast())));
        synchronized (s) {
            // 50 - 10 = 40 coins.
            assertEquals(40, Live.balance(s, user.id));
        }

        sheet.findViewById(R.id.txtCharge).performClick();
        assertTrue("the recharge sheet lists the products", AppRule.waitFor(() -> {
            Dialog products = ShadowDialog.getLatestDialog();
            RecyclerView list = products == null ? null : products.findViewById(R.id.rv_product);
            // The product's row must show its 60 points and its price of 6 with the sheet's units.
            return list != null && products.isShowing() && findText(list, "60派币") != null && findText(list, "6元") != null;
        }));
    }

    @Test
    public void theClimbChartOfTheLiveMapShowsTheRouteHeights() {
        app.login();
        int game = putLiveMatch("翠湖山径");
        State s = app.server().state();
        synchronized (s) {
            for (JsonObject p : s.collection("live_packages")) {
                if (p.get("game_id").getAsInt() == game) {
                    // Each route point is longitude, latitude and height. The heights 12, 35 and
                    // 20 are what the chart must plot, in route order.
                    p.add("route", JsonParser.parseString("[[121.47,31.23,12],[121.48,31.24,35],[121.49,31.25,20]]"));
                }
            }
        }
        LiveActivity live = openLive(game, "翠湖山径", "current_point_open");
        assertTrue(AppRule.waitFor(() -> selectTab(live.findViewById(R.id.tabs), "轨迹")));
        assertTrue("the route is loaded", AppRule.waitFor(() -> {
            RealTimePointFragment map = fragment(live, RealTimePointFragment.class);
            return map != null && map.getView() != null && map.realTimePointViewModel.getAllPointsDataLiveData().getValue() != null;
        }));
        int normal = Screens.mapFill(live);   // the map opens on the normal layer; 图层 brings the satellite one, where the white 海拔图 and time read
        Screens.tap(live, R.id.txtChangeType);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 4.5 is the WCAG minimum contrast ratio for normal text.
        assertTrue("on satellite: " + Screens.mapWordsContrast(live),
                Screens.mapFill(live) != normal && Screens.mapWordsContrast(live) >= 4.5);
        fragment(live, RealTimePointFragment.class).getView().findViewById(R.id.txtClimbChart).performClick();
        assertTrue("the chart plots the heights", AppRule.waitFor(() -> {
            com.ixvaren.realtimelive.ui.lineChart.HeightLineChartFragment chart = (com.ixvaren.realtimelive.ui.lineChart.HeightLineChartFragment)
                    fragment(live, RealTimePointFragment.class).getChildFragmentManager().getFragments().stream()
                            .filter(f -> f instanceof com.ixvaren.realtimelive.ui.lineChart.HeightLineChartFragment).findFirst().orElse(null);
            com.ixvaren.realtimelive.ui.lineChart.MyLineChart line = chart == null || chart.getView() == null ? null
                    : chart.getView().findViewById(R.id.lineChart);
            if (line == null || !line.isShown() || line.getData() == null) return false;
            List<Float> heights = new ArrayList<>();
            // Only the chart's first data set is read, as the y values of its entries in order.
            com.github.mikephil.charting.interfaces.datasets.ILineDataSet set = line.getData().getDataSetByIndex(0);
            for (int i = 0; i < set.getEntryCount(); i++) heights.add(set.getEntryForIndex(i).getY());
            return heights.equals(Arrays.asList(12f, 35f, 20f));
        }));
    }

    @Test
    public void theLiveMapAsksForThePositionsAgainAfterAFailedRefresh() {
        app.login();
        int game = putLiveMatch("松江夜跑");
        LiveActivity live = openLive(game, "松江夜跑", "current_point_open");
        assertTrue(AppRule.waitFor(() -> selectTab(live.findViewById(R.id.tabs), "轨迹")));
        assertTrue("the runners are placed", AppRule.waitFor(() -> {
            RealTimePointFragment map = fragment(live, RealTimePointFragment.class);
            return map != null && map.getView() != null && map.realTimePointViewModel.getPlayerPositionListLiveData().getValue() != null;
        }));
        // Settling before the route is swapped keeps requests from the first load out of the
        // count.
        AppRule.settle();
        BackendServer.Handler positions = app.server().handler("position/liveuserposapp3");
        AtomicInteger asked = new AtomicInteger();
        app.server().route("position/liveuserposapp3", (r, st) -> asked.incrementAndGet() == 1   // the next refresh meets a gateway error
                ? stub.backend.Reply.bytes(502, "text/html", "<html>502 Bad Gateway</html>".getBytes(java.nio.charset.StandardCharsets.UTF_8))
                : positions.handle(r, st));
        try {
            // 30 s of main-looper time sends the next refresh, which meets the 502. Another 30 s
            // must send it again.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
            assertTrue("the refresh is sent", AppRule.waitFor(() -> asked.get() == 1));
            AppRule.settle();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
            assertTrue("30 s after the failure it is sent again", AppRule.waitFor(() -> asked.get() == 2));
        } finally {
            app.server().route("position/liveuserposapp3", positions);
        }
    }

    @Test
    public void theLiveMapAsksNothingMoreOnceClosedDuringARefresh() throws Exception {
        app.login();
        int game = putLiveMatch("松江夜跑");
        org.robolectric.android.controller.ActivityController<LiveActivity> screen = liveController(game, "松江夜跑", "current_point_open");
        assertTrue(AppRule.waitFor(() -> selectTab(screen.get().findViewById(R.id.tabs), "轨迹")));
        assertTrue("the runners are placed", AppRule.waitFor(() -> {
            RealTimePointFragment map = fragment(screen.get(), RealTimePointFragment.class);
            return map != null && map.getView() != null && map.realTimePointViewModel.getPlayerPositionListLiveData().getValue() != null;
        }));
        AppRule.settle();
        BackendServer.Handler positions = app.server().handler("position/liveuserposapp3");
        AtomicInteger asked = new AtomicInteger();
        // The latch holds the first refresh inside the handler for up to 5 s, so the screen can
        // close while that request is in flight.
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        app.server().route("position/liveuserposapp3", (r, st) -> {   // the next refresh is answered only after the screen closed
            if (asked.incrementAndGet() == 1) {
                try {
                    held.await(5, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return positions.handle(r, st);
        });
        try {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
            assertTrue("the refresh is sent", AppRule.waitFor(() -> asked.get() == 1));
            // The screen is destroyed before the held answer is released, and then 60 s of looper
            // time pass. A count still at 1 means no refresh was sent after closing.
            screen.pause().stop().destroy();
            held.countDown();
            AppRule.settle();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
            AppRule.settle();
            assertEquals("nothing is asked for after the screen closed", 1, asked.get());
        } finally {
            // A second count down does nothing once the latch is at zero, and it frees a held
            // handler thread if the test failed earlier.
            held.countDown();
            app.server().route("position/liveuserposapp3", positions);
        }
    }

    /**
     * Reads a field declared on exactly the given class, not on its superclasses; a null owner
     * reads a static field.
     */
    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * A shown window that holds videoViewLive counts as the floating window.
     */
    private static boolean floatingWindowShown() {
        for (View w : windows()) if (w.findViewById(R.id.videoViewLive) != null && w.isShown()) return true;
        return false;
    }

    @Test
    public void leavingAPlayingLiveOpensTheFloatingWindowUntilTheViewerComesBack() throws Exception {
        app.login();
        int game = putLiveMatch("夜光十公里");
        org.robolectric.android.controller.ActivityController<LiveActivity> screen = liveController(game, "夜光十公里", "app_open");
        PlayFragment video = openVideoTab(screen.get());
        // the stream comes in: the player reports its bitrate and size
        com.tencent.live2.V2TXLivePlayer player = (com.tencent.live2.V2TXLivePlayer) field(PlayFragment.class, video, "mLivePlayer");
        com.tencent.live2.V2TXLiveDef.V2TXLivePlayerStatistics stream = new com.tencent.live2.V2TXLiveDef.V2TXLivePlayerStatistics();
        stream.videoBitrate = 900;
        stream.width = 1280;
        stream.height = 720;
        ((com.tencent.live2.V2TXLivePlayerObserver) field(player.getClass(), player, "observer")).onStatisticsUpdate(player, stream);
        // With overlay permission granted, leaving is expected to show the floating window
        // directly, with no permission prompt.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);

        screen.pause().stop();
        assertTrue("the floating window shows the live", AppRule.waitFor(LiveTest::floatingWindowShown));
        // The floating window has its own player, held in a static field of SuspensionWindowUtil.
        com.tencent.live2.V2TXLivePlayer small = (com.tencent.live2.V2TXLivePlayer) field(
                com.example.playlive.util.SuspensionWindowUtil.class, null, "mLivePlayer");
        assertEquals(1, small.isPlaying());

        screen.restart().resume();
        assertTrue("back on the screen the window closes", AppRule.waitFor(() -> !floatingWindowShown()));
        // Coming back closes the window and stops its player, and leaving again must open it
        // again.
        assertEquals(0, small.isPlaying());
        screen.pause().stop();
        assertTrue("leaving again opens it again", AppRule.waitFor(LiveTest::floatingWindowShown));
        for (View w : windows()) if (w.findViewById(R.id.btnClose) != null && w.isShown()) w.findViewById(R.id.btnClose).performClick();
        assertTrue("its close button closes it", AppRule.waitFor(() -> !floatingWindowShown()));
        screen.destroy();
    }

    /** The floating-window permission prompt, when it is the dialog shown last. */
    private static Dialog floatingWindowPrompt() {
        // The latest dialog counts only while it is showing and holds the overlay permission
        // prompt's text.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && findText(d.getWindow().getDecorView(), "开启悬浮窗权限，体验小窗口功能") != null ? d : null;
    }

    @Test
    public void aCancelledFloatingWindowPromptIsAskedAgainOnTheNextLeave() throws Exception {
        app.login();
        int game = putLiveMatch("星光五公里");
        org.robolectric.android.controller.ActivityController<LiveActivity> screen = liveController(game, "星光五公里", "app_open");
        PlayFragment video = openVideoTab(screen.get());
        com.tencent.live2.V2TXLivePlayer player = (com.tencent.live2.V2TXLivePlayer) field(PlayFragment.class, video, "mLivePlayer");
        com.tencent.live2.V2TXLiveDef.V2TXLivePlayerStatistics stream = new com.tencent.live2.V2TXLiveDef.V2TXLivePlayerStatistics();
        stream.videoBitrate = 900;
        ((com.tencent.live2.V2TXLivePlayerObserver) field(player.getClass(), player, "observer")).onStatisticsUpdate(player, stream);
        // With overlay permission denied, leaving must ask for it instead of opening the window.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false);

        screen.pause().stop();
        assertTrue("leaving asks for the floating window", AppRule.waitFor(() -> floatingWindowPrompt() != null));
        Dialog first = floatingWindowPrompt();
        first.findViewById(R.id.tv_ui_cancel).performClick();
        screen.restart().resume();
        screen.pause().stop();
        // A different dialog instance shows that the cancelled prompt did not stop the next leave
        // from asking again.
        assertTrue("leaving again asks again", AppRule.waitFor(() -> floatingWindowPrompt() != null && floatingWindowPrompt() != first));
        screen.destroy();
    }

    /** The header of the personal ranking with the viewer's own entry. */
    private static View ownEntry(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof RewardPersonFragment && c.getView() != null) return c.getView().findViewById(R.id.linSelfTop);
            }
        }
        return null;
    }

    @Test
    public void twoGiftsToTheViewersOwnEntryAddUpInItsHeader() {
        State.Account user = app.login();
        int game = putLiveMatch("晨曦五公里");
        State s = app.server().state();
        synchronized (s) {
            putFlowers(s);
            Live.putCoins(s, user.id, 100);
            // This runner's user_id is the viewer's own, so the personal ranking shows the
            // viewer's entry in its header.
            Live.putRunner(s, game, json("{\"name\":\"王小明\",\"sex\":1,\"user_id\":" + user.id + "}"));
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RewardListActivity.class)
                .putExtra("gameName", "晨曦五公里").putExtra("gameId", game).putExtra("packType", 0);
        RewardListActivity ranking = Robolectric.buildActivity(RewardListActivity.class, intent).setup().get();
        assertTrue("the viewer's own entry is shown", AppRule.waitFor(() -> ownEntry(ranking) != null && ownEntry(ranking).isShown()));
        // Each 10-coin gift adds to the header's total: 10 after the first gift and 20 after the
        // second, each with a trailing space.
        for (String total : new String[] {"10 ", "20 "}) {
            ownEntry(ranking).findViewById(R.id.giftImage).performClick();
            assertTrue("the gift sheet opens", AppRule.waitFor(() -> {
                Dialog sheet = ShadowDialog.getLatestDialog();
                TextView balance = sheet == null ? null : sheet.findViewById(R.id.tv_balance);
                // A non-zero balance shows the sheet has loaded the viewer's coins before give is
                // tapped.
                return sheet != null && sheet.isShowing() && balance != null && !"0".contentEquals(balance.getText());
            }));
            ShadowDialog.getLatestDialog().findViewById(R.id.idTvGiveGift).performClick();
            assertTrue("the own entry shows " + total, AppRule.waitFor(() ->
                    total.contentEquals(((TextView) ownEntry(ranking).findViewById(R.id.moneyReward)).getText())));
        }
    }

    @Test
    public void aLiveRowSaysItIsLiveAndItsWatchButtonOpensTheRoom() {
        app.login();
        putLiveMatch("滨海夜跑十公里");
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue("the live is listed", AppRule.waitFor(() -> {
            if (rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0) rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return findText(rows, "滨海夜跑十公里") != null;
        }));
        View row = findText(rows, "滨海夜跑十公里");
        while (row.getParent() != rows) row = (View) row.getParent();
        // The row must carry the 正在直播中 label, and the click goes to its 观看直播 button rather than to
        // the row.
        assertNotNull("the row says it is live", findText(row, "正在直播中"));
        findText(row, "观看直播").performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void givingFromASheetWithoutGiftsSendsNothing() {
        State.Account user = app.login();
        int game = putLiveMatch("湖畔五公里");
        State s = app.server().state();
        List<JsonObject> offered;
        synchronized (s) {
            // The gifts are copied before the list is cleared, so the finally block can put them
            // back for the tests that follow.
            offered = new ArrayList<>(s.collection("live_gifts"));
            s.collection("live_gifts").clear();
            Live.putCoins(s, user.id, 100);
        }
        try {
            Dialog sheet = giftSheetForFirst(openRanking(game), "100");
            sheet.findViewById(R.id.idTvGiveGift).performClick();
            AppRule.settle();
            // With no gift to give, the sheet stays open and no gift is recorded for this game.
            assertTrue(sheet.isShowing());
            synchronized (s) {
                assertTrue(giftsIn(s, game).isEmpty());
            }
        } finally {
            synchronized (s) {
                s.collection("live_gifts").addAll(offered);
            }
        }
    }
}
