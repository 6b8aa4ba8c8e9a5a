package cn.ixvoro.ixvaren.service;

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

import java.lang.reflect.Field;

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

    @Test
    public void aVoiceMessageFromTheSocketIsSpoken() throws Exception {
        app.login();
        // other tests of this JVM may leave sockets open on the same address
        int before = app.server().sockets("");
        // what the platform does when a run screen binds the socket service
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class).create();
        assertTrue("the service opens its socket", AppRule.waitFor(() -> app.server().sockets("") > before));

        String text = "李雷已通过CP1打卡点" + System.nanoTime();
        app.server().push("", "{\"type\":\"voice\",\"data\":{\"infoData\":[{\"id\":1,\"content\":\"" + text
                + "\",\"level\":1,\"message_id\":\"m1\"}]},\"msg\":{\"code\":200,\"info\":\"\"}}");
        java.util.Set<TextToSpeech> initialised = new java.util.HashSet<>();
        assertTrue("the broadcast is spoken", AppRule.waitFor(() -> {
            try {
                TextToSpeech tts = appSpeech();
                if (tts != null && initialised.add(tts)) {
                    // the platform's engine reports it is ready (Robolectric leaves that to the test)
                    shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
                }
                return tts != null && shadowOf(tts).getSpokenTextList().contains(text);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        service.destroy();
    }
}
