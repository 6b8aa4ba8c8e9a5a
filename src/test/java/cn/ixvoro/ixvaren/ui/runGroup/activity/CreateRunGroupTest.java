/*
 * Walks through the run-group screens against the local backend, using Screens helpers to log in,
 * find text, pick files and read the intents an activity started. Robolectric does not move from
 * one activity to the next, so each test takes the started intent, builds the next activity from
 * it by hand, and passes results back with receiveResult. choosePicture and fillFirstStep fill the
 * first creation step, waiting for each upload before going on. The tests then check the created
 * group in the server state and on the success and poster screens, the refusal of a blank name, a
 * city chosen through the province and city lists, and search by name.
 */
package cn.ixvoro.ixvaren.ui.runGroup.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.content.Intent;
import org.robolectric.shadows.ShadowDialog;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import cn.brimetec.chat.kit.qrcode.QRCodeHelper;
import cn.brimetec.chat.kit.third.location.data.LocationData;
import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.constant.ExtraName;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import priv.songxusheng.easystorer.EasyStorer;
import stub.backend.Leagues;
import stub.backend.Mine;
import stub.backend.State;

/** Run groups: creating one in three steps from "my run groups" on the mine tab, its logo and poster uploaded, the name check, and the same-city list by province and city. */
@RunWith(RobolectricTestRunner.class)
public class CreateRunGroupTest {

    /**
     * Starts the backend once for the class, before the rule and tests.
     */
    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    /**
     * The test application. Location permissions are granted on it, and the logo file is read back
     * from its cache directory.
     */
    private final Application context = ApplicationProvider.getApplicationContext();

    /** A picture chosen from the gallery for the logo or the poster, uploaded before the next tap. */
    private static void choosePicture(CreateRunGroupFirstStepActivity step, int view, File picture) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        step.findViewById(view).performClick();
        // Tapping the picture view opens a chooser dialog, and the test waits until its gallery
        // choice is on screen.
        assertTrue(AppRule.waitFor(() -> Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择") != null));
        View gallery = Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        while (!gallery.hasOnClickListeners()) gallery = (View) gallery.getParent();
        Screens.pick(gallery, picture);
        // The dialog showing right after the pick is taken as the upload's progress dialog.
        // Waiting until it closes means the upload ended before the next tap.
        Dialog uploading = ShadowDialog.getLatestDialog();
        assertTrue("uploaded", AppRule.waitFor(() -> !uploading.isShowing()));
    }

    /** Step one: the pictures, the typed name and description, and a place picked on the map. */
    private void fillFirstStep(CreateRunGroupFirstStepActivity step, String name) throws Exception {
        // The logo and poster differ in size and colour, so the two uploads stay distinct, and the
        // logo file is compared byte for byte later.
        choosePicture(step, R.id.ivSubmitLogo, Screens.picture("logo.png", 40, 40, 0x1E90FF));
        choosePicture(step, R.id.ivSubmitPoster, Screens.picture("poster.png", 64, 36, 0xFF8C00));
        ((EditText) step.findViewById(R.id.etRunGroupName)).setText(name);
        ((EditText) step.findViewById(R.id.etRunGroupDec)).setText("每周六早上一起跑");
        // Tapping the place row starts the map picker, and the test returns its result itself.
        step.findViewById(R.id.linRunGroupLocal).performClick();
        Intent pick = Screens.started(step, cn.brimetec.chat.kit.third.location.ui.activity.MyLocationActivity.class);
        assertNotNull("the map picker opens", pick);
        LocationData place = new LocationData(31.21, 121.54, "世纪公园", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Hands back 世纪公园 as the picked place, the way the map screen would, and the test later
        // expects this as the group's stored address.
        shadowOf(step).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("location", place));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
    }

    @Test
    public void groupCreatedInThreeStepsIsListedUnderMyRunGroups() throws Exception {
        // Logs in and returns the account whose real name and mobile step two fills in.
        State.Account user = Screens.login(app);
        user.profile.addProperty("real_name", "张团长");
        // Grants the location permissions up front, so the screens that use location get them
        // without a prompt.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        synchronized (app.server().state()) {
            // Adds a 我的跑团 entry of type running_group to the mine tab's menu in the server state.
            Mine.putMenuButton(app.server().state(), new com.google.gson.Gson().fromJson("{\"title\":\"我的跑团\",\"type\":\"running_group\"}", JsonObject.class));
        }
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.linTabMine).performClick();
        assertTrue(AppRule.waitFor(() -> Screens.findText(main, "我的跑团") != null));
        View entry = Screens.findText(main, "我的跑团");
        while (!(entry.getParent() instanceof RecyclerView)) entry = (View) entry.getParent();
        entry.performClick();
        // Builds the run-group screen from the intent the tap started, found by its class name.
        MyRunGroupActivity mine = Robolectric.buildActivity(MyRunGroupActivity.class, Screens.started(MyRunGroupActivity.class.getName())).setup().get();
        // the notice about creating was confirmed before
        EasyStorer.put(ExtraName.INSTANCE.runGroupNotice(), true);
        // With the notice already confirmed, the create tap should start step one directly.
        mine.findViewById(R.id.tvCreateRunGroup).performClick();
        Intent firstIntent = Screens.started(mine, CreateRunGroupFirstStepActivity.class);
        assertNotNull("creating is allowed and opens step one", firstIntent);

        CreateRunGroupFirstStepActivity first = Robolectric.buildActivity(CreateRunGroupFirstStepActivity.class, firstIntent).setup().get();
        fillFirstStep(first, "浦东晨跑团");
        // Next sends step one to the backend, and step two starts only if the backend accepted it.
        first.findViewById(R.id.tvNext).performClick();
        Intent secondIntent = Screens.started(first, CreateRunGroupSecondStepActivity.class);
        assertNotNull("the stand-in accepts step one and step two opens", secondIntent);

        CreateRunGroupSecondStepActivity second = Robolectric.buildActivity(CreateRunGroupSecondStepActivity.class, secondIntent).setup().get();
        EditText leader = second.findViewById(R.id.etRunLeaderName);
        // The leader field fills in asynchronously from the real_name set above, so the test waits
        // for it.
        assertTrue("the leader's name comes from the stand-in", AppRule.waitFor(() -> "张团长".equals(leader.getText().toString())));
        // The phone field holds the account's mobile.
        assertEquals(user.mobile, ((EditText) second.findViewById(R.id.etRunLeaderTel)).getText().toString());
        second.findViewById(R.id.tvSubmit).performClick();
        Intent successIntent = Screens.started(second, CreateRunGroupSuccessActivity.class);
        assertNotNull("step three shows the new group", successIntent);
        // Submitting finishes step two as it moves on to the success screen.
        assertTrue(second.isFinishing());

        JsonObject stored = null;
        // Reads the stored groups under the state lock. If several share the name, the last one
        // found is kept.
        synchronized (app.server().state()) {
            for (JsonObject g : app.server().state().collection("run_groups")) {
                if ("浦东晨跑团".equals(g.get("name").getAsString())) stored = g;
            }
        }
        assertNotNull("stored in the stand-in", stored);
        assertEquals(user.id, stored.get("user_id").getAsLong());
        assertEquals("世纪公园", stored.get("address").getAsString());
        // The logo URL stored with the group must serve the same bytes as the file picked in step
        // one.
        assertArrayEquals("with its uploaded logo", java.nio.file.Files.readAllBytes(new File(context.getCacheDir(), "logo.png").toPath()),
                new java.net.URL(stored.get("logo").getAsString()).openStream().readAllBytes());

        CreateRunGroupSuccessActivity success = Robolectric.buildActivity(CreateRunGroupSuccessActivity.class, successIntent).setup().get();
        assertEquals("浦东晨跑团", ((TextView) success.findViewById(R.id.tvName)).getText().toString());
        success.findViewById(R.id.tvShare).performClick();
        assertTrue("the share choices show", AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "生成海报") != null));
        ((View) Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "生成海报").getParent()).performClick();
        Intent posterIntent = Screens.started(success, RunGroupSharePosterActivity.class);
        assertNotNull("the poster opens", posterIntent);
        RunGroupSharePosterActivity poster = Robolectric.buildActivity(RunGroupSharePosterActivity.class, posterIntent).setup().get();
        assertEquals("浦东晨跑团", ((TextView) poster.findViewById(R.id.txtRunGroupName)).getText().toString());
        assertEquals("世纪公园", ((TextView) poster.findViewById(R.id.txtRunGroupAddress)).getText().toString());
        // Decodes the QR code from the bitmap drawn on the poster.
        com.google.zxing.Result[] read = QRCodeHelper.decodeQR(((BitmapDrawable) ((ImageView) poster.findViewById(R.id.imgAppQrCode)).getDrawable()).getBitmap());
        assertTrue("the poster's code reads with the logo on it", read != null && read.length == 1);
        // The code's text must equal the url stored for the group.
        assertEquals("to the group's page", stored.get("url").getAsString(), read[0].getText());

        // An OK result makes step one finish. The same result passed to the run-group screen makes
        // it list the new group.
        shadowOf(first).receiveResult(secondIntent, Activity.RESULT_OK, null);
        assertTrue(first.isFinishing());
        shadowOf(mine).receiveResult(firstIntent, Activity.RESULT_OK, null);
        assertTrue("my run groups lists it", AppRule.waitFor(() -> Screens.findText(mine, "浦东晨跑团") != null));
    }

    @Test
    public void emptyNameIsRefusedWithTheAppsMessage() throws Exception {
        Screens.login(app);
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        CreateRunGroupFirstStepActivity first = Robolectric.buildActivity(CreateRunGroupFirstStepActivity.class).setup().get();
        // The name is only spaces, which the screen treats as empty.
        fillFirstStep(first, "   ");
        first.findViewById(R.id.tvNext).performClick();
        assertTrue(AppRule.waitFor(() -> Screens.toastShows("请输入跑团名称")));
        // No step two was started.
        assertEquals(null, Screens.started(first, CreateRunGroupSecondStepActivity.class));
    }

    @Test
    public void cityPickedByProvinceThenCityListsItsRunGroups() throws Exception {
        State.Account user = Screens.login(app);
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        State state = app.server().state();
        synchronized (state) {
            // Provinces have parent 0, and both cities hang under the 330000 province code.
            Leagues.putArea(state, 330000, "浙江省", 0);
            Leagues.putArea(state, 330100, "杭州市", 330000);
            Leagues.putArea(state, 330200, "宁波市", 330000);
            JsonObject group = new JsonObject();
            group.addProperty("name", "西湖夜跑团");
            // The group's city_code is 杭州市's code, so the group shows once that city is picked.
            group.addProperty("city_code", "330100");
            Leagues.putRunGroup(state, user.id, group);
        }

        MyRunGroupActivity mine = Robolectric.buildActivity(MyRunGroupActivity.class).setup().get();
        // These two taps lead to the province chooser, as the started intent below confirms.
        mine.findViewById(R.id.ivCityRunGroup).performClick();
        mine.findViewById(R.id.tvCity).performClick();
        Intent provinceIntent = Screens.started(mine, ChooseProvinceActivity.class);
        assertNotNull(provinceIntent);
        ChooseProvinceActivity province = Robolectric.buildActivity(ChooseProvinceActivity.class, provinceIntent).setup().get();
        RecyclerView provinces = province.findViewById(R.id.recyclerView);
        assertTrue(AppRule.waitFor(() -> Screens.findText(provinces, "浙江省") != null));
        // The only province is in row 0.
        provinces.getLayoutManager().findViewByPosition(0).performClick();

        Intent cityIntent = Screens.started(province, ChooseCityActivity.class);
        assertNotNull(cityIntent);
        ChooseCityActivity city = Robolectric.buildActivity(ChooseCityActivity.class, cityIntent).setup().get();
        RecyclerView cities = city.findViewById(R.id.recyclerView);
        assertTrue(AppRule.waitFor(() -> Screens.findText(cities, "宁波市") != null));
        assertNotNull(Screens.findText(cities, "杭州市"));
        // Picks row 0, and the city shown afterwards is 杭州市. Picking finishes the city screen with
        // its result.
        cities.getLayoutManager().findViewByPosition(0).performClick();
        assertTrue(city.isFinishing());

        // Forwards the city screen's result intent to the province screen, which then finishes
        // with its own result for the run-group screen.
        shadowOf(province).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertTrue(province.isFinishing());
        shadowOf(mine).receiveResult(provinceIntent, Activity.RESULT_OK, shadowOf(province).getResultIntent());
        assertNotNull("the picked city shows", Screens.findText(mine, "杭州市"));
        ViewPager pages = mine.findViewById(R.id.view_pager);
        // Looks in the view pager's second child view for the groups of the picked city.
        assertTrue("its run groups are listed", AppRule.waitFor(() -> Screens.findText(pages.getChildAt(1), "西湖夜跑团") != null));
    }

    @Test
    public void runGroupIsFoundByName() throws Exception {
        State.Account user = Screens.login(app);
        synchronized (app.server().state()) {
            JsonObject group = new JsonObject();
            group.addProperty("name", "钱塘江夜跑团");
            // Only the name is set, and the group belongs to the logged-in user.
            Leagues.putRunGroup(app.server().state(), user.id, group);
        }
        SearchRunGroupActivity search = Robolectric.buildActivity(SearchRunGroupActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.editSearchWord)).setText("钱塘江");
        // The search runs on this tap, and the partial word 钱塘江 must find the group whose name
        // contains it.
        search.findViewById(R.id.txtSearch).performClick();
        assertTrue(AppRule.waitFor(() -> Screens.findText(search, "钱塘江夜跑团") != null));
    }
}
