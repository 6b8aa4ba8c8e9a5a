/*
 * Binds the fragment_web_view layout, a LinearLayout root holding a TitleBar and a WebView from
 * the imported com.tencent.smtt.sdk package. inflate always inflates without attaching, adds the
 * root to the parent only when asked, and then delegates to bind. bind fails with a
 * NullPointerException naming the first ID it cannot find.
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
import cn.ixvoro.ixvaren.widget.TitleBar;

import com.tencent.smtt.sdk.WebView;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBarWebView;

  @NonNull
  public final WebView webView;

  private FragmentWebViewBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBarWebView,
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
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // titleBarWebView is checked first, so when both views are missing the exception names the
      // title bar's ID.
      id = R.id.titleBarWebView;
      TitleBar titleBarWebView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarWebView == null) {
        break missingId;
      }

      // This layout uses the ID web_view, unlike the webView ID used by the two FrameLayout web
      // view bindings, so the two R.id constants are not interchangeable.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout's top view is another class.
      return new FragmentWebViewBinding((LinearLayout) rootView, titleBarWebView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
