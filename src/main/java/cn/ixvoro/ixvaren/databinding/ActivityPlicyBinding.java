/*
 * Binds the activity_plicy layout to typed fields for its TitleBar and WebView, under the same ids
 * the agreement binding uses: inflate creates the tree from R.layout.activity_plicy and bind looks
 * up each child beneath the root.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

public final class ActivityPlicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBarWebView;

  @NonNull
  public final WebView webView;

  private ActivityPlicyBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBarWebView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBarWebView = titleBarWebView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlicyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the returned root is detached and has no layout parameters from
    // a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_plicy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlicyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.titleBarWebView;
      // findViewById searches the root and all of its descendants, so the title bar may sit at any
      // depth within the layout.
      TitleBar titleBarWebView = rootView.findViewById(id);
      if (titleBarWebView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after both lookups succeed; a layout whose root is
      // another type fails here with ClassCastException.
      return new ActivityPlicyBinding((LinearLayout) rootView, titleBarWebView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
