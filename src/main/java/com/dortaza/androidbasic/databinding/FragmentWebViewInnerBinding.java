/*
 * Binds the fragment_web_view_inner layout, a LinearLayout root holding a FrameLayout flVideo, a
 * TitleBar and a WebView from com.tencent.smtt.sdk, to final fields. inflate creates the tree and
 * hands it to bind. bind resolves the three children in the order flVideo, titleWebView, webView
 * and returns only when all are found. Otherwise it throws with the first missing id's resource
 * name.
 */
package com.dortaza.androidbasic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortaza.androidbasic.R;
import com.hjq.bar.TitleBar;
import com.tencent.smtt.sdk.WebView;

public final class FragmentWebViewInnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final TitleBar titleWebView;

  @NonNull
  public final WebView webView;

  private FragmentWebViewInnerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flVideo, @NonNull TitleBar titleWebView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.titleWebView = titleWebView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout params at this point, and the explicit addView below
    // attaches the root, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_web_view_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewInnerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id naming the missing view.
    int id;
    missingId: {
      id = R.id.flVideo;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.titleWebView;
      TitleBar titleWebView = ViewBindings.findChildViewById(rootView, id);
      if (titleWebView == null) {
        break missingId;
      }

      id = R.id.webView;
      // Each lookup is typed by its target variable, so a view with this id but another class
      // fails the cast here rather than returning null.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a different root type throws ClassCastException
      // here.
      return new FragmentWebViewInnerBinding((LinearLayout) rootView, flVideo, titleWebView,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
