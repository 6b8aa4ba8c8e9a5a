/*
 * Binds the game-list layout, whose root is a single FrameLayout, to typed fields. inflate builds
 * the view tree and hands it to bind, which wraps the root directly without any child lookup.
 */
package com.ixrelin.matchhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrelin.matchhelper.R;

public final class ActivityGameListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: the layout's root is this frame, so getRoot and this field return one
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout frameGameList;

  private ActivityGameListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameGameList) {
    this.rootView = rootView;
    this.frameGameList = frameGameList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here; attaching happens below and only on
    // request.
    View root = inflater.inflate(R.layout.activity_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameListBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException with message rootView. A root that is not a
    // FrameLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frameGameList = (FrameLayout) rootView;

    return new ActivityGameListBinding((FrameLayout) rootView, frameGameList);
  }
}
