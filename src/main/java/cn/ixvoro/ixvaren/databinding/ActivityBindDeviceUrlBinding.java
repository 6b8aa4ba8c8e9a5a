/*
 * Binds the activity_bind_device_url layout, a LinearLayout root with a TitleBar and a WebView.
 * The WebView is the imported com.tencent.smtt.sdk class, not android.webkit.WebView. inflate
 * creates the views and hands the root to bind, which looks up titleWebView and then webView. It
 * builds the binding only if both exist and otherwise throws NullPointerException naming the first
 * missing id.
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

public final class ActivityBindDeviceUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleWebView;

  @NonNull
  public final WebView webView;

  private ActivityBindDeviceUrlBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleWebView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleWebView = titleWebView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. When attachToParent is true, the root is
    // added to parent by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_bind_device_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceUrlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.titleWebView;
      TitleBar titleWebView = ViewBindings.findChildViewById(rootView, id);
      if (titleWebView == null) {
        break missingId;
      }

      id = R.id.webView;
      // The generic lookup result is cast to the SDK WebView on assignment, so a view of another
      // class under this id throws ClassCastException instead of reaching the null check.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast requires the layout's top element to be
      // a LinearLayout and throws ClassCastException otherwise.
      return new ActivityBindDeviceUrlBinding((LinearLayout) rootView, titleWebView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
