/*
 * Shows a short Toast in one call, so callers need not check the Context themselves.
 */
package com.baidu.idl.face.example.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * 短时提示；没有 Context（如页面已分离）时不提示
     */
    public static void showCustomToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
