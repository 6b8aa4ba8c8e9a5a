/*
 * Binds item_gift_pop, whose ConstraintLayout root holds seven views: two image views, a
 * LinearLayout and four TextViews. bind looks them up in the order iv_gift, iv_pop_head,
 * lin_content, tv_end, tv_num, tv_to_user, tv_user_name. A layout that lacks several of them
 * reports only the first one in that order. Because inflate always goes through bind, every
 * binding it returns has all eight fields set.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemGiftPopBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot and the cast in bind both expect that type rather than
   * the LinearLayout used by most other bindings here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ShapeableImageView ivPopHead;

  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvToUser;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only caller and decides every argument.
   */
  private ItemGiftPopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGift,
      @NonNull ShapeableImageView ivPopHead, @NonNull LinearLayout linContent,
      @NonNull TextView tvEnd, @NonNull TextView tvNum, @NonNull TextView tvToUser,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivPopHead = ivPopHead;
    this.linContent = linContent;
    this.tvEnd = tvEnd;
    this.tvNum = tvNum;
    this.tvToUser = tvToUser;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if tv_num is absent, the first four lookups pass, id becomes R.id.tv_num, the
    // null check breaks out, and the thrown message ends with that id's resource name.
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_pop_head;
      ShapeableImageView ivPopHead = ViewBindings.findChildViewById(rootView, id);
      if (ivPopHead == null) {
        break missingId;
      }

      id = R.id.lin_content;
      LinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_to_user;
      TextView tvToUser = ViewBindings.findChildViewById(rootView, id);
      if (tvToUser == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a root of another type is detected only after all
      // seven lookups succeed.
      return new ItemGiftPopBinding((ConstraintLayout) rootView, ivGift, ivPopHead, linContent,
          tvEnd, tvNum, tvToUser, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
