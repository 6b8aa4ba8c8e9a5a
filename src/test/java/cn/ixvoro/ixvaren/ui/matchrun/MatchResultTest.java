/*
 * Seeds the stub backend with one result for a fresh batch and opens the finished-run screen for
 * that batch, checking the texts it shows and where its certificate view leads. The result carries
 * one row whose values are the texts searched for, and its certificate URL points at the stub
 * server. The test then compares that URL with the extra passed to the web view screen the click
 * starts.
 */
package cn.ixvoro.ixvaren.ui.matchrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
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
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity;
import stub.backend.Runs;
import stub.backend.State;

/** The results page of a finished match run: the organiser's result for the run's batch; its certificate opens. */
@RunWith(RobolectricTestRunner.class)
public class MatchResultTest {

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void theFinishedRunShowsItsResult() {
        State.Account user = app.login();
        // System.nanoTime makes the batch id new on each run, so no result filed earlier on the
        // class-wide backend can answer for it.
        String batchId = "B" + System.nanoTime();
        JsonObject result = new JsonObject();
        result.addProperty("all_done", "恭喜你完成湖畔越野赛");
        JsonObject row = new JsonObject();
        row.addProperty("name", "湖畔越野赛");
        row.addProperty("package_name", "25公里组");
        row.addProperty("target", "第12名");
        // A2's value and B1's text are among the strings the screen is searched for below.
        row.addProperty("A1", "完赛用时");
        row.addProperty("A2", "02:31:05");
        row.addProperty("B1", "平均配速");
        row.addProperty("B2", "6'03\"");
        row.addProperty("certificate", app.server().url() + "cert/" + batchId);
        JsonArray rows = new JsonArray();
        rows.add(row);
        result.add("list", rows);
        // putResult files the result under the user's id and the batch id, the same batch the
        // screen is opened with.
        Runs.putResult(app.server().state(), user.id, batchId, result);

        // as the run record page opens it for the run's batch
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FinishRaceActivity.class).putExtra("mBatchId", batchId);
        FinishRaceActivity screen = Robolectric.buildActivity(FinishRaceActivity.class, intent).setup().get();
        // Waiting on the time text covers the request round trip; the checks after it read the
        // screen without waiting.
        assertTrue(AppRule.waitFor(() -> Screens.findText(screen, "02:31:05") != null));
        assertEquals("恭喜你完成湖畔越野赛", ((TextView) screen.findViewById(R.id.completeTitleText)).getText().toString());
        assertNotNull(Screens.findText(screen, "第12名"));
        assertNotNull(Screens.findText(screen, "平均配速"));
        View certificate = screen.findViewById(R.id.zhengShuBt);
        assertTrue("the certificate can be opened", certificate.isShown());
        certificate.performClick();
        Intent opened = Screens.started(screen, TitleWebViewActivity.class);
        assertNotNull("the certificate page opens", opened);
        // The certificate URL reaches the web view screen unchanged, in its URL extra.
        assertEquals(app.server().url() + "cert/" + batchId, opened.getStringExtra("URL"));
    }
}
