/*
 * Opens another runner's homepage by that runner's id. It checks the profile header, the totals,
 * the career list and the photo tab against data seeded in the stub backend. The runner, one
 * career entry and one photo are all put under the backend state's lock before the page is built,
 * and each check waits for the asynchronous answer.
 */
package cn.ixvoro.ixvaren.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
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
import stub.backend.State;
import stub.backend.Wallet;

/** Another runner's homepage: their profile and the matches of their career. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Test
    public void homepageShowsProfileAndMatchCareer() {
        app.login();
        State state = app.server().state();
        State.Account runner;
        synchronized (state) {
            runner = state.newAccount();
            long game = state.nextId("match");   // a match id no other match has
            runner.profile.addProperty("nickname", "山野跑者");
            runner.profile.addProperty("province", "云南");
            JsonObject match = new JsonObject();
            match.addProperty("game_id", game);
            match.addProperty("game_name", "苍山越野赛");
            match.addProperty("package_name", "50公里组");
            match.addProperty("date", "2026-03-08");
            match.addProperty("year", "2026");
            match.addProperty("time_used", "06:12:40");
            // The mileage of 50 on this single career entry is what the total distance below
            // shows.
            match.addProperty("mileage", 50);
            Wallet.putCareer(state, runner.id, match);
            JsonObject photo = new JsonObject();
            photo.addProperty("logo_name", "https://img.example/cangshan.jpg");
            photo.addProperty("user_id", runner.id);
            // The photo goes into an album of the same match id and carries the runner's id, so
            // the photo tab can list it under this match's name.
            Wallet.putPhoto(state, Wallet.putAlbum(state, game, "终点"), photo);
        }
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), PersonalPageActivity.class)
                .putExtra("user_id", runner.id);
        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.nameView);
        assertTrue(AppRule.waitFor(() -> "山野跑者".contentEquals(name.getText())));
        // The region line is a fixed prefix followed by the province.
        assertTrue(AppRule.waitFor(() -> "地区：云南".contentEquals(((TextView) page.findViewById(R.id.tvRegin)).getText())));
        assertEquals("50", ((TextView) page.findViewById(R.id.tvTotalDistance)).getText().toString());
        // This second total stays 0 because nothing is seeded for it.
        assertEquals("0", ((TextView) page.findViewById(R.id.tvTotalPai)).getText().toString());
        assertTrue("career listed", AppRule.waitFor(() -> Screens.findText(page, "苍山越野赛") != null));

        ((TabLayout) page.findViewById(R.id.tabs)).getTabAt(2).select();
        // Tab index 2 hosts MatchPhotoFragment. A fragment counts only once it has a view and that
        // view shows the match's name.
        assertTrue("their photos listed", AppRule.waitFor(() -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MatchPhotoFragment && f.getView() != null && Screens.findText(f.getView(), "苍山越野赛") != null)));
    }
}
