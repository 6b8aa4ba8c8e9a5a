/*
 * Resizes an activity's content view as the visible window height changes, for example when the
 * soft keyboard opens. assistActivity builds an instance whose constructor registers a
 * global-layout listener on the first child of android.R.id.content. That listener is the only
 * thing referencing the instance. On each layout pass where the visible height differs from the
 * last one, the child's height is set and a new layout is requested. The activity's content must
 * already be set, or getChildAt(0) returns null.
 */
package com.dortaza.androidbasic.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;

/**
 * activity 整体修复 适用于<ul>
 * <li>android:windowSoftInputMode="stateVisible|adjustResize"</li>
 * <li>全屏</li>
 * </ul>
 */
public class AndroidBug5497Workaround {
  private final AndroidBug5497Workaround instance = null;
  private final View mChildOfContent;
  /**
   * Starts at 0, so the first layout pass with a nonzero visible height always resizes.
   */
  private int usableHeightPrevious;
  private final FrameLayout.LayoutParams frameLayoutParams;

  private AndroidBug5497Workaround(Activity activity) {
    FrameLayout content = activity.findViewById(android.R.id.content);
    mChildOfContent = content.getChildAt(0);
    mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
        this::possiblyResizeChildOfContent);
    // This params object is changed in place later, and requestLayout applies the new height.
    frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
  }

  public static void assistActivity(Activity activity) {
    new AndroidBug5497Workaround(activity);
  }

  private void possiblyResizeChildOfContent() {
    int usableHeightNow = computeUsableHeight();
    if (usableHeightNow != usableHeightPrevious) {
      int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
      // Example: root height 2000 and visible height 1200 give a difference of 800, which exceeds
      // 500 (a quarter of 2000), so the height becomes 1200 minus the bar height.
      int heightDifference = usableHeightSansKeyboard - usableHeightNow;

      // Looks up the system "navigation_bar_height" dimension. getIdentifier returns 0 when it is
      // absent, and the subtracted height then stays 0.
      int statusBarHeightId = Utils.getApp().getResources().getIdentifier("navigation_bar_height", "dimen", "android");
      int statusBarHeight = 0;
      if (statusBarHeightId != 0){
          statusBarHeight = Utils.getApp().getResources().getDimensionPixelSize(statusBarHeightId);
      }
      if (heightDifference > (usableHeightSansKeyboard / 4)) {

        // keyboard probably just became visible
        frameLayoutParams.height = usableHeightSansKeyboard - heightDifference-statusBarHeight;
      } else {
        // keyboard probably just became hidden
        frameLayoutParams.height = usableHeightSansKeyboard-statusBarHeight;
      }
      mChildOfContent.requestLayout();
      // requestLayout fires the listener again, and this stored value stops that pass from
      // resizing a second time.
      usableHeightPrevious = usableHeightNow;
    }
  }

  private int computeUsableHeight() {
    Rect r = new Rect();
    mChildOfContent.getWindowVisibleDisplayFrame(r);
    // This is the height of the window frame left visible, so an open keyboard shrinks it.
    return (r.bottom - r.top);
  }
}
