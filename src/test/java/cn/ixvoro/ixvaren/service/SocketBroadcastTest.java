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
import org.robolectric.shadows.ShadowTextToSpeech;

import cn.ixvoro.ixvaren.AppRule;

/** The real-time socket: a broadcast the backend pushes is spoken through TextToSpeech. */
@RunWith(RobolectricTestRunner.class)
public class SocketBroadcastTest {

    @BeforeClass
    public static void backend() {
        AppRule.start();
    }

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void aVoiceMessageFromTheSocketIsSpoken() {
        app.login();
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class).create();
        assertTrue("the service opens its socket", AppRule.waitFor(() -> app.server().sockets("") > 0));

        app.server().push("", "{\"type\":\"voice\",\"data\":{\"infoData\":[{\"id\":1,\"content\":\"李雷已通过CP1打卡点\","
                + "\"level\":1,\"message_id\":\"m1\"}]}}");
        assertTrue("the broadcast is spoken", AppRule.waitFor(() -> {
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            return tts != null && shadowOf(tts).getSpokenTextList().contains("李雷已通过CP1打卡点");
        }));
        service.destroy();
    }
}
