/*
 * Binds the web page layout: a ConstraintLayout root with a title bar and a WebView of the
 * imported class, both found by id in bind. inflate builds the tree and hands it to bind. bind
 * returns a binding or throws a NullPointerException naming the first missing id. The root is also
 * stored as main.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.tencent.smtt.sdk.WebView;

public final class ActivityLianSaiWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final WebView webView;

  private ActivityLianSaiWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull TitleBar title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.main = main;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLianSaiWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLianSaiWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the ConstraintLayout itself, which bind needs as its search root.
    View root = inflater.inflate(R.layout.activity_lian_sai_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLianSaiWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // main is taken before any lookup because it is the root; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      // The WebView type here is the imported one, not android.webkit.WebView, so the view in the
      // layout must be of that class for the assignment to succeed.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView and main are passed the same object.
      return new ActivityLianSaiWebBinding((ConstraintLayout) rootView, main, title, webView);
    }
    // id holds either R.id.title or R.id.webView here, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
