/*
 * Gives typed access to the dialog_bottom_chat_friend layout, a LinearLayout root holding two
 * TextViews. Both inflate overloads end in bind, which resolves the two views by ID. If either is
 * absent, bind throws a NullPointerException naming it, so a returned binding never carries a null
 * field.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class DialogBottomChatFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancelFollow;

  @NonNull
  public final TextView tvSetNotice;

  private DialogBottomChatFriendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancelFollow, @NonNull TextView tvSetNotice) {
    this.rootView = rootView;
    this.tvCancelFollow = tvCancelFollow;
    this.tvSetNotice = tvSetNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomChatFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomChatFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and no attaching, so the root gets
    // no parent layout params.
    View root = inflater.inflate(R.layout.dialog_bottom_chat_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomChatFriendBinding bind(@NonNull View rootView) {
    // id records which lookup ran last. If tv_cancel_follow is missing, tv_set_notice is never
    // searched and the message names tv_cancel_follow.
    int id;
    missingId: {
      id = R.id.tv_cancel_follow;
      TextView tvCancelFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelFollow == null) {
        break missingId;
      }

      id = R.id.tv_set_notice;
      TextView tvSetNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNotice == null) {
        break missingId;
      }

      return new DialogBottomChatFriendBinding((LinearLayout) rootView, tvCancelFollow, tvSetNotice);
    }
    // getResourceName turns the int ID into a readable resource name, such as one ending in
    // id/tv_set_notice.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
