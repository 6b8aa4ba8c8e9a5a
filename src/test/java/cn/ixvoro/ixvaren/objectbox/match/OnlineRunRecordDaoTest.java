/*
 * Stores three online run records for signup 7 in different states. It checks each query of
 * OnlineRunRecordDao against them, then an update and a delete of the running record. Each record
 * carries the stored apiToken, so the token query matches them.
 */
package cn.ixvoro.ixvaren.objectbox.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity;
import priv.songxusheng.easystorer.EasyStorer;

/** Unsubmitted online runs kept in the app's ObjectBox store (opened by the Application's SDK start). */
@RunWith(RobolectricTestRunner.class)
public class OnlineRunRecordDaoTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void backend() {
        AppRule.start();
    }

    /**
     * Builds a record for signup 7 from the given batch, start time and flags, stamped with the
     * apiToken currently stored.
     */
    private static OnlineRunRecordEntity run(String batchId, long startTime, boolean upload, boolean fin) {
        OnlineRunRecordEntity run = new OnlineRunRecordEntity();
        run.setSignupId(7);
        run.setBatchId(batchId);
        run.setStartTime(startTime);
        run.setUpload(upload);
        run.setFinal(fin);
        run.setApiToken(EasyStorer.get("apiToken", ""));
        return run;
    }

    @Test
    public void newestUnsubmittedRunIsFoundAndRemovedByBatch() {
        app.login();
        OnlineRunRecordDao dao = new OnlineRunRecordDao();
        // The three records are: "a", final but not uploaded; "b", neither uploaded nor final; and
        // "c", uploaded and not final.
        OnlineRunRecordEntity finished = run("a", 100, false, true);
        OnlineRunRecordEntity running = run("b", 200, false, false);
        OnlineRunRecordEntity uploaded = run("c", 300, true, false);
        dao.insertData(finished);
        dao.insertData(running);
        dao.insertData(uploaded);
        // Inserting writes the new id back into the same object, which lets the later update and
        // delete act on this row.
        assertNotEquals(0, running.getId());

        // Only "b" is neither uploaded nor final. Among the records not uploaded, "b" (start time
        // 200) is newer than "a" (100), so both queries return "b". "c" is left out although it is
        // the newest, because it was uploaded.
        assertEquals("b", dao.getLatestNotSubmitNotIsFinal(7).getBatchId());
        assertEquals("b", dao.getLatestNotSubmit(7).getBatchId());
        // Only "a" is both not uploaded and final.
        List<OnlineRunRecordEntity> toUpload = dao.getNotUploadAndYesFinalAllByToken(EasyStorer.get("apiToken", ""));
        assertEquals(1, toUpload.size());
        assertEquals("a", toUpload.get(0).getBatchId());

        running.setDistance(1234.5);
        dao.updateData(running);
        // The running record read back must carry the updated distance, which shows that
        // updateData overwrote the row instead of adding a new one.
        assertEquals(1234.5, dao.getRunningData().getDistance(), 0.0);

        dao.deleteData(running);
        // Once "b" is deleted, "a" is final and "c" is uploaded, so nothing is left that is
        // unsubmitted and not final.
        assertNull(dao.getLatestNotSubmitNotIsFinal(7));
    }
}
