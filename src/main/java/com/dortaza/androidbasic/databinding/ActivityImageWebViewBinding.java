/*
 * Binds the activity_image_web_view layout, a LinearLayout root holding a WebView from
 * com.tencent.smtt.sdk and a TitleBar, to final fields. inflate creates the tree and delegates to
 * bind, which looks up each required child. bind fails fast with the resource name of the first
 * child not found, so a returned binding never holds a null field.
 */
package com.dortaza.androidbasic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortaza.androidbasic.R;
import com.hjq.bar.TitleBar;
import com.tencent.smtt.sdk.WebView;

public final class ActivityImageWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView textMatchBoard;

  @NonNull
  public final TitleBar title;

  private ActivityImageWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView textMatchBoard, @NonNull TitleBar title) {
    this.rootView = rootView;
    this.textMatchBoard = textMatchBoard;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_image_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageWebViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id naming the missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both views are missing the message names
      // textMatchBoard.
      id = R.id.textMatchBoard;
      WebView textMatchBoard = ViewBindings.findChildViewById(rootView, id);
      if (textMatchBoard == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityImageWebViewBinding((LinearLayout) rootView, textMatchBoard, title);
    }
    // getResourceName returns the package:type/entry form, ending in id/title when title is the
    // missing view, so the message pinpoints the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
