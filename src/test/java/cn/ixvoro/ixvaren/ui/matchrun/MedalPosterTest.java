/*
 * Walks a finished match run from its record screen to the poster screen, then the medal list and
 * one medal's share screen. The test files a poster and a medal for one batch in the stub backend.
 * It stores a finished run record for that batch through OnlineRunRecordDao, so the record screen,
 * opened with a MatchRunUIParam for the same ids, has a run to work on. A fed location and
 * repeated main-looper advances let the record screen's delayed request go out. Each later screen
 * is built from the intent the one before it started.
 */
package cn.ixvoro.ixvaren.ui.matchrun;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity;
import cn.ixvoro.ixvaren.model.match.MatchRunUIParam;
import cn.ixvoro.ixvaren.objectbox.match.OnlineRunRecordDao;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.RunExtras;
import stub.backend.State;

/** A finished match run's record screen leads to its result poster, then its medals and a medal's share screen. */
@RunWith(RobolectricTestRunner.class)
public class MedalPosterTest {

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    private final Application context = ApplicationProvider.getApplicationContext();

    @Test
    public void finishedMatchRunShowsPosterThenMedals() throws Exception {
        State.Account runner = Screens.login(app);
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES);
        // Keyed by the account id, so the poster, the medal and the stored run share one batch no
        // other test uses.
        String batch = "medal-run-" + runner.id;
        synchronized (app.server().state()) {
            // Poster and medal are filed under the runner and the batch; game_name, time_used and
            // the medal's package_name are the texts the later screens are searched for.
            JsonObject poster = new JsonObject();
            poster.addProperty("share_poster_url", app.server().url() + "posters/" + batch + ".jpg");
            poster.addProperty("game_name", "城市半程马拉松");
            poster.addProperty("package_name", "半程组");
            poster.addProperty("time_used", "00:30:00");
            RunExtras.putPoster(app.server().state(), runner.id, batch, poster);
            JsonObject medal = new JsonObject();
            medal.addProperty("signup_id", 9401);
            medal.addProperty("package_name", "半程组完赛奖牌");
            medal.addProperty("name", "城市半程马拉松");
            // Image URLs point at the stub server, so the screens load their images from it.
            medal.addProperty("share_img", app.server().url() + "medals/9401.jpg");
            RunExtras.putMedal(app.server().state(), runner.id, batch, medal);
        }
        // the run as the run screen leaves it in the store: finished, its files uploaded already
        OnlineRunRecordEntity run = new OnlineRunRecordEntity();
        run.setGameId(9400);
        run.setSignupId(9401);
        run.setBatchId(batch);
        // Starting 1,800,000 ms before now gives a 30-minute run, matching the duration of 1800 s
        // and the poster's 00:30:00.
        run.setStartTime(System.currentTimeMillis() - 1_800_000);
        run.setEndTime(System.currentTimeMillis());
        run.setDuration(1800);
        run.setDistance(5000);
        run.setDistribution(6.0);
        run.setStep(5000);
        run.setFinal(true);
        // Takes whatever token is stored under apiToken in EasyStorer at this point, after the
        // login above.
        run.setApiToken(EasyStorer.get("apiToken", ""));
        run.setFitUrl(app.server().url() + "run-files/" + batch + ".fit");
        run.setRoadUrl(app.server().url() + "run-files/" + batch + "_road.jpg");
        run.setShareRoadUrl(app.server().url() + "run-files/" + batch + "_share.jpg");
        // Inserted before the record screen is built, so the screen can find the run under the
        // same game, sign-up and batch ids.
        new OnlineRunRecordDao().insertData(run);

        Intent intent = new Intent(context, MatchRunRecordActivity.class)
                .putExtra("matchRunUIParam", new MatchRunUIParam(9400, 9401, batch, null));
        MatchRunRecordActivity record = Robolectric.buildActivity(MatchRunRecordActivity.class, intent).setup().get();
        // Feeds a location after setup so the record screen can go on past its wait for a fix.
        Location fix = Screens.fix(31.23, 121.47);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // the record is sent, then the screen asks for the result after 2 s and shows it 1 s later
        Intent[] next = new Intent[1];
        assertTrue(AppRule.waitFor(() -> {
            // Each poll advances the main looper by 500 ms, so the 2 s and 1 s delays pass over
            // about six polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Started intents are taken one per poll; one for any other screen is dropped and
            // polling goes on until a PosterActivity intent turns up.
            Intent started = shadowOf(record).getNextStartedActivity();
            if (started != null && PosterActivity.class.getName().equals(started.getComponent().getClassName())) {
                next[0] = started;
            }
            return next[0] != null;
        }));

        PosterActivity posterPage = Robolectric.buildActivity(PosterActivity.class, next[0]).setup().get();
        assertNotNull(Screens.findText(posterPage, "城市半程马拉松"));
        assertNotNull(Screens.findText(posterPage, "00:30:00"));
        posterPage.findViewById(R.id.wanChengBt).performClick();
        Intent medals = Screens.started(posterPage, MedalActivity.class);
        assertNotNull(medals);

        MedalActivity medalPage = Robolectric.buildActivity(MedalActivity.class, medals).setup().get();
        assertTrue(AppRule.waitFor(() -> Screens.findText(medalPage, "半程组完赛奖牌") != null));
        medalPage.findViewById(R.id.showOffBt).performClick();
        Intent share = Screens.started(medalPage, MedalSharingActivity.class);
        assertNotNull(share);
        // Building the share screen is the last check: the test passes if its setup and the settle
        // after it do not throw.
        Robolectric.buildActivity(MedalSharingActivity.class, share).setup();
        AppRule.settle();
    }
}
