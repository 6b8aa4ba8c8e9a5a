package cn.ixvoro.ixvaren.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.utils.TTSUtilsSort;

/** The real-time socket: a clock-in broadcast the backend pushes is spoken through the platform's TextToSpeech. */
@RunWith(RobolectricTestRunner.class)
public class SocketBroadcastTest {

    @BeforeClass
    public static void backend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    /** The engine the app's speech helper holds now (one per process; an earlier test may have made it). */
    private static TextToSpeech appSpeech() throws Exception {
        Field tts = TTSUtilsSort.class.getDeclaredField("tts");
        tts.setAccessible(true);
        return (TextToSpeech) tts.get(null);
    }

    private final java.util.Set<TextToSpeech> initialised = new java.util.HashSet<>();

    /** The app's engine; a new one reports it is ready (the platform's does, Robolectric leaves that to the test). */
    private TextToSpeech readySpeech() throws Exception {
        TextToSpeech tts = appSpeech();
        if (tts != null && initialised.add(tts)) {
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        return tts;
    }

    private static String voice(String... texts) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < texts.length; i++) {
            items.append(i == 0 ? "" : ",").append("{\"id\":").append(i).append(",\"content\":\"").append(texts[i])
                    .append("\",\"level\":1,\"message_id\":\"m").append(i).append("\"}");
        }
        return "{\"type\":\"voice\",\"data\":{\"infoData\":[" + items + "]},\"msg\":{\"code\":200,\"info\":\"\"}}";
    }

    @Test
    public void aVoiceMessageFromTheSocketIsSpoken() throws Exception {
        app.login();
        // other tests of this JVM may leave sockets open on the same address
        int before = app.server().sockets("");
        // what the platform does when a run screen binds the socket service
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class).create();
        assertTrue("the service opens its socket", AppRule.waitFor(() -> app.server().sockets("") > before));

        String text = "李雷已通过CP1打卡点" + System.nanoTime();
        app.server().push("", voice(text));
        assertTrue("the broadcast is spoken", AppRule.waitFor(() -> {
            try {
                TextToSpeech tts = readySpeech();
                return tts != null && shadowOf(tts).getSpokenTextList().contains(text);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        service.destroy();
    }

    @Test
    public void everyItemOfAMessageIsSpokenWhileTheOneBeforeEnds() throws Exception {
        app.login();
        int before = app.server().sockets("");
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class).create();
        assertTrue("the service opens its socket", AppRule.waitFor(() -> app.server().sockets("") > before));
        String first = "开赛" + System.nanoTime();
        app.server().push("", voice(first));
        assertTrue(AppRule.waitFor(() -> {
            try {
                return readySpeech() != null && shadowOf(appSpeech()).getSpokenTextList().contains(first);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        // many runners pass CP1 at once: the platform reports utterances done on its own thread
        // while the socket's thread adds the next items
        ShadowTextToSpeech speech = shadowOf(appSpeech());
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        AtomicBoolean running = new AtomicBoolean(true);
        Thread engine = new Thread(() -> {
            while (running.get()) {
                try {
                    speech.getUtteranceProgressListener().onDone("done");
                } catch (Throwable e) {
                    crashes.add(e);
                }
            }
        });
        engine.start();
        String[] passed = new String[2000];
        for (int i = 0; i < passed.length; i++) passed[i] = first + "选手" + i + "已通过CP1";
        app.server().push("", voice(passed));
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && !passed[passed.length - 1].equals(speech.getLastSpokenText()); ) {
            Thread.sleep(10);
        }
        running.set(false);
        engine.join();
        assertEquals(List.of(), crashes);
        assertTrue("every item is spoken", speech.getSpokenTextList().containsAll(List.of(passed)));
        service.destroy();
    }
}
