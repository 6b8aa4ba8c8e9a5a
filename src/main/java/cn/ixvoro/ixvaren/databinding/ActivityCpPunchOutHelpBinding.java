/*
 * Holder for activity_cp_punch_out_help, whose LinearLayout root is the only view bound. No
 * children are looked up, so binding cannot fail on a missing id. Both inflate overloads end in
 * bind, and getRoot returns the stored root.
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

/** A view binding for the layout resource {@code activity_cp_punch_out_help}. */
public final class ActivityCpPunchOutHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityCpPunchOutHelpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpPunchOutHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpPunchOutHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done explicitly, so the same bind path
    // serves both the attached and detached cases.
    View root = inflater.inflate(R.layout.activity_cp_punch_out_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpPunchOutHelpBinding bind(@NonNull View rootView) {
    // With no child ids to check, a null root is the only case rejected here. The cast below still
    // throws ClassCastException if the view is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCpPunchOutHelpBinding((LinearLayout) rootView);
  }
}
