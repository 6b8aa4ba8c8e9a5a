/*
 * Tests the photo download page, PhotoRewardActivity, reached as a user reaches it: the album list
 * of a fresh match, a tap on its only photo, then the preview's download button. Backend data is
 * seeded under the state's lock. Activities are built from intents captured with Screens.started,
 * and asynchronous replies are polled with AppRule.waitFor. The tests cover a reward and an order
 * service stored unpaid without a payment app, and the buttons' text contrast. They also cover
 * saving a free original, noted only when an album provider exists, and a video download made
 * through a page's JavaScript bridge.
 */
package cn.ixvoro.ixvaren.ui.main.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.content.pm.ProviderInfo;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PathUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.rpc.dto.WBImage;
import cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import cn.ixvoro.ixvaren.ui.main.photoV2.AlbumListActivity;
import cn.ixvoro.ixvaren.ui.matchrun.OnlineRunTest;
import cn.ixvoro.ixvaren.ui.settings.MyPhotoActivity;
import cn.ixvoro.ixvaren.ui.settings.PhotoScOrXzAdatper;
import stub.backend.Mine;
import stub.backend.State;
import stub.backend.Wallet;

/**
 * A photo's download page, opened from its preview: a reward waits for a payment app; a free original is
 * saved and listed in my downloads. A page's video download lands in the album.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoDownloadTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        AppRule.start();
    }

    /** A match id no other match has. */
    private long newMatchId() {
        // nextId runs under the state's lock, as every other change to the shared state in these
        // tests does.
        synchronized (app.server().state()) {
            return app.server().state().nextId("match");
        }
    }

    /** The download page of a photo put into a new album of the match, opened as the preview's button opens it. */
    private PhotoRewardActivity downloadPage(long gameId, String file, double price) {
        State state = app.server().state();
        JsonObject photo = new JsonObject();
        // The original and the 750 thumbnail both point at a path on the stub server; tests that
        // need real bytes store the file there first with Wallet.putFile.
        photo.addProperty("logo_name", app.server().url() + "files/" + file);
        photo.addProperty("thumb_750", app.server().url() + "files/" + file);
        photo.addProperty("width", 750);
        photo.addProperty("height", 500);
        // The tests pass 5 where a reward is expected and 0 where a free download is expected.
        photo.addProperty("down_price", price);
        photo.addProperty("game_name", "环湖马拉松");
        synchronized (state) {
            Wallet.putPhoto(state, Wallet.putAlbum(state, gameId, "终点"), photo);
        }
        // The match id goes in as an int extra, so the long from nextId is narrowed here.
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), AlbumListActivity.class)
                .putExtra("gameId", (int) gameId).putExtra("gameName", "环湖马拉松");
        AlbumListActivity list = Robolectric.buildActivity(AlbumListActivity.class, open).setup().get();
        RecyclerView photos = list.findViewById(R.id.wb_photo_list);
        // The fresh match has exactly one photo, so one child row means the list has loaded.
        assertTrue(AppRule.waitFor(() -> photos.getChildCount() == 1));
        photos.getChildAt(0).performClick();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                Screens.started(list, ImagePreviewActivity.class)).setup().get();
        TextView download = preview.findViewById(R.id.xiaZaiBt);
        // Clicking only once the button reads 下载 makes the click land after the preview has its
        // photo data.
        assertTrue(AppRule.waitFor(() -> "下载".contentEquals(download.getText())));
        download.performClick();
        Intent reward = Screens.started(preview, PhotoRewardActivity.class);
        assertNotNull("the download page opens", reward);
        // The returned page carries the photo's id as the int extra id, which the tests later read
        // back.
        return Robolectric.buildActivity(PhotoRewardActivity.class, reward).setup().get();
    }

    @Test
    public void aRewardStaysUnpaidWithoutAPaymentApp() {
        State.Account user = app.login();
        PhotoRewardActivity page = downloadPage(newMatchId(), "reward-1.jpg", 5);
        // waitFor keeps polling until the price text shows 5, the price passed to downloadPage.
        assertTrue("the price", AppRule.waitFor(() -> "5".contentEquals(((TextView) page.findViewById(R.id.moneyText)).getText())));
        assertTrue("the reward is asked", page.findViewById(R.id.daXieBt).isShown());
        // One press of the add button takes the amount from 5 to 8, so each press adds 3.
        page.findViewById(R.id.jiaBt).performClick();
        assertEquals("8", ((TextView) page.findViewById(R.id.moneyText)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-click guard
        page.findViewById(R.id.daXieBt).performClick();
        // The test environment has no payment app installed, so the page shows this toast instead
        // of paying.
        assertTrue("no payment app", AppRule.waitFor(() -> Screens.toastShows("未安装微信")));

        State state = app.server().state();
        // getIntExtra gives 0 if the id extra is absent, which would match no reward below.
        long photoId = page.getIntent().getIntExtra("id", 0);
        synchronized (state) {
            List<JsonObject> rewards = Wallet.rewards(state, user.id, photoId);
            assertEquals(1, rewards.size());
            // The stored total is 8.0, not 5, so the reward was created with the amount after the
            // increment.
            assertEquals("8.0", rewards.get(0).get("total").getAsString());
            assertEquals(Wallet.UNPAID, rewards.get(0).get("status").getAsInt());
        }
        // Reopening with the same intent shows that an unpaid reward still leaves the reward
        // button offered.
        PhotoRewardActivity again = Robolectric.buildActivity(PhotoRewardActivity.class, page.getIntent()).setup().get();
        assertTrue("still to be rewarded", AppRule.waitFor(() -> again.findViewById(R.id.daXieBt).isShown()));
    }

    /** The photographer's order service, offered on the download page: its lines show; its order waits for a payment app. */
    @Test
    public void thePhotoOrderServiceStaysUnboughtWithoutAPaymentApp() {
        State.Account user = app.login();
        State state = app.server().state();
        long game = newMatchId();
        synchronized (state) {
            // The order service's list has two label/value lines, which the service screen must
            // show in this order.
            Wallet.putPhotoSku(state, game, JsonParser.parseString("{\"image\":\"\",\"list\":["
                    + "{\"label\":\"服务内容：\",\"value\":\"全部原图\"},{\"label\":\"服务价格：\",\"value\":\"99.00\"}]}").getAsJsonObject());
        }
        PhotoRewardActivity page = downloadPage(game, "order-1.jpg", 5);
        assertTrue("loaded", AppRule.waitFor(() -> "5".contentEquals(((TextView) page.findViewById(R.id.moneyText)).getText())));
        View order = page.findViewById(R.id.dingGouBt);
        assertTrue("the order service is offered", AppRule.waitFor(order::isShown));
        // contrast compares the text colour with the button's fill; 3.3 and 4.5 are the lowest
        // ratios these checks accept.
        assertTrue("答谢 reads on its pink", contrast(page.findViewById(R.id.daXieBt)) >= 3.3);
        assertTrue("订购 reads", contrast(page.findViewById(R.id.tvDingGou)) >= 4.5);
        order.performClick();
        PhotoDingGouActivity service = Robolectric.buildActivity(PhotoDingGouActivity.class,
                Screens.started(page, PhotoDingGouActivity.class)).setup().get();
        RecyclerView lines = service.findViewById(R.id.recyclerView);
        PhotoDingGouAdapter adapter = (PhotoDingGouAdapter) lines.getAdapter();
        // Its result is not asserted; the value checks below fail instead if the lines never
        // arrive.
        AppRule.waitFor(() -> adapter.getData().size() == 2);
        assertEquals("全部原图", adapter.getData().get(0).getValue());
        assertEquals("99.00", adapter.getData().get(1).getValue());
        service.findViewById(R.id.zhiFuBt).performClick();
        assertTrue("no payment app", AppRule.waitFor(() -> Screens.toastShows("未安装微信")));
        synchronized (state) {
            // One unpaid order for this user and match shows the tap created the order before the
            // missing payment app stopped the payment.
            List<JsonObject> orders = Wallet.photoSkuOrders(state, user.id, game);
            assertEquals(1, orders.size());
            assertEquals(Wallet.UNPAID, orders.get(0).get("status").getAsInt());
        }
        long photoId = page.getIntent().getIntExtra("id", 0);
        synchronized (state) {   // the photo turns free for a while: its download sits beside 订购
            // The stored photo is changed in place, so the reopened page reads time_limited from
            // the server and lays out both buttons together.
            state.collection("photos").stream().filter(p -> p.get("id").getAsLong() == photoId).forEach(p -> p.addProperty("time_limited", 1));
        }
        PhotoRewardActivity again = Robolectric.buildActivity(PhotoRewardActivity.class, page.getIntent()).setup().get();
        assertTrue("still offered", AppRule.waitFor(() -> again.findViewById(R.id.dingGouBt).isShown()));
        // The same contrast limits are checked again, because the buttons sit in a different
        // layout now.
        assertTrue("下载 reads on its pink", contrast(again.findViewById(R.id.tvDownload)) >= 3.3);
        assertTrue("订购 reads beside it", contrast(again.findViewById(R.id.tvDingGou)) >= 4.5);
    }

    /** A free original is saved; the "my photos" button of the mine page opens the downloads that list it. */
    @Test
    public void aSavedPhotoIsListedInMyDownloads() {
        State.Account user = app.login();
        State state = app.server().state();
        synchronized (state) {
            // Stores the PNG bytes under the name used in the photo's URL, so the download has
            // real content to fetch.
            Wallet.putFile(state, "free-1.png", "image/png", PNG);
            JsonObject button = new JsonObject();
            button.addProperty("title", "我的照片");
            button.addProperty("type", "my_photo");
            // Adds the mine page's my_photo menu entry that the second half of the test clicks.
            Mine.putMenuButton(state, button);
        }
        // The album provider must be registered before the save, or the save has nowhere to write;
        // the failing-save test relies on leaving it out.
        phoneAlbum();
        PhotoRewardActivity page = downloadPage(newMatchId(), "free-1.png", 0);
        View save = page.findViewById(R.id.yuanTuBt);
        TextView size = page.findViewById(R.id.sizeText);   // the button shows before the photo's answer; its size comes with it
        assertTrue("the stored picture's size", AppRule.waitFor(() -> "照片大小：70.0B".contentEquals(size.getText())));
        assertTrue("free to download", save.isShown());
        // Idles one second so the click is not swallowed by the repeat-click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save.performClick();
        long photoId = page.getIntent().getIntExtra("id", 0);
        assertTrue("the download is noted", AppRule.waitFor(() -> {
            synchronized (state) {
                // Polls the server's marks for this user and photo with 3 passed; a non-null
                // result is what the test takes as the noted download.
                return Wallet.mark(state, user, photoId, 3) != null;
            }
        }));

        ActivityController<MainTabActivity> home = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = home.get();
        main.findViewById(R.id.linTabMine).performClick();
        assertTrue(AppRule.waitFor(() -> Screens.findText(main, "我的照片") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View button = Screens.findText(main, "我的照片");
        while (!button.hasOnClickListeners()) button = (View) button.getParent();
        button.performClick();
        Intent mine = Screens.started(main, MyPhotoActivity.class);
        assertNotNull("my photos open", mine);
        home.pause().stop().destroy(); // off the event bus

        MyPhotoActivity photos = Robolectric.buildActivity(MyPhotoActivity.class, mine).setup().get();
        ((ViewPager2) photos.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // downloads walks the whole window's view tree, so it finds the list wherever the pager
        // has placed it.
        assertTrue("in my downloads", AppRule.waitFor(() -> downloads(photos.getWindow().getDecorView(), photoId)));
    }

    /** A free original the phone's album cannot take is not saved, and so not noted as downloaded. */
    @Test
    public void aPhotoThatFailsToSaveIsNotNotedAsDownloaded() {
        State.Account user = app.login();
        State state = app.server().state();
        synchronized (state) {
            Wallet.putFile(state, "free-2.png", "image/png", PNG);
        }
        PhotoRewardActivity page = downloadPage(newMatchId(), "free-2.png", 0);   // no album on this phone
        View save = page.findViewById(R.id.yuanTuBt);
        TextView size = page.findViewById(R.id.chiCunText);
        // The size label shows the width and height set in downloadPage, 750*500, which proves the
        // photo's answer has arrived.
        assertTrue("the photo's answer", AppRule.waitFor(() -> "照片尺寸：750*500".contentEquals(size.getText())));
        assertTrue("free to download", save.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save.performClick();
        long photoId = page.getIntent().getIntExtra("id", 0);
        // waitFor returns false when its wait ends without the condition holding, so this check
        // waits out the full period before it passes.
        assertFalse("a failed save is not noted", AppRule.waitFor(() -> {
            synchronized (state) {
                return Wallet.mark(state, user, photoId, 3) != null;
            }
        }));
    }

    /** A page's script asks to download a video (Robolectric's WebView runs none: the call is made on the bridge the page sees). */
    @Test
    public void aPageDownloadsAVideoIntoTheAlbum() throws Exception {
        app.login();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a phone
        byte[] video = new byte[64 * 1024];
        // A fixed seed gives the same 64 KiB of bytes on every run, and they are compared with the
        // saved file at the end.
        new java.util.Random(64).nextBytes(video);
        synchronized (app.server().state()) {
            Wallet.putFile(app.server().state(), "finish-line.mp4", "video/mp4", video);
        }
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), ActivityWebActivity.class)
                .putExtra("URL", app.server().url() + "web/ixvaren/#/pages/video");
        ActivityWebActivity page = Robolectric.buildActivity(ActivityWebActivity.class, open).setup().get();
        // The WebView is taken as the first child of the webView container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webView)).getChildAt(0);
        // The shadow returns the object registered under the name webUtil, and its download method
        // is found by name through reflection.
        Object bridge = shadowOf(web).getJavascriptInterface("webUtil");
        bridge.getClass().getMethod("download", String.class).invoke(bridge,
                "{\"url\":\"" + app.server().url() + "files/finish-line.mp4\",\"type\":\"media\"}");
        // The expected path is a folder named after the app inside the external DCIM directory.
        File saved = new File(PathUtils.join(PathUtils.getExternalDcimPath(), AppUtils.getAppName()), "finish-line.mp4");
        assertTrue("saved into the album", AppRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the bridge's debounce, the toast's delay
            return saved.isFile() && Screens.toastShows("已下载到相册");
        }));
        // Byte-for-byte equality shows the whole file was written, not just part of it.
        assertTrue(java.util.Arrays.equals(video, java.nio.file.Files.readAllBytes(saved.toPath())));
    }

    /** The phone's photo album (MediaStore's provider), where a saved photo goes. */
    private static void phoneAlbum() {
        // Registers an instance of OnlineRunTest.Album under MediaStore's authority, so
        // content-resolver calls to MediaStore reach it.
        ProviderInfo album = new ProviderInfo();
        album.authority = MediaStore.AUTHORITY;
        ShadowContentResolver.registerProviderInternal(album.authority,
                Robolectric.buildContentProvider(OnlineRunTest.Album.class).create(album).get());
    }

    /** The contrast of a button's words on its fill: a colour, or a picture of one colour. */
    private static double contrast(View view) {
        TextView button = (TextView) view;
        Drawable fill = button.getBackground();
        // The fill colour comes from a ColorDrawable, or otherwise from the top-left pixel of a
        // bitmap fill; any other background fails the cast.
        int colour = fill instanceof ColorDrawable ? ((ColorDrawable) fill).getColor() : ((BitmapDrawable) fill).getBitmap().getPixel(0, 0);
        // calculateContrast gives the luminance ratio of the two colours, from 1 to 21, and it
        // needs an opaque background colour.
        return ColorUtils.calculateContrast(button.getCurrentTextColor(), colour);
    }

    /**
     * Depth-first search: returns true when a shown RecyclerView using the downloads adapter holds
     * an image with this photo id. Otherwise it recurses into children, so hidden lists are
     * skipped.
     */
    private static boolean downloads(View view, long photoId) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() instanceof PhotoScOrXzAdatper) {
            for (WBImage image : ((PhotoScOrXzAdatper) ((RecyclerView) view).getAdapter()).getData()) {
                if (image.photo_id == photoId) return true;
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (downloads(((android.view.ViewGroup) view).getChildAt(i), photoId)) return true;
            }
        }
        return false;
    }

    /** A 1x1 PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
}
