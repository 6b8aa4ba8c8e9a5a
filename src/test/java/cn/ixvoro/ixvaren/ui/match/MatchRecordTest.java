package cn.ixvoro.ixvaren.ui.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.db.ConRunDBHelper;
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity;
import cn.ixvoro.ixvaren.objectbox.match.OnlineRunRecordDao;
import cn.ixvoro.ixvaren.rpc.dto.ConMatchBean;
import cn.ixvoro.ixvaren.rpc.dto.LocationOV;
import cn.ixvoro.ixvaren.rpc.dto.MatchBean;
import com.ixrelin.map.constant.SPConstants;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.State;

/** A match run's record screen, as the run screen opens it when the run ends. */
@RunWith(RobolectricTestRunner.class)
public class MatchRecordTest {

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void theRecordMarksEachKilometreOnce() throws Exception {
        State.Account runner = Screens.login(app);
        EasyStorer.put(SPConstants.IsLocDomestic, false);   // a runner abroad: the record is on the Mapbox map
        String batch = "record-run-" + runner.id;
        // the run as the run screen leaves it in the store: 1.5 km north in four fixes
        OnlineRunRecordEntity run = new OnlineRunRecordEntity();
        run.setGameId(9500);
        run.setSignupId(9501);
        run.setBatchId(batch);
        run.setStartTime(System.currentTimeMillis() - 600_000);
        run.setEndTime(System.currentTimeMillis());
        run.setDuration(600);
        run.setDistance(1500);
        run.setFinal(true);
        run.setApiToken(EasyStorer.get("apiToken", ""));
        for (int i = 0; i < 4; i++) run.getPathLine().add(new LocationOV(31.23 + i * 0.0045, 121.47, null));
        new OnlineRunRecordDao().insertData(run);
        MatchBean match = new Gson().fromJson("{\"game_id\":9500,\"id\":9501,\"batch_id\":\"" + batch + "\"}", MatchBean.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MatchRecordActivity.class)
                .putExtra("matchBean", match).putExtra("startTime", run.getStartTime()).putExtra("endTime", run.getEndTime());
        MatchRecordActivity record = Robolectric.buildActivity(MatchRecordActivity.class, intent).setup().get();
        ViewGroup map = record.findViewById(R.id.mapView);
        assertTrue(AppRule.waitFor(() -> kmMarkers(map) > 0));
        AppRule.settle();
        assertEquals(1, kmMarkers(map));
    }

    @Test
    public void aClockInMatchWhoseDistanceTheRunCoversIsOfferedForTheRecord() throws Exception {
        Screens.login(app);
        ConMatchBean clockIn = new ConMatchBean();
        clockIn.setRace_type(3);
        clockIn.set_clock_require_select(1);    // the day's clock-in asks for a distance
        clockIn.set_clock_require_distance(1);  // of 1 km
        ConRunDBHelper helper = new ConRunDBHelper();
        helper.setAllList(Collections.singletonList(clockIn));
        assertEquals(1, helper.getCanConSubmitList(1500.0, 0, 600).size());
        helper.clearData();
    }

    private static int kmMarkers(View view) {
        if (view instanceof TextView && view.getId() == R.id.txtKilometerNumber) return 1;
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) count += kmMarkers(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }
}
