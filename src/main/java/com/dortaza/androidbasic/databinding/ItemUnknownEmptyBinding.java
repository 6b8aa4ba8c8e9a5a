/*
 * Wraps the item_unknown_empty layout, which has no bound children, so the binding only carries
 * its FrameLayout root. inflate builds the view and delegates to bind, which checks for null and
 * casts.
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

public final class ItemUnknownEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemUnknownEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnknownEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnknownEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching the root, so when attachToParent is true
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_unknown_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnknownEmptyBinding bind(@NonNull View rootView) {
    // Rejecting null here keeps getRoot from ever returning null, since the cast below would let
    // null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemUnknownEmptyBinding((FrameLayout) rootView);
  }
}
