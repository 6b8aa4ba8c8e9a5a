/*
 * Wraps the JVerification SDK for one-click login, funnelling SDK results and auth-page events
 * into one RequestCallback. init starts the SDK, loginAuth checks availability before applying
 * JiUtil's page UI and opening the auth page, and dismissLoginAuthActivity closes it.
 */
package cn.ixvoro.ixvaren.utils;

import android.content.Context;
import android.view.View;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;

public class SinoVerification {

    /**
     * onResult carries both login results and forwarded page events; isChecked receives only the
     * page events mapped to true or false below.
     */
    public interface RequestCallback {
        void onResult(int code, String content);

        void isChecked(boolean isChecked);
    }


    public static void init(Context context, SinoVerification.RequestCallback cb) {
        // Enable SDK debug output when the app is debuggable
        if ((context.getApplicationInfo().flags & 2) != 0) {
            JVerificationInterface.setDebugMode(true);
        }
        // The method reference dereferences cb at once, so init needs a non-null callback, unlike
        // loginAuth.
        JVerificationInterface.init(context, cb::onResult);
    }

    public static void loginAuth(Context context, boolean isFinish, SinoVerification.RequestCallback cb, View.OnClickListener clickListener) {
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(context);
        if (verifyEnable) {
            JVerificationInterface.clearPreLoginCache();
            JiUtil.setUIConfig(context, isFinish, clickListener);
            // The operator argument is dropped; only code and content reach the callback.
            JVerificationInterface.loginAuth(context, false, (code, content, operator) -> {
                if (cb != null) {
                    cb.onResult(code, content);
                }
            }, new AuthPageEventListener() {
                @Override
                public void onEvent(int code, String event) {
                    if (cb != null) {
                        // Code 2 is forwarded with the event text as content, 6 and 7 map to
                        // isChecked(true) and isChecked(false), and any other code is ignored.
                        switch (code) {
                            case 2:
                                cb.onResult(code, event);
                                break;
                            case 6:
                                cb.isChecked(true);
                                break;
                            case 7:
                                cb.isChecked(false);
                                break;
                        }
                    }
                }
            });
        } else {
            // One-click login is not available here: the callback gets the SDK's login failure
            // code (6001), as a failed loginAuth would report it.
            LogUtils.i("SinoVerfication", "当前网络不支持意见登录");
            if (cb != null) {
                cb.onResult(6001, "当前网络不支持一键登录");
            }
        }
    }

    public static void dismissLoginAuthActivity(SinoVerification.RequestCallback cb, int code) {
        // With a null callback nothing happens, so the auth page stays open; otherwise the
        // caller's code is reported with empty content after dismissal.
        if (cb != null) {
            JVerificationInterface.dismissLoginAuthActivity();
            cb.onResult(code, "");
        }

    }

}
