/*
 * Runs BaseAndroidViewModel.rpcExecute with canned results and checks where each result ends up.
 * The success callback writes the data into a one-slot array, and other outcomes are read back
 * from the uiState LiveData. A plain Application is configured, so the app's own Application class
 * is not created. Code 0 delivers data and code 1002 becomes a FailedState with the server's text.
 * HTTP 401 becomes ExpiredState, while HTTP 500 and an unparsable body both become the same
 * ErrorState.
 */
package com.dortaza.androidbasic.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;

import com.dortaza.net.AppResponse;
import com.dortaza.net.IAppResponse;
import com.dortaza.net.ui.UIState;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** A view model's call: success hands over the data; failures, an expired login and exceptions become UI states. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseHandlingTest {

    private final BaseAndroidViewModel model = new BaseAndroidViewModel(ApplicationProvider.getApplicationContext());
    private final MutableLiveData<UIState> uiState = new MutableLiveData<>();
    /**
     * The success lambda cannot assign a local, so it writes here; null means the callback never
     * ran.
     */
    private final String[] delivered = new String[1];

    private static AppResponse<String> response(int code, String info, String data) {
        AppResponse<String> response = new AppResponse<>();
        response.setMsg(new AppResponse.Message(code, info));
        response.setData(data);
        return response;
    }

    /**
     * Idling the main looper runs what the call posted there, so the results can be asserted as
     * soon as call returns.
     */
    private void call(Function1<Continuation<? super IAppResponse<String>>, Object> rpc) {
        model.rpcExecute(rpc, uiState, model.getMResponseResultHandler(), data -> {
            delivered[0] = data;
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successDeliversTheData() {
        call(c -> response(0, "ok", "profile"));
        assertEquals("profile", delivered[0]);
        // On success no UI state is set, so the LiveData keeps its initial null.
        assertNull(uiState.getValue());
    }

    @Test
    public void failedCodeShowsTheServersCodeAndMessage() {
        call(c -> response(1002, "验证码错误", null));
        assertNull(delivered[0]);
        assertEquals(new UIState.FailedState("验证码错误", 1002), uiState.getValue());
    }

    @Test
    public void http401IsAnExpiredLogin() {
        call(c -> {
            throw new HttpException(Response.error(401, ResponseBody.create(null, "")));
        });
        assertNull(delivered[0]);
        assertEquals(UIState.ExpiredState.class, uiState.getValue().getClass());
    }

    @Test
    public void otherHttpStatusAndUnreadableBodyAreNetworkErrors() {
        call(c -> {
            throw new HttpException(Response.error(500, ResponseBody.create(null, "")));
        });
        assertEquals(new UIState.ErrorState("网络异常"), uiState.getValue());
        // Clearing the value means the next check proves that the parse error sets the state
        // again, rather than reading the 500 result left from before.
        uiState.setValue(null);
        call(c -> {
            throw new JsonSyntaxException("not json");
        });
        assertEquals(new UIState.ErrorState("网络异常"), uiState.getValue());
        assertNull(delivered[0]);
    }
}
