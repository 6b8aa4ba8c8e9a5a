/*
 * Gives typed, null-checked access to the views of the item_invite_member layout under a
 * LinearLayout root. inflate builds the tree and hands the root to bind, which finds six views by
 * id in a fixed order and stores them with the root in an immutable holder. The first lookup that
 * returns null ends bind with a NullPointerException naming that id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeTextView;

public final class ItemInviteMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvName;

  /**
   * Bound to R.id.tvSendInvite, the one camelCase id here; the other fields come from snake-case
   * ids such as R.id.tv_sign.
   */
  @NonNull
  public final ShapeTextView tvSendInvite;

  @NonNull
  public final TextView tvSign;

  /**
   * Private; every instance comes from bind after all six lookups succeed.
   */
  private ItemInviteMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPortrait,
      @NonNull ImageView ivSex, @NonNull RelativeLayout rlTop, @NonNull TextView tvName,
      @NonNull ShapeTextView tvSendInvite, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.ivPortrait = ivPortrait;
    this.ivSex = ivSex;
    this.rlTop = rlTop;
    this.tvName = tvName;
    this.tvSendInvite = tvSendInvite;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent only supplies layout params until the explicit addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_invite_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteMemberBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.rl_top;
      // This lookup casts to RelativeLayout and the tvSendInvite lookup casts to ShapeTextView. A
      // view with the right id but another class throws ClassCastException instead of the
      // missing-view error.
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSendInvite;
      ShapeTextView tvSendInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvSendInvite == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // Casts the root last; a root that is not a LinearLayout throws ClassCastException only
      // after every lookup passed.
      return new ItemInviteMemberBinding((LinearLayout) rootView, ivPortrait, ivSex, rlTop, tvName,
          tvSendInvite, tvSign);
    }
    // id still holds the last id tried, for example R.id.tv_name if the iv_portrait, iv_sex and
    // rl_top views exist but tv_name does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
