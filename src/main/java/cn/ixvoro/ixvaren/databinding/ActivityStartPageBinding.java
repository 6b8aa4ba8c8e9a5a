/*
 * Binds the activity_start_page layout, whose ConstraintLayout root is the only view it keeps,
 * because no child views are exposed.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ixvoro.ixvaren.R;

public final class ActivityStartPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityStartPageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_start_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No children are looked up, so the null check is the only validation; a non-null root that is
   * not a ConstraintLayout throws ClassCastException at the cast.
   */
  @NonNull
  public static ActivityStartPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityStartPageBinding((ConstraintLayout) rootView);
  }
}
