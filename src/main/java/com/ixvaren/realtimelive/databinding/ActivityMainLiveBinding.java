/*
 * Binds the main live-view layout, whose root FrameLayout is also exposed as rootMainLIve; inflate
 * builds R.layout.activity_main_live and bind wraps the inflated root without any child lookups.
 */
package com.ixvaren.realtimelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvaren.realtimelive.R;

public final class ActivityMainLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootMainLIve;

  private ActivityMainLiveBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootMainLIve) {
    this.rootView = rootView;
    this.rootMainLIve = rootMainLIve;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLiveBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself carries the rootMainLIve ID, so no child search is done: both fields point
    // at the same FrameLayout, and a change through either affects the same view.
    FrameLayout rootMainLIve = (FrameLayout) rootView;

    return new ActivityMainLiveBinding((FrameLayout) rootView, rootMainLIve);
  }
}
