/*
 * Binds the activity_all_match layout, whose root is itself the only bound view: bind casts the
 * inflated root to FrameLayout and exposes it both as the root and as frameAllMatch.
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

public final class ActivityAllMatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameAllMatch;

  private ActivityAllMatchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameAllMatch) {
    this.rootView = rootView;
    this.frameAllMatch = frameAllMatch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here; attaching is done by the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_all_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllMatchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens, so frameAllMatch and rootView refer to the same object; a root of
    // any other type throws ClassCastException.
    FrameLayout frameAllMatch = (FrameLayout) rootView;

    return new ActivityAllMatchBinding((FrameLayout) rootView, frameAllMatch);
  }
}
