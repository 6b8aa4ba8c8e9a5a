/*
 * Holds typed references to the three required children of the fragment_cheng_ji_bang layout (a
 * FrameLayout, a TitleBar and the imported SDK WebView) under a LinearLayout root. Callers inflate
 * through either overload or pass an existing view to bind. bind builds the instance only after
 * all three lookups succeed.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;
import com.hjq.bar.TitleBar;
import com.tencent.smtt.sdk.WebView;

public final class FragmentChengJiBangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final TitleBar titleWebView;

  @NonNull
  public final WebView webView;

  private FragmentChengJiBangBinding(@NonNull LinearLayout rootView,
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
  public static FragmentChengJiBangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChengJiBangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cheng_ji_bang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChengJiBangBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing breaks out and is reported.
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
      // The type comes from the com.tencent.smtt.sdk import, not android.webkit. A view of another
      // class under this id makes the assignment throw ClassCastException instead of reaching the
      // null check.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a LinearLayout fails
      // here even though all children were found.
      return new FragmentChengJiBangBinding((LinearLayout) rootView, flVideo, titleWebView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
