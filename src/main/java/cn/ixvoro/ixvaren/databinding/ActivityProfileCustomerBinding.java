/*
 * Binds the activity_profile_customer layout, whose only bound view is its root
 * FragmentContainerView. No children are looked up, so bind has no missing-id case. It fails only
 * when given null or a root of another type. inflate builds the tree and forwards it to bind in
 * the same way as in the other bindings.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import cn.ixvoro.ixvaren.R;

public final class ActivityProfileCustomerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final FragmentContainerView customerActivty;

  private ActivityProfileCustomerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView customerActivty) {
    this.rootView = rootView;
    this.customerActivty = customerActivty;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileCustomerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation alone does not stop null at runtime, so this check throws with the
    // parameter name instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FragmentContainerView. The result is then
    // passed to the constructor twice, once as the root and once as this field.
    FragmentContainerView customerActivty = (FragmentContainerView) rootView;

    return new ActivityProfileCustomerBinding((FragmentContainerView) rootView, customerActivty);
  }
}
