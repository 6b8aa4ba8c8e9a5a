/*
 * Binds fragment_avatar_modify, a ConstraintLayout root with a CircleImageView from the
 * de.hdodenhof circleimageview library and a TextView, both required. Setting the image and
 * handling clicks are left to the code using the binding.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentAvatarModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CircleImageView, so the view declared in the layout under avatarView must be that
   * class or a subclass. Otherwise the cast at the findChildViewById assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView btnAvatarModify;

  private FragmentAvatarModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull TextView btnAvatarModify) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnAvatarModify = btnAvatarModify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root built without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_avatar_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarModifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // avatarView is looked up before btn_avatar_modify. Whenever avatarView is absent, the
    // exception names it, whether or not the button is present.
    missingId: {
      id = R.id.avatarView;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_avatar_modify;
      TextView btnAvatarModify = ViewBindings.findChildViewById(rootView, id);
      if (btnAvatarModify == null) {
        break missingId;
      }

      return new FragmentAvatarModifyBinding((ConstraintLayout) rootView, avatarView,
          btnAvatarModify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
