/*
 * Wraps the activity_middle_from_share layout, exposing only its FrameLayout root with no child
 * views to look up.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ixvoro.ixvaren.R;

public final class ActivityMiddleFromShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityMiddleFromShareBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiddleFromShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiddleFromShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_middle_from_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiddleFromShareBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is what rejects a null root. Casting null
    // would succeed and produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a FrameLayout.
    return new ActivityMiddleFromShareBinding((FrameLayout) rootView);
  }
}
