/*
 * Writes two career entries, two photos of the user, and a "比赛生涯" menu button into the backend
 * state, then walks the screens from the mine tab. The button opens MatchCareerActivity, which
 * must show the half-marathon time as the best and list both matches under 2026. Its photo button
 * opens MatchCareerViewPhotosActivity, which must count both photos, and MyPhotoActivity must list
 * the match those photos belong to. The main activity is destroyed before the career opens so that
 * it stops listening on the event bus.
 */
package cn.ixvoro.ixvaren.ui.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import cn.ixvoro.ixvaren.ui.settings.MatchCareerActivity;
import cn.ixvoro.ixvaren.ui.settings.MatchCareerViewPhotosActivity;
import cn.ixvoro.ixvaren.ui.settings.MyPhotoActivity;
import stub.backend.Mine;
import stub.backend.State;
import stub.backend.Wallet;

/** The user's match career, opened from its button on the mine page, and the photos showing the user. */
@RunWith(RobolectricTestRunner.class)
public class MatchCareerTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Test
    public void careerListsFinishedMatchesAndTheirPhotos() {
        State.Account user = app.login();
        State state = app.server().state();
        synchronized (state) {
            // This entry has no time_used and no medal; the test checks that it is still listed,
            // as "a match without a medal".
            JsonObject noMedal = new JsonObject();
            noMedal.addProperty("game_id", 70);
            noMedal.addProperty("game_name", "环湖十公里");
            noMedal.addProperty("package_name", "10公里组");
            noMedal.addProperty("date", "2026-03-01");
            noMedal.addProperty("year", "2026");
            noMedal.addProperty("mileage", 10);
            Wallet.putCareer(state, user.id, noMedal);
            JsonObject match = new JsonObject();
            long game = state.nextId("match");   // a match id no other match has
            match.addProperty("game_id", game);
            match.addProperty("game_name", "洱海半程马拉松");
            match.addProperty("package_name", "半程组");
            match.addProperty("date", "2026-04-12");
            match.addProperty("year", "2026");
            // This time_used is the value expected in bestHalfText, since this is the only
            // half-marathon entry.
            match.addProperty("time_used", "01:48:20");
            match.addProperty("mileage", 21);
            match.addProperty("medal", "https://img.example/medal.png");
            Wallet.putCareer(state, user.id, match);
            // Exactly two photos belong to the user, which gives the "2张" count checked on the
            // photos page.
            for (String file : new String[]{"me-1.jpg", "me-2.jpg"}) {
                JsonObject photo = new JsonObject();
                photo.addProperty("logo_name", "https://img.example/" + file);
                photo.addProperty("user_id", user.id);
                // putAlbum is called for each photo with the second match's id and the album name
                // "终点", so both photos belong to that match.
                Wallet.putPhoto(state, Wallet.putAlbum(state, game, "终点"), photo);
            }
            JsonObject button = new JsonObject();
            button.addProperty("title", "比赛生涯");
            // The title is the text the test finds and clicks on the mine page, and racing_career
            // is the type given to that button.
            button.addProperty("type", "racing_career");
            Mine.putMenuButton(state, button);
        }
        ActivityController<MainTabActivity> home = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = home.get();
        // Switches to the mine tab, where the menu buttons from the backend are shown.
        main.findViewById(R.id.linTabMine).performClick();
        assertTrue(AppRule.waitFor(() -> Screens.findText(main, "比赛生涯") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-click guard
        View button = Screens.findText(main, "比赛生涯");
        while (!button.hasOnClickListeners()) button = (View) button.getParent();
        button.performClick();
        Intent open = Screens.started(main, MatchCareerActivity.class);
        assertNotNull("the career opens", open);
        home.pause().stop().destroy(); // off the event bus

        MatchCareerActivity career = Robolectric.buildActivity(MatchCareerActivity.class, open).setup().get();
        assertTrue("best half marathon", AppRule.waitFor(() ->
                "01:48:20".contentEquals(((TextView) career.findViewById(R.id.bestHalfText)).getText())));
        assertTrue("listed by year", AppRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list's pull-to-refresh animates
            return Screens.findText(career, "洱海半程马拉松") != null;
        }));
        assertNotNull(Screens.findText(career, "2026"));
        assertNotNull("a match without a medal", Screens.findText(career, "环湖十公里"));
        // zhaoPianBt is the career page's photos button, and it must start the photos activity.
        career.findViewById(R.id.zhaoPianBt).performClick();
        Intent photos = Screens.started(career, MatchCareerViewPhotosActivity.class);
        assertNotNull("its photos open", photos);

        MatchCareerViewPhotosActivity shown = Robolectric.buildActivity(MatchCareerViewPhotosActivity.class, photos).setup().get();
        assertTrue("the photos showing the user", AppRule.waitFor(() ->
                "2张".contentEquals(((TextView) shown.findViewById(R.id.numberTextView)).getText())));

        // my photos (the mine page's "我的照片") open on those showing the user, by match
        MyPhotoActivity mine = Robolectric.buildActivity(MyPhotoActivity.class).setup().get();
        assertTrue("my photos of the match", AppRule.waitFor(() -> Screens.findText(mine, "洱海半程马拉松") != null));
    }
}
