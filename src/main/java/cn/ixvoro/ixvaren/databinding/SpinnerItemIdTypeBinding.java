/*
 * Wraps spinner_item_id_type, whose whole layout is a single TextView, so the binding holds only
 * its root and bind makes no child lookups.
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

public final class SpinnerItemIdTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerItemIdTypeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemIdTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemIdTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; attachToParent true needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.spinner_item_id_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemIdTypeBinding bind(@NonNull View rootView) {
    // Checked by hand because @NonNull is not enforced at runtime; a null argument gives
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    return new SpinnerItemIdTypeBinding((TextView) rootView);
  }
}
