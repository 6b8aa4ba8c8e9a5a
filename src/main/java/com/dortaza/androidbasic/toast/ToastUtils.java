/*
 * Wraps the utilcode library's ToastUtils. Every show overload ends in showToast(String,
 * Duration), which drops null or empty text and then picks showShort or showLong. Resource-ID
 * overloads resolve the text through a Context, using Utils.getApp() when none is passed. The
 * String overloads ignore any Context they are given. centerLong skips the empty check and changes
 * the library's shared default maker for the duration of one call.
 */
package com.dortaza.androidbasic.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.blankj.utilcode.util.Utils;

public class ToastUtils {
  public enum Duration {SHORT, LONG}

  private ToastUtils() {
    // Throwing here also blocks creation through reflection.
    throw new AssertionError();
  }


  public static void debugToast(String msg) {
  }

  public static void showToast(Context context, int resId) {
    showToast(context, resId, Duration.SHORT);
  }

  public static void showToast(int resId) {
    showToast(Utils.getApp(), resId, Duration.SHORT);
  }

  public static void showToast(int resId, Duration duration) {
    showToast(Utils.getApp(), resId, duration);
  }

  public static void showToast(Context context, int resId, Duration duration) {
    // A null context returns quietly, so getString is never called on null.
    if (context == null) {
      return;
    }
    showToast(context.getString(resId), duration);
  }

  public static void showToast(Context context, String msg) {
    showToast(msg);
  }

  public static void showToast(String msg) {
    showToast(msg, Duration.SHORT);
  }

  public static void showLongToast(Context context, String msg) {
    showToast(msg, Duration.LONG);
  }

  public static void showLong(String msg) {
    showToast(msg, Duration.LONG);
  }

  public static void showToast(String msg, Duration duration) {
    if (TextUtils.isEmpty(msg)) {
      return;
    }
    // Any value other than SHORT goes to showLong, including a null duration.
    if (duration == Duration.SHORT)
      com.blankj.utilcode.util.ToastUtils.showShort(msg);
    else
      com.blankj.utilcode.util.ToastUtils.showLong(msg);
  }

  public static void centerLong(String msg) {
    // The gravity belongs to the library's shared default maker. Setting it back to BOTTOM
    // afterwards keeps later toasts from also appearing centred.
    com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
    com.blankj.utilcode.util.ToastUtils.showLong(msg);
    com.blankj.utilcode.util.ToastUtils.getDefaultMaker()
        .setGravity(Gravity.BOTTOM, 0, 0);
  }
}
