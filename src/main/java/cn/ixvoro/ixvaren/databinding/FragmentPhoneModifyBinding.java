/*
 * Wraps the fragment_phone_modify layout, which exposes no child views by id: inflate builds the
 * tree and bind only checks and casts its root, which callers get back through getRoot.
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

public final class FragmentPhoneModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentPhoneModifyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneModifyBinding bind(@NonNull View rootView) {
    // With no id lookups to dereference rootView, this check is what stops a null from being
    // wrapped, since casting null to ConstraintLayout would succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a ConstraintLayout.
    return new FragmentPhoneModifyBinding((ConstraintLayout) rootView);
  }
}
