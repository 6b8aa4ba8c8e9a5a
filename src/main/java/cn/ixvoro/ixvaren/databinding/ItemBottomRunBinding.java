/*
 * Wraps the item_bottom_run layout, whose LinearLayout root has no child views the binding tracks,
 * so bind only checks and casts the root.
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

public final class ItemBottomRunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemBottomRunBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomRunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_run, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomRunBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only guard; it reports the parameter
    // name rather than a resource ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBottomRunBinding((LinearLayout) rootView);
  }
}
