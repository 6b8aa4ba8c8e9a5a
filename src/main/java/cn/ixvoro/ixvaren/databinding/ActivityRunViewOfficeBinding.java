/*
 * Binds the activity_run_view_office layout, a LinearLayout holding a WebView from the
 * com.tencent.smtt.sdk package and a TitleBar, to typed fields. inflate builds the tree and passes
 * it to bind, which looks up both views by id and builds the binding, or throws naming the first
 * id not found.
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

import com.hjq.bar.TitleBar;
import com.bravedex.ixvaren.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityRunViewOfficeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.officeH5, so the field name and the layout id differ; renaming the id in the
   * layout means changing the lookup in bind.
   */
  @NonNull
  public final WebView officeWebView;

  @NonNull
  public final TitleBar titleBar;

  public ActivityRunViewOfficeBinding(@NonNull LinearLayout rootView,
      @NonNull WebView officeWebView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.officeWebView = officeWebView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRunViewOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunViewOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true it must be non-null
    // because the root is added to it directly.
    View root = inflater.inflate(R.layout.activity_run_view_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunViewOfficeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.officeH5;
      WebView officeWebView = ViewBindings.findChildViewById(rootView, id);
      if (officeWebView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's outer element must be one.
      return new ActivityRunViewOfficeBinding((LinearLayout) rootView, officeWebView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
