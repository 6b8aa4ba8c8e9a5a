/*
 * Wraps the JVerification one-tap login SDK behind static calls that report results through
 * RequestCallback. init turns on SDK debug output in debuggable builds, starts the SDK, logs its
 * result and forwards it. loginAuth first checks whether the network supports verification and, if
 * not, reports code 2016 without calling the SDK. Otherwise it drops the pre-login cache, applies
 * the auth page UI through JiUtil, and then opens the page. Verify results are passed to the
 * callback as code and content. Page events are only logged. The constants name result codes that
 * callers can compare against.
 */
package com.ixletec.cnhtc.verification.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.view.View;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.ixletec.cnhtc.verification.jiguang.JiUtil;

public class SinoVerification {
    private static final String TAG = "SinoVerification";

    /**
     * 登录成功
     */
    public final static int CODE_LOGIN_SUCCESS = 6000;
    /**
     * 登录失败
     */
    public final static int CODE_LOGIN_FAILED = 6001;
    /**
     * 登录取消
     */
    public final static int CODE_LOGIN_CANCELD = 6002;
    /**
     * 预取号成功
     */
    public final static int FETCH_TOKEN_SUCCESS = 2000;
    /**
     * 运营商信息校验一致
     */
    public final static int VERIFY_CONSISTENT = 9000;

    public static final void init(final Context context, RequestCallback initCallback) {
        // Enable SDK debug output when the host app is debuggable
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            JVerificationInterface.setDebugMode(true);
        }
        // The SDK result is always logged. A null initCallback is allowed, and then the result is
        // only logged.
        JVerificationInterface.init(context, (code, msg) -> {
            Log.i(TAG, "code:" + code + ", msg: " + msg);
            if (initCallback != null) {
                initCallback.onResult(code, msg);
            }
        });
    }

    public static final void loginAuth(final Context context, boolean isSDKLogin, RequestCallback loginAuthCallback, View.OnClickListener clickListener) {
        //校验当前网络环境是否支持认证
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(context);
        if (!verifyEnable) {
            if (loginAuthCallback != null) {
                // This local code uses the same (code, msg) shape as SDK results, so callers can
                // handle it like any other failed login.
                loginAuthCallback.onResult(2016, "当前网络环境不支持认证");
            }
            return;
        }
        // Any cached pre-fetch result is cleared before each attempt, so every login starts
        // without it.
        JVerificationInterface.clearPreLoginCache();
        // UI config must be set before loginAuth so that the page opened next uses it; isSDKLogin
        // and clickListener are passed straight through.
        JiUtil.setUIConfig(context, isSDKLogin, clickListener);

        JVerificationInterface.loginAuth(context,
                true, new VerifyListener() {
                    @Override
                    public void onResult(final int code, final String content, final String operator) {
                        // The operator is logged here but not forwarded; callers receive only the
                        // code and content.
                        Log.d(TAG, "[" + code + "]message=" + content + ", operator=" + operator);
                        if (loginAuthCallback != null) {
                            loginAuthCallback.onResult(code, content);
                        }
                    }
                }, new AuthPageEventListener() {

                    @Override
                    public void onEvent(int cmd, String msg) {
                        // Auth page events are not forwarded to any callback.
                        Log.d(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
                    }
                });
    }

    /**
     * 关闭授权登录界面
     */
    public static final void dismissLoginAuthActivity() {
        JVerificationInterface.dismissLoginAuthActivity();
    }

    /**
     * Shared by init and loginAuth. It may receive SDK codes or the local 2016 code.
     */
    public interface RequestCallback {
        void onResult(int code, String msg);
    }
}
