/*
 * Binds the activity_profile_detail layout, whose only bound view is the root
 * FragmentContainerView. bind therefore does no child lookups and has no missing-id path. It fails
 * only on a null root or a root of another type. inflate builds the tree from the layout and then
 * hands it to bind.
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

public final class ActivityProfileDetailBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Same object as rootView: bind fills it by casting the root rather than searching beneath it.
   */
  @NonNull
  public final FragmentContainerView profileDetailHostFragment;

  private ActivityProfileDetailBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView profileDetailHostFragment) {
    this.rootView = rootView;
    this.profileDetailHostFragment = profileDetailHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileDetailBinding bind(@NonNull View rootView) {
    // Guards against a null root at runtime despite the @NonNull annotation, throwing with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FragmentContainerView. The one cast view
    // serves as both the root and this field.
    FragmentContainerView profileDetailHostFragment = (FragmentContainerView) rootView;

    return new ActivityProfileDetailBinding((FragmentContainerView) rootView,
        profileDetailHostFragment);
  }
}
