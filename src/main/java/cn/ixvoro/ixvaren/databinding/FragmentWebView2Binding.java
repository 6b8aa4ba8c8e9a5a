/*
 * Binds the fragment_web_view2 layout, whose FrameLayout root must contain one view with ID
 * webView. Both inflate overloads inflate without attaching, optionally add the root to the
 * parent, then call bind. bind throws a NullPointerException naming the ID if the view is absent.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.tencent.smtt.sdk.WebView;

public final class FragmentWebView2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The WebView type here is the imported com.tencent.smtt.sdk class, not android.webkit.WebView,
   * so its API follows that library.
   */
  @NonNull
  public final WebView webView;

  private FragmentWebView2Binding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebView2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose top view is another class throws
      // ClassCastException here.
      return new FragmentWebView2Binding((FrameLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
