package cn.ixvoro.ixvaren.ui.matchrun;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.CustomApp;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity;
import cn.ixvoro.ixvaren.objectbox.match.OnlineRunRecordDao;
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.RunDataUploadVM;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.Runs;
import stub.backend.State;

/** The silent upload of finished runs that were not submitted yet, as the main screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class RunDataUploadTest {

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    /** A finished run whose files were uploaded is submitted even when no screen is open (find 56). */
    @Test
    public void aFinishedRunIsSubmittedWithNoScreenOpen() throws Exception {
        State.Account runner = Screens.login(app);
        String batch = "silent-run-" + runner.id;
        uploadFinishedRun(9501, batch, app.server().url() + "run-files/" + batch + ".fit");
        assertTrue("the run reaches the backend", AppRule.waitFor(() -> !Runs.runsOf(app.server().state(), runner.id).isEmpty()));
        assertTrue("the run is marked submitted", AppRule.waitFor(() ->
                new OnlineRunRecordDao().getNotUploadAndYesFinalAllByToken(EasyStorer.get("apiToken", "")).isEmpty()));
    }

    /** A finished run whose FIT file is still on the phone uploads it and is submitted with no screen open (find 56). */
    @Test
    public void aRunsFileLeftOnThePhoneIsUploadedWithNoScreenOpen() throws Exception {
        State.Account runner = Screens.login(app);
        String batch = "silent-file-" + runner.id;
        java.io.File fit = new java.io.File(CustomApp.sInstance.getCacheDir(), batch + ".fit");
        java.nio.file.Files.write(fit.toPath(), new byte[]{14, 16, 0, 0});
        uploadFinishedRun(9502, batch, fit.getPath());
        assertTrue("the run reaches the backend", AppRule.waitFor(() -> !Runs.runsOf(app.server().state(), runner.id).isEmpty()));
        String fitUrl = Runs.runsOf(app.server().state(), runner.id).get(0).get("fitUrl").getAsString();
        assertTrue(fitUrl, fitUrl.startsWith("http") && fitUrl.endsWith(batch + ".fit"));
    }

    /** Stores a finished run not submitted yet, whose road pictures are on the backend, and starts the silent upload. */
    private void uploadFinishedRun(int signupId, String batch, String fitUrl) {
        OnlineRunRecordEntity run = new OnlineRunRecordEntity();
        run.setSignupId(signupId);
        run.setBatchId(batch);
        run.setStartTime(System.currentTimeMillis() - 1_800_000);
        run.setEndTime(System.currentTimeMillis());
        run.setDuration(1800);
        run.setDistance(5000);
        run.setFinal(true);
        run.setApiToken(EasyStorer.get("apiToken", ""));
        run.setFitUrl(fitUrl);
        run.setRoadUrl(app.server().url() + "run-files/" + batch + "_road.jpg");
        run.setShareRoadUrl(app.server().url() + "run-files/" + batch + "_share.jpg");
        new OnlineRunRecordDao().insertData(run);

        new ViewModelProvider(CustomApp.sInstance, new RunDataUploadVM.RunDataUploadVMFactory())
                .get(RunDataUploadVM.class).uploadRunData();
    }
}
