/*
 * Binds match_list_item_flipper_item, whose root is itself a TextView, so the binding exposes no
 * child fields and getRoot() is its only view.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ixvoro.ixvaren.R;

public final class MatchListItemFlipperItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MatchListItemFlipperItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchListItemFlipperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchListItemFlipperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.match_list_item_flipper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups are needed, so the only checks are the explicit null test and the cast; a
   * non-TextView root throws ClassCastException.
   */
  @NonNull
  public static MatchListItemFlipperItemBinding bind(@NonNull View rootView) {
    // Guards the annotated parameter at runtime, since @NonNull alone does not stop a caller from
    // passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MatchListItemFlipperItemBinding((TextView) rootView);
  }
}
