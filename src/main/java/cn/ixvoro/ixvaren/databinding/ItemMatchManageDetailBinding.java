/*
 * Binds the item_match_manage_detail layout, which exposes no child views, only its root
 * LinearLayout. Both inflate overloads end in bind, which rejects a null root and casts it.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ixvoro.ixvaren.R;

public final class ItemMatchManageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemMatchManageDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchManageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_manage_detail, parent, false);
    // Inflation above never attaches, so the view is added to parent here; a caller asking for
    // attachment must pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchManageDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast holds only when the view comes from a layout with a LinearLayout root; otherwise
    // ClassCastException is thrown.
    return new ItemMatchManageDetailBinding((LinearLayout) rootView);
  }
}
