/*
 * Binds the activity_run_view_offline layout: a root LinearLayout holding a WebView and a
 * TitleBar, both required. inflate builds the tree and hands it to bind, which finds the two
 * children in order and throws naming the first one absent.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.tencent.smtt.sdk.WebView;

public final class ActivityRunViewOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed with the WebView class imported from the SDK package, not the platform
   * android.webkit.WebView, so the view under offlineH5 must be of that class or bind fails on
   * assignment.
   */
  @NonNull
  public final WebView offlineH5;

  @NonNull
  public final TitleBar titleBar;

  private ActivityRunViewOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull WebView offlineH5, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.offlineH5 = offlineH5;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRunViewOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunViewOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent only shaping the root's layout params; attaching, which
    // needs a non-null parent, happens below.
    View root = inflater.inflate(R.layout.activity_run_view_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunViewOfflineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.offlineH5;
      WebView offlineH5 = ViewBindings.findChildViewById(rootView, id);
      if (offlineH5 == null) {
        break missingId;
      }

      // Reached only when offlineH5 was found, so a layout missing both views reports offlineH5.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout.
      return new ActivityRunViewOfflineBinding((LinearLayout) rootView, offlineH5, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
