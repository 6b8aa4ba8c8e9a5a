/*
 * Wraps the activity_image_previewa layout, which exposes no child views, so the binding holds
 * only its FrameLayout root. inflate builds the view tree and hands it to bind, and bind may also
 * be called directly on an existing view.
 */
package com.dortaza.androidbasic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortaza.androidbasic.R;

public final class ActivityImagePreviewaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityImagePreviewaBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent shape the layout params without attaching, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_image_previewa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewaBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ActivityImagePreviewaBinding((FrameLayout) rootView);
  }
}
