/*
 * Binds the activity_agent_web layout, whose root is itself a FrameLayout, to typed fields.
 * Callers either inflate the layout, which then calls bind, or call bind on a view they already
 * hold; getRoot hands the same root back to them.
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

public final class ActivityAgentWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerFrameLayout;

  private ActivityAgentWebBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerFrameLayout) {
    this.rootView = rootView;
    // Both fields hold the same view object, since bind passes the root in as the container as
    // well.
    this.containerFrameLayout = containerFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout params, while attaching is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_agent_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentWebBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a FrameLayout.
    FrameLayout containerFrameLayout = (FrameLayout) rootView;

    return new ActivityAgentWebBinding((FrameLayout) rootView, containerFrameLayout);
  }
}
