/*
 * Binds the fragment_my_web_view layout, a FrameLayout root that holds one required WebView. That
 * WebView is the class from com.tencent.smtt.sdk, not android.webkit.WebView.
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

/**
 * ViewBinding for {@code fragment_my_web_view}.
 */
public final class FragmentMyWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  private FragmentMyWebViewBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so that the root passed to bind is this layout's FrameLayout,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_my_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyWebViewBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed: the missing-view check throws
    // directly with that view's resource name.
    int id = R.id.webView;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to FrameLayout only after the WebView has been found; a different root type
    // throws ClassCastException here.
    return new FragmentMyWebViewBinding((FrameLayout) rootView, webView);
  }
}
