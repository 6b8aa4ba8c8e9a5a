/*
 * Drives the organiser's match management screens under Robolectric against the stub backend,
 * which starts once per class. Each test seeds managed matches into the backend state while
 * holding its lock. It builds each screen from the intent the previous click started and waits on
 * asynchronous answers with AppRule.waitFor. The first test goes from the mine tab to the
 * management list, then a match's page and its send page, then reads the stored notices back. The
 * second checks that a match with a page url opens MatchManageNotice2Activity, whose notice tab
 * has loading more turned on.
 */
package cn.ixvoro.ixvaren.ui.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.rpc.dto.MatchManageItem;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import cn.ixvoro.ixvaren.ui.profile.adapter.MatchManageAdapter;
import cn.ixvoro.ixvaren.ui.profile.viewmodel.MatchManageViewModel;
import stub.backend.State;
import stub.backend.Uploads;
import stub.backend.Wallet;

/** The organiser's match management from the mine page (shown with the phone for an organiser): their own matches list; opening one reads its messages; notices are posted with and without a photo. */
@RunWith(RobolectricTestRunner.class)
public class MatchManageTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    /**
     * Builds a managed match as the backend stores it. The group id comes from the name's hash, so
     * different names normally get different ids. The unread count starts at 3 so the first test
     * can watch it drop to 0 once the match is opened.
     */
    private static JsonObject match(String name, long shopId, String shopName) {
        JsonObject m = new JsonObject();
        m.addProperty("name", name);
        m.addProperty("shop_id", shopId);
        m.addProperty("shop_name", shopName);
        m.addProperty("sign_count", "36");
        m.addProperty("group_id", "g-" + name.hashCode());
        m.addProperty("unread_count", 3);
        return m;
    }

    /**
     * Reads names from the adapter's data rather than from the shown rows, so the check does not
     * depend on which rows are laid out.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (MatchManageItem item : ((MatchManageAdapter) list.getAdapter()).getData()) names.add(item.getName());
        return names;
    }

    /** The send page from the match's page: the text typed, the photo (if any) chosen, sent. */
    private static void postNotice(MatchManageNoticeActivity from, String text, File photo) throws Exception {
        // Moves the clock a second ahead so this click is not dropped by the page's double-click
        // guard when a notice was just posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        from.findViewById(R.id.sendNotice).performClick();
        MatchManageSendNoticeActivity send = Robolectric.buildActivity(MatchManageSendNoticeActivity.class,
                Screens.started(from, MatchManageSendNoticeActivity.class)).setup().get();
        ((EditText) send.findViewById(R.id.ed_text)).setText(text);
        if (photo != null) {
            RecyclerView photos = send.findViewById(R.id.recyclerPhoto);
            // Before any photo is picked, the grid holds one cell, the add cell; waiting for it
            // makes sure the cell is bound before it is clicked.
            assertTrue(AppRule.waitFor(() -> photos.getChildCount() == 1));
            photos.getChildAt(0).performClick(); // the "add" cell
            // The add cell opens a dialog whose pic entry leads to the picker, and Screens.pick
            // answers it with the given file.
            Screens.pick(ShadowDialog.getLatestDialog().findViewById(R.id.pic), photo);
        }
        send.findViewById(R.id.tvSure).performClick();
        // A post counts only when the send page has finished itself and the success toast has
        // shown, both checked in one wait.
        assertTrue("posted", AppRule.waitFor(() -> send.isFinishing() && Screens.toastShows("发布成功")));
    }

    @Test
    public void organiserListsOwnMatchesOpensOneAndPostsNotices() throws Exception {
        State.Account user = Screens.login(app);
        // A 30 by 20 single-colour picture is written to a file, so its bytes can be compared
        // later with what the backend serves.
        File photo = Screens.picture("notice.png", 30, 20, 0x3366CC);
        State state = app.server().state();
        JsonObject own;
        // Two matches go to the logged-in organiser and one to a fresh account, so the list check
        // also proves other organisers' matches are left out. The object kept in own supplies the
        // id and the unread count read later.
        synchronized (state) {
            own = Wallet.putManagedMatch(state, user.id, match("江畔夜跑", 71, "江畔体育"));
            Wallet.putManagedMatch(state, user.id, match("古城十公里", 72, "古城赛事"));
            Wallet.putManagedMatch(state, state.newAccount().id, match("别家的越野赛", 73, "别家公司"));
        }
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.linTabMine).performClick();
        // The management entry shows only once the profile has answered, so the wait covers the
        // entry and the user's phone number together.
        assertTrue("the organiser's entries and phone", AppRule.waitFor(() -> main.findViewById(R.id.matchManageLayout) != null
                && main.findViewById(R.id.matchManageLayout).isShown() && Screens.findText(main, user.mobile) != null));
        assertFalse("no team lists", main.findViewById(R.id.linearTeamSignup).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-click guard
        main.findViewById(R.id.matchManageLayout).performClick();
        Intent open = Screens.started(main, MatchManageActivity.class);
        assertNotNull(open);
        MatchManageActivity page = Robolectric.buildActivity(MatchManageActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The two own matches are expected in the order they were put, and the third is absent.
        assertTrue("own matches listed", AppRule.waitFor(() -> names(list).equals(List.of("江畔夜跑", "古城十公里"))));
        assertTrue("company shown", AppRule.waitFor(() ->
                "江畔体育".contentEquals(((TextView) page.findViewById(R.id.tvCompanyName)).getText())));

        View row = Screens.findText(page, "江畔夜跑");
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
        Intent notice = Screens.started(page, MatchManageNoticeActivity.class);
        assertNotNull(notice);
        assertEquals(own.get("id").getAsString(), notice.getStringExtra("gameId"));
        // Opening a match should mark its messages read on the backend, so the stored count is
        // read under the state lock until it is 0.
        assertTrue("messages read", AppRule.waitFor(() -> {
            synchronized (state) {
                return own.get("unread_count").getAsInt() == 0;
            }
        }));

        MatchManageNoticeActivity match = Robolectric.buildActivity(MatchManageNoticeActivity.class, notice).setup().get();
        postNotice(match, "检录改到七点", photo);
        postNotice(match, "终点设有寄存处", null);
        List<JsonObject> posted = new ArrayList<>();
        synchronized (state) {
            // Filters this match's notices in stored order, so index 0 is the one sent with the
            // photo.
            for (JsonObject n : state.collection(Uploads.NOTICES)) {
                if (own.get("id").getAsString().equals(n.get("game_id").getAsString())) posted.add(n);
            }
        }
        assertEquals(2, posted.size());
        assertEquals("检录改到七点", posted.get(0).get("content").getAsString());
        String url = posted.get(0).getAsJsonArray("images").get(0).getAsString();
        // Fetches the first image url from the stub server and compares it byte for byte with the
        // picked file.
        assertArrayEquals("its photo is served", Files.readAllBytes(photo.toPath()), new java.net.URL(url).openStream().readAllBytes());
        assertEquals("终点设有寄存处", posted.get(1).get("content").getAsString());
        assertEquals(0, posted.get(1).getAsJsonArray("images").size());

        // opened again, the match's page lists the notices sent, then the sign-ups so far from the organiser
        MatchManageNoticeActivity again = Robolectric.buildActivity(MatchManageNoticeActivity.class, notice).setup().get();
        RecyclerView notices = again.findViewById(R.id.recyclerView);
        // Three items are expected: the two notices and one more entry, whose summary at position
        // 2 ends with the shop name.
        assertTrue("the notices sent", AppRule.waitFor(() -> notices.getAdapter().getItemCount() == 3));
        String summary = ((TextView) notices.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvTimeAndName)).getText().toString();
        assertTrue(summary, summary.endsWith("，江畔体育"));
        // Scrolls back to the top so the first notice's row is laid out and its text can be found.
        notices.scrollToPosition(0);
        assertTrue(AppRule.waitFor(() -> Screens.findText(again, "检录改到七点") != null));
    }

    @Test
    public void aMatchWithBroadcastingOnLoadsNewerNoticesOnItsNoticeTab() throws Exception {
        State.Account user = Screens.login(app);
        State state = app.server().state();
        synchronized (state) {
            JsonObject m = match("湖滨半程", 74, "湖滨体育");
            // Setting a url on the match is what this test expects to send the row click to
            // MatchManageNotice2Activity.
            m.addProperty("url", app.server().url() + "web/ixvaren/#/pages/manage/detail");
            Wallet.putManagedMatch(state, user.id, m);
        }
        MatchManageActivity page = Robolectric.buildActivity(MatchManageActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertTrue(AppRule.waitFor(() -> names(list).equals(List.of("湖滨半程"))));
        View row = Screens.findText(page, "湖滨半程");
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
        Intent open = Screens.started(page, MatchManageNotice2Activity.class);
        assertNotNull(open);
        MatchManageNotice2Activity notice = Robolectric.buildActivity(MatchManageNotice2Activity.class, open).setup().get();
        // A one-element array lets the wait lambda hand the found fragment out, because lambdas
        // capture only effectively final locals.
        MatchManageNoticeFragment[] tab = new MatchManageNoticeFragment[1];
        assertTrue("the match's settings answered", AppRule.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : notice.getSupportFragmentManager().getFragments()) {
                if (f instanceof MatchManageNoticeFragment && f.getView() != null) tab[0] = (MatchManageNoticeFragment) f;
            }
            // The tab counts as ready once it has a view and the settings value of its view model,
            // read from its field by reflection, is non-null.
            return tab[0] != null && ((MatchManageViewModel) ReflectionHelpers.getField(tab[0], "matchManageViewModel"))
                    .getMatchManageSetting().getValue() != null;
        }));
        // Reads the refresh layout's load-more flag by reflection; the test expects it to be true.
        assertTrue("broadcasting is on", (boolean) ReflectionHelpers.getField(tab[0].getView().findViewById(R.id.refreshLayout), "mEnableLoadMore"));
        AppRule.settle();
    }
}
