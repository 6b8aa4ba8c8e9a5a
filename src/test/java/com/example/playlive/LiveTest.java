package com.example.playlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.playlive.bean.RewardData;
import com.example.playlive.ui.RewardPersonFragment;

import android.app.Dialog;
import androidx.test.core.app.ApplicationProvider;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.example.playlive.ui.RewardListActivity;
import cn.ixvoro.ixvaren.AppRule;
import com.example.playlive.ui.LiveListActivity;
import stub.backend.Live;
import stub.backend.Matches;
import stub.backend.State;

/** A live match: opened from the live list, its runners on the live map and in the ranking, gifts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1800dp")
public class LiveTest {

    @BeforeClass
    public static void backend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** A match underway with a live room, one group and two runners on the course; returns its id. */
    private int putLiveMatch(String name) {
        State s = app.server().state();
        DateTimeFormatter time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        synchronized (s) {
            int game = 500 + (int) s.nextId("live_test_game");
            Matches.putLive(s, json("{\"game_id\":" + game + ",\"name\":\"" + name + "\",\"pull_url\":\"rtmp://live.example/501\","
                    + "\"live_count\":12,\"start_time\":\"" + LocalDateTime.now().minusHours(1).format(time)
                    + "\",\"end_time\":\"" + LocalDateTime.now().plusHours(3).format(time) + "\"}"));
            Live.putRoom(s, json("{\"id\":" + game + ",\"name\":\"" + name + "\",\"current_point_open\":1,\"exceptional_list_open\":1}"));
            long pack = Live.putPackage(s, game, json("{\"package_name\":\"半程\"}")).get("id").getAsLong();
            Live.putRunner(s, game, json("{\"name\":\"韩梅梅\",\"sex\":2,\"package_id\":" + pack + ",\"latitude\":31.2304,\"longitude\":121.4737}"));
            Live.putRunner(s, game, json("{\"name\":\"李雷\",\"sex\":1,\"package_id\":" + pack + ",\"latitude\":31.2404,\"longitude\":121.4837}"));
            return game;
        }
    }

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

    private static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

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
        for (RewardData row : ((BaseQuickAdapter<RewardData, ?>) list.getAdapter()).getData()) shown.add(row.getName());
        return shown.equals(Arrays.asList(names));
    }

    @Test
    public void aLiveMatchOpensFromTheListWithItsRunnersAndRanking() {
        app.login();
        putLiveMatch("城市半程马拉松");
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue("the live is listed", AppRule.waitFor(() -> findText(rows, "城市半程马拉松") != null));
        View row = findText(rows, "城市半程马拉松");
        while (row.getParent() != rows) row = (View) row.getParent();
        row.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(LiveActivity.class.getName(), opened.getComponent().getClassName());

        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, opened).setup().get();
        // the platform announces the network; the live room then opens its socket
        ConnectivityManager network = live.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(network.getActiveNetwork());
        }
        assertTrue("the live room's socket opens", AppRule.waitFor(() -> app.server().sockets(Live.ROOM_SOCKET) > 0));
        app.server().push(Live.ROOM_SOCKET, "{\"type\":\"good\",\"num\":\"8\"}");
        assertTrue("likes pushed on the room's socket show", AppRule.waitFor(() ->
                "8".contentEquals(((TextView) live.findViewById(R.id.tvNumThumbsUp)).getText())));
        TabLayout tabs = live.findViewById(R.id.tabs);
        assertTrue("the map tab comes from the room's switches", AppRule.waitFor(() -> selectTab(tabs, "轨迹")));
        assertTrue("the runners are placed on the live map", AppRule.waitFor(() -> {
            RealTimePointFragment map = fragment(live, RealTimePointFragment.class);
            List<PlayerPositionBean> shown = map == null ? null : map.realTimePointViewModel.getPlayerPositionListLiveData().getValue();
            return shown != null && shown.size() == 2 && "韩梅梅".equals(shown.get(0).getName())
                    && shown.get(0).getLatitude() == 31.2304;
        }));

        assertTrue(selectTab(tabs, "人气榜"));
        assertTrue("the ranking lists the runners", AppRule.waitFor(() -> ranks(live, "韩梅梅", "李雷")));
    }

    /** The gift on offer (the sheet picks the first): flowers for 10 coins. */
    private static void putFlowers(State s) {
        if (s.collection("live_gifts").isEmpty()) {
            Live.putGift(s, json("{\"name\":\"鲜花\",\"price\":\"10\",\"img\":\"\"}"));
        }
    }

    /** The text of the last toast (the app's toasts carry their own text view). */
    private static String lastToast() {
        return ShadowToast.getLatestToast() == null ? null : findAny(ShadowToast.getLatestToast().getView());
    }

    private static List<JsonObject> giftsIn(State s, int game) {
        List<JsonObject> sent = new ArrayList<>();
        for (JsonObject g : Live.gifts(s)) if (g.get("activity_id").getAsInt() == game) sent.add(g);
        return sent;
    }

    private RewardListActivity openRanking(int game) {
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
        giftSheetForFirst(ranking, "100").findViewById(R.id.idTvGiveGift).performClick();

        assertTrue("the gift is recorded for the runner", AppRule.waitFor(() -> {
            synchronized (s) {
                List<JsonObject> sent = giftsIn(s, game);
                return sent.size() == 1 && "韩梅梅".equals(sent.get(0).get("player_name").getAsString());
            }
        }));
        synchronized (s) {
            assertEquals(90, Live.balance(s, user.id));
        }
        assertTrue(AppRule.waitFor(() -> "送礼物成功".equals(lastToast())));
        assertTrue("the runner's row shows the gift's coins", AppRule.waitFor(() -> {
            RecyclerView.ViewHolder first = rankingList(ranking).findViewHolderForAdapterPosition(0);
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
            Live.putCoins(s, user.id, 5);
        }
        giftSheetForFirst(openRanking(game), "5").findViewById(R.id.idTvGiveGift).performClick();
        assertTrue(AppRule.waitFor(() -> "余额不足，请充值".equals(lastToast())));
        synchronized (s) {
            assertTrue(giftsIn(s, game).isEmpty());
        }
    }
}
