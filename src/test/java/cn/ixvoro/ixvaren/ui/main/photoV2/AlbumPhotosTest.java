/*
 * Robolectric tests cover a match's photo screens: albums listed as tabs, the photo preview and
 * favourites, searching photos by a face, and paging through favourites. Each test writes albums
 * and photos into the server's shared State while holding its lock, then builds the activity with
 * Robolectric. It then polls with AppRule.waitFor until the screen reflects that data. The helpers
 * turn an adapter's WBImage list into bare file names and search view trees for a tab label or a
 * filled favourites list, so assertions compare plain string lists. AppRule.start runs once for
 * the class, before the per-test rule logs a user in.
 */
package cn.ixvoro.ixvaren.ui.main.photoV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.Screens;
import cn.ixvoro.ixvaren.rpc.dto.WBImage;
import cn.ixvoro.ixvaren.ui.main.MainTabActivity;
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.SaiShiDetailActivity;
import cn.ixvoro.ixvaren.ui.main.photo.ImagePreviewActivity;
import cn.ixvoro.ixvaren.ui.settings.MyPhotoActivity;
import cn.ixvoro.ixvaren.ui.settings.PhotoScOrXzAdatper;
import cn.ixvoro.ixvaren.ui.main.photoV2.adapter.ImageListV2Adapter;
import stub.backend.BackendServer;
import stub.backend.Matches;
import stub.backend.Reply;
import stub.backend.State;
import stub.backend.Wallet;

/** A match's photos by album: each album is a tab listing its own photos; a face from a chosen picture finds the photos showing it. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPhotosTest {

    /**
     * Gives each test its login, server access and server state; the static start below must
     * already have run.
     */
    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void startBackend() {
        // Runs once before any test in the class, so every test shares one started server and only
        // its state differs between tests.
        AppRule.start();
    }

    /**
     * Both URL fields end in the same file name, so shown() can get it back from whichever field
     * it reads. Width and height are fixed at 750 by 500 for every photo. The stored object that
     * Wallet.putPhoto returns is handed back so callers can add a "faces" entry or read the
     * assigned "id".
     */
    private JsonObject putPhoto(JsonObject album, String file) {
        JsonObject photo = new JsonObject();
        photo.addProperty("logo_name", "https://img.example/" + file);
        photo.addProperty("thumb_750", "https://img.example/750/" + file);
        photo.addProperty("width", 750);
        photo.addProperty("height", 500);
        return Wallet.putPhoto(app.server().state(), album, photo);
    }

    /**
     * Returns an empty list while the RecyclerView is not VISIBLE, so a waitFor on the size stays
     * false until the list is on screen. Each name is the text after the last '/', so a logo_name
     * ending in "/start-1.jpg" yields "start-1.jpg".
     */
    private static List<String> shown(RecyclerView list) {
        List<String> files = new ArrayList<>();
        if (list.getVisibility() == View.VISIBLE) {
            for (WBImage image : ((ImageListV2Adapter) list.getAdapter()).getData()) {
                files.add(image.logo_name.substring(image.logo_name.lastIndexOf('/') + 1));
            }
        }
        return files;
    }

    /**
     * A depth-first search that returns the first TextView whose whole text equals name, or null.
     * It returns the label itself, not its row, so callers climb up to the row before clicking. A
     * tab that has not been laid out yet is not found, which is why the test scrolls and waits
     * first.
     */
    private static View tab(View view, String name) {
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tab(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Takes the same last path segment as the list helper above, but reads the adapter directly,
     * with no visibility check.
     */
    private static List<String> shown(PhotoScOrXzAdatper adapter) {
        List<String> files = new ArrayList<>();
        for (WBImage image : adapter.getData()) files.add(image.logo_name.substring(image.logo_name.lastIndexOf('/') + 1));
        return files;
    }

    /**
     * A view that is not VISIBLE ends the search for its whole subtree. The search returns only a
     * favourites list whose adapter already holds items, so an empty or hidden list is passed over
     * and the poll keeps waiting.
     */
    private static RecyclerView visibleList(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof PhotoScOrXzAdatper
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = visibleList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void photosAreListedByAlbum() {
        // Album and photo ids come from the server state, so everything is seeded under its lock
        // before any screen asks for it.
        app.login();
        State state = app.server().state();
        int game;
        synchronized (state) {
            game = (int) state.nextId("match");   // a match id no other match has
            JsonObject start = Wallet.putAlbum(state, game, "起点");
            JsonObject finish = Wallet.putAlbum(state, game, "终点");
            // start-1 is added before start-2, yet the first album is expected to list start-2
            // first.
            putPhoto(start, "start-1.jpg");
            putPhoto(start, "start-2.jpg");
            putPhoto(finish, "finish-1.jpg");
        }
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), AlbumListActivity.class)
                .putExtra("gameId", game).putExtra("gameName", "城市线上跑");
        AlbumListActivity page = Robolectric.buildActivity(AlbumListActivity.class, open).setup().get();
        RecyclerView photos = page.findViewById(R.id.wb_photo_list);
        // The list is empty until the server's answer arrives, so the size is awaited before the
        // order is checked.
        assertTrue("first album's photos", AppRule.waitFor(() -> shown(photos).size() == 2));
        assertEquals(List.of("start-2.jpg", "start-1.jpg"), shown(photos));

        RecyclerView tabs = page.findViewById(R.id.groupTypeRecyclerView);
        // The second tab may not be bound until it is scrolled into range, and tab() only finds
        // bound views.
        tabs.scrollToPosition(1);
        assertTrue(AppRule.waitFor(() -> tab(tabs, "终点") != null));
        View finishTab = tab(tabs, "终点");
        while (finishTab.getParent() != tabs) finishTab = (View) finishTab.getParent();
        // The climb above stops at the tab list's direct child, which is the item view, and that
        // item view receives the click.
        finishTab.performClick();
        assertTrue("the other album's photos", AppRule.waitFor(() -> shown(photos).equals(List.of("finish-1.jpg"))));
    }

    /** A photo opens in the preview; marking it a favourite reaches the stand-in and shows when it opens again. */
    @Test
    public void previewedPhotoBecomesFavourite() {
        // The returned account is needed later to look up this user's mark on the photo.
        State.Account user = app.login();
        State state = app.server().state();
        JsonObject photo;
        int game;
        synchronized (state) {
            game = (int) state.nextId("match");
            photo = putPhoto(Wallet.putAlbum(state, game, "全程"), "all-1.jpg");
        }
        long id = photo.get("id").getAsLong();
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), AlbumListActivity.class)
                .putExtra("gameId", game).putExtra("gameName", "山地越野");
        AlbumListActivity page = Robolectric.buildActivity(AlbumListActivity.class, open).setup().get();
        RecyclerView photos = page.findViewById(R.id.wb_photo_list);
        // One seeded photo means exactly one row; clicking before it is bound would find no child.
        assertTrue(AppRule.waitFor(() -> photos.getChildCount() == 1));
        photos.getChildAt(0).performClick();
        // Screens.started returns the intent the page launched, and the preview is then built from
        // that intent.
        Intent preview = Screens.started(page, ImagePreviewActivity.class);

        ImagePreviewActivity shown = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        View favourite = shown.findViewById(R.id.imageShouCang);
        // The download label being set is taken as the sign that the preview has loaded, before
        // the favourite state is read.
        assertTrue(AppRule.waitFor(() -> "下载".contentEquals(((TextView) shown.findViewById(R.id.xiaZaiBt)).getText())));
        assertTrue(!favourite.isSelected());
        favourite.performClick();
        // Polls the server state under its lock until Wallet.mark with kind 2 for this user and
        // photo is no longer null.
        assertTrue("favourite reaches the stand-in", AppRule.waitFor(() -> {
            synchronized (state) {
                return Wallet.mark(state, user, id, 2) != null;
            }
        }));

        // A second preview from the same intent must read the favourite state back from the
        // server, not from the first screen.
        ImagePreviewActivity again = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        assertTrue("shown as a favourite", AppRule.waitFor(() -> again.findViewById(R.id.imageShouCang).isSelected()));

        MyPhotoActivity mine = Robolectric.buildActivity(MyPhotoActivity.class).setup().get();
        ((ViewPager2) mine.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        assertTrue("in my favourites", AppRule.waitFor(() -> {
            // Polled from the decor view, because the pager's page fragment creates its list after
            // the page is selected.
            RecyclerView favourites = visibleList(mine.getWindow().getDecorView());
            return favourites != null && favourites.getAdapter() instanceof PhotoScOrXzAdatper
                    && shown((PhotoScOrXzAdatper) favourites.getAdapter()).equals(List.of("all-1.jpg"));
        }));
    }

    /** A runner's 与我相关 album, from the match's page: a face linked there brings in the photos showing it. */
    @Test
    public void aLinkedFaceBringsThePhotosShowingItToAboutMe() throws Exception {
        // This test enters from the main screen, so it logs in through Screens rather than only
        // through the rule.
        State.Account user = Screens.login(app);
        File selfie = Screens.picture("my-face.png", 24, 24, 0xC09070);
        // The face key is the hex MD5 of the picture file's bytes. The same key is stored on one
        // photo below, so only that photo is expected to match.
        String face = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(selfie.toPath())));
        State state = app.server().state();
        synchronized (state) {
            // The start is already past and the end is far ahead, so the match counts as under way
            // when the screen reads it.
            JsonObject match = Matches.putMatch(state, JsonParser.parseString(
                    "{\"name\":\"湖畔摄影跑\",\"game_start\":\"2020-05-20 08:00:00\",\"game_end\":\"2099-05-20 18:00:00\"}").getAsJsonObject());
            // The sign-up carries one "photo" button whose txt is the label clicked later on the
            // detail screen.
            Matches.putSignup(state, user.id, match.get("id").getAsLong())
                    .add("btn", JsonParser.parseString("[{\"type\":\"photo\",\"txt\":\"赛事照片\"}]"));
            JsonObject album = Wallet.putAlbum(state, match.get("id").getAsLong(), "终点");
            // Only this photo carries the face key; lake-other is there so the filter has
            // something to leave out.
            putPhoto(album, "lake-me.jpg").add("faces", new com.google.gson.Gson().toJsonTree(List.of(face)));
            putPhoto(album, "lake-other.jpg");
        }
        MainTabActivity main = Screens.mainTab(user);
        View home = main.findViewById(R.id.pagerMatchInfo);
        assertTrue(AppRule.waitFor(() -> Screens.findText(home, "湖畔摄影跑") != null));
        View row = Screens.findText(home, "湖畔摄影跑");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        SaiShiDetailActivity detail = Robolectric.buildActivity(SaiShiDetailActivity.class,
                Screens.started(SaiShiDetailActivity.class.getName())).setup().get();
        assertTrue(AppRule.waitFor(() -> Screens.findText(detail, "赛事照片") != null));
        Screens.findText(detail, "赛事照片").performClick();
        AlbumListActivity page = Robolectric.buildActivity(AlbumListActivity.class, Screens.started(AlbumListActivity.class.getName())).setup().get();
        assertTrue("about me, no face linked yet", AppRule.waitFor(() -> page.findViewById(R.id.tvRelevFace).isShown()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        page.findViewById(R.id.tvRelevFace).performClick();
        // Kept in a variable because the picker opened next becomes the latest dialog.
        android.app.Dialog link = ShadowDialog.getLatestDialog();
        link.findViewById(R.id.relSelectPhoto).performClick();
        // The picker dialog is fetched after relSelectPhoto opens it, so the latest dialog is the
        // picker here.
        Screens.pick(ShadowDialog.getLatestDialog().findViewById(R.id.pic), selfie);
        // ivCamera being GONE is the sign the dialog accepted a face; until then the link button
        // is not pressed.
        assertTrue("the face is detected", AppRule.waitFor(() -> link.findViewById(R.id.ivCamera).getVisibility() == View.GONE));
        // A second wait for the same guard, since tvRelevFace was tapped less than a second ago.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        link.findViewById(R.id.tvRelevFace).performClick();
        RecyclerView photos = page.findViewById(R.id.wb_photo_list);
        // After linking, the list should hold only the photo whose faces entry matches the chosen
        // picture.
        assertTrue("the photo showing the face", AppRule.waitFor(() -> shown(photos).equals(List.of("lake-me.jpg"))));
    }

    @Test
    public void faceInAChosenPictureFindsThePhotosShowingIt() throws Exception {
        app.login();
        File selfie = Screens.picture("selfie.png", 24, 24, 0xE0B090);
        // The same MD5 key is expected back as the "md5" extra of the results screen.
        String face = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(selfie.toPath())));
        State state = app.server().state();
        int game;
        synchronized (state) {
            game = (int) state.nextId("match");
            JsonObject album = Wallet.putAlbum(state, game, "终点");
            putPhoto(album, "finish-me.jpg").add("faces", new com.google.gson.Gson().toJsonTree(List.of(face)));
            putPhoto(album, "finish-other.jpg");
        }
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), AlbumListActivity.class)
                .putExtra("gameId", game).putExtra("gameName", "滨江夜跑");
        AlbumListActivity page = Robolectric.buildActivity(AlbumListActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        page.findViewById(R.id.ivSearchPhoto).performClick();
        AlbumFaceSearchActivity search = Robolectric.buildActivity(AlbumFaceSearchActivity.class,
                Screens.started(page, AlbumFaceSearchActivity.class)).setup().get();
        search.findViewById(R.id.relSelectPhoto).performClick();
        Screens.pick(ShadowDialog.getLatestDialog().findViewById(R.id.pic), selfie);
        assertTrue("the face is detected", AppRule.waitFor(() -> search.findViewById(R.id.ivCamera).getVisibility() == View.GONE));
        search.findViewById(R.id.tvSearch).performClick();
        Intent results = Screens.started(search, FaceSearchResultActivity.class);
        assertEquals(face, results.getStringExtra("md5"));
        FaceSearchResultActivity found = Robolectric.buildActivity(FaceSearchResultActivity.class, results).setup().get();
        // The count text says one photo was found, matching the single photo that carries the face
        // key.
        assertTrue(AppRule.waitFor(() -> Screens.findText(found, "为您找到1张照片") != null));
        assertEquals(List.of("finish-me.jpg"), shown((RecyclerView) found.findViewById(R.id.recyclerView)));
    }

    /** A page of my favourites that fails to load ends the loading, and the next load-more asks for it again. */
    @Test
    public void aFailedPageOfMyFavouritesIsAskedForAgain() {
        app.login();
        // The original handler is kept so the wrapper can delegate to it and the finally block can
        // put it back.
        BackendServer.Handler collect = app.server().handler("api/photo/user/collect");
        // A synchronized list, because the route handler appends to it while the test's polls read
        // it.
        List<Integer> pages = java.util.Collections.synchronizedList(new ArrayList<>());
        app.server().route("api/photo/user/collect", (r, s) -> {   // the first page 2 meets a busy server
            // Requests whose type is not 2 go straight through and are not recorded, so only
            // favourites pages are counted.
            if (r.intParam("type", 0) != 2) return collect.handle(r, s);
            pages.add(r.intParam("page", 1));
            // Only the second recorded request fails. The first load records page 1 and is
            // answered; the first load-more records 2 and gets the failure; the retry records 2
            // again and is answered. The list ends as [1, 2, 2].
            return pages.size() == 2 ? Reply.fail(Reply.CODE_FAILED, "服务繁忙") : collect.handle(r, s);
        });
        try {
            MyPhotoActivity mine = Robolectric.buildActivity(MyPhotoActivity.class).setup().get();
            ((ViewPager2) mine.findViewById(R.id.viewPager)).setCurrentItem(1, false);
            // A one-element array, because the lambda cannot assign to a local variable.
            RefreshLayout[] refresh = new RefreshLayout[1];
            assertTrue(AppRule.waitFor(() -> {
                // ViewPager2's fragment adapter tags the fragment for item 1 as "f1"; its view,
                // and so its refresh layout, exist only once it has been created.
                androidx.fragment.app.Fragment page = mine.getSupportFragmentManager().findFragmentByTag("f1");
                if (page != null && page.getView() != null) refresh[0] = page.getView().findViewById(R.id.refreshLayout);
                return refresh[0] != null && pages.size() == 1;
            }));
            AppRule.settle();   // the first page's answer is in before the load-more starts
            refresh[0].autoLoadMore();
            assertTrue("the failed load-more ends", AppRule.waitFor(() -> {
                // Advancing the main looper lets the refresh layout's timed work finish, so its
                // state can return to None.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                // Two requests and state None mean the failed load-more both reached the server
                // and ended the loading.
                return pages.size() == 2 && refresh[0].getState() == RefreshState.None;
            }));
            // A second load-more must ask for page 2 again, not skip to page 3.
            refresh[0].autoLoadMore();
            assertTrue(AppRule.waitFor(() -> pages.size() == 3));
            assertEquals(List.of(1, 2, 2), pages);
        } finally {
            // Restored even when an assertion fails, so the failing route does not stay in place
            // for later tests.
            app.server().route("api/photo/user/collect", collect);
        }
    }
}
