/*
 * Gives typed access to the views of the activity_reward_list layout: a FrameLayout, a title bar
 * found by ID, and a ConstraintLayout root that is also exposed as main. inflate builds the tree
 * and passes its root to bind, which resolves the children and fails with the first missing ID's
 * resource name. The fields are set once and refer to the caller's tree.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;
import com.hjq.bar.TitleBar;

public final class ActivityRewardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The same object as rootView, taken by casting the root.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar matchTitle;

  private ActivityRewardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout main,
      @NonNull TitleBar matchTitle) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.main = main;
    this.matchTitle = matchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reward_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // frameLayout is checked first, so a layout missing both children reports R.id.frameLayout.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // This cast comes between the two lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before matchTitle is searched for.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.matchTitle;
      TitleBar matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      return new ActivityRewardListBinding((ConstraintLayout) rootView, frameLayout, main,
          matchTitle);
    }
    // id still holds the failed lookup's ID, because nothing changes it between the break and
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
