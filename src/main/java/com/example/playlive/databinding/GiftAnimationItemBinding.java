/*
 * Binds the views of gift_animation_item, a ConstraintLayout-rooted layout with an ImageView, a
 * RoundedImageView, three TextViews and a Barrier. inflate inflates the layout and delegates to
 * bind. bind checks the children by ID and builds the binding only when all are present; otherwise
 * it throws, naming the first missing ID. The root itself is exposed twice: through getRoot and as
 * prlGiftAnimationItem.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class GiftAnimationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier br;

  @NonNull
  public final ImageView ivGiftImg;

  /**
   * Not a separate view: bind stores the root here, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout prlGiftAnimationItem;

  @NonNull
  public final RoundedImageView rivGiftMyAvatar;

  @NonNull
  public final TextView tvGiftAmount;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvUserName;

  private GiftAnimationItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier br,
      @NonNull ImageView ivGiftImg, @NonNull ConstraintLayout prlGiftAnimationItem,
      @NonNull RoundedImageView rivGiftMyAvatar, @NonNull TextView tvGiftAmount,
      @NonNull TextView tvGiftName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.br = br;
    this.ivGiftImg = ivGiftImg;
    this.prlGiftAnimationItem = prlGiftAnimationItem;
    this.rivGiftMyAvatar = rivGiftMyAvatar;
    this.tvGiftAmount = tvGiftAmount;
    this.tvGiftName = tvGiftName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftAnimationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftAnimationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the call returns the inflated ConstraintLayout; attaching, if
    // requested, happens afterwards with parent, which must then be non-null.
    View root = inflater.inflate(R.layout.gift_animation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftAnimationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // After any break, id holds the ID whose lookup returned null; the block ends in a return, so
    // the lines after it run only on failure.
    missingId: {
      id = R.id.br;
      Barrier br = ViewBindings.findChildViewById(rootView, id);
      if (br == null) {
        break missingId;
      }

      id = R.id.iv_gift_img;
      ImageView ivGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImg == null) {
        break missingId;
      }

      // Taken from the root by cast rather than searched, so it has no null check; if the root
      // were not a ConstraintLayout, this throws ClassCastException.
      ConstraintLayout prlGiftAnimationItem = (ConstraintLayout) rootView;

      id = R.id.riv_gift_my_avatar;
      RoundedImageView rivGiftMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivGiftMyAvatar == null) {
        break missingId;
      }

      id = R.id.tv_gift_amount;
      TextView tvGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAmount == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // rootView and prlGiftAnimationItem receive the same object.
      return new GiftAnimationItemBinding((ConstraintLayout) rootView, br, ivGiftImg,
          prlGiftAnimationItem, rivGiftMyAvatar, tvGiftAmount, tvGiftName, tvUserName);
    }
    // The resource name, not the integer, goes into the message so the missing view can be found
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
