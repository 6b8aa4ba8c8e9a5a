/*
 * Binds the activity_web_view_itra_points layout, whose ConstraintLayout root holds an ImageButton
 * and a WebView from com.tencent.smtt.sdk. Callers get an instance from inflate or bind. bind
 * finds both views or throws NullPointerException naming the id it could not find, so the fields
 * are never null.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.tencent.smtt.sdk.WebView;

public final class ActivityWebViewItraPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as an ImageButton. A layout element of another type under this id makes the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final WebView webView;

  private ActivityWebViewItraPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewItraPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewItraPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. addView below attaches it only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_web_view_itra_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewItraPointsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btnBack is checked first. If it is missing, webView is never searched and the error names
    // btnBack.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root is cast to ConstraintLayout without a
      // check.
      return new ActivityWebViewItraPointsBinding((ConstraintLayout) rootView, btnBack, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
