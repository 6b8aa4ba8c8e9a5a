/*
 * Ties the reward_list_item layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up ten child views by ID and passes them, with the root LinearLayout,
 * to the private constructor. Each field is final and set once, so a binding stays tied to the
 * views it was built from. Callers either inflate a fresh row or call bind on a view already
 * inflated from this layout, and bind fails fast when any expected child is absent.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;

public final class RewardListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxFocus;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ImageView ivLick;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final TextView lickCount;

  @NonNull
  public final TextView mingCi;

  @NonNull
  public final TextView moneyReward;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView portraitImage;

  @NonNull
  public final RelativeLayout rlLick;

  private RewardListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBoxFocus,
      @NonNull ImageView giftImage, @NonNull ImageView ivLick, @NonNull ImageView ivNo,
      @NonNull TextView lickCount, @NonNull TextView mingCi, @NonNull TextView moneyReward,
      @NonNull TextView name, @NonNull ImageView portraitImage, @NonNull RelativeLayout rlLick) {
    this.rootView = rootView;
    this.checkBoxFocus = checkBoxFocus;
    this.giftImage = giftImage;
    this.ivLick = ivLick;
    this.ivNo = ivNo;
    this.lickCount = lickCount;
    this.mingCi = mingCi;
    this.moneyReward = moneyReward;
    this.name = name;
    this.portraitImage = portraitImage;
    this.rlLick = rlLick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with a null parent, so the root's layout_ attributes have no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item's own root rather than parent, while parent
    // still supplies layout params; attaching is done by hand below. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.reward_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup that returns null breaks out of this block, skipping the constructor and
    // reaching the throw below with id still holding the ID that failed. For example, if every
    // view up to lickCount is found but mingCi is not, id is R.id.mingCi and the message names it.
    // Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.checkBoxFocus;
      CheckBox checkBoxFocus = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFocus == null) {
        break missingId;
      }

      id = R.id.giftImage;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.ivLick;
      ImageView ivLick = ViewBindings.findChildViewById(rootView, id);
      if (ivLick == null) {
        break missingId;
      }

      id = R.id.iv_no;
      ImageView ivNo = ViewBindings.findChildViewById(rootView, id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.lickCount;
      TextView lickCount = ViewBindings.findChildViewById(rootView, id);
      if (lickCount == null) {
        break missingId;
      }

      id = R.id.mingCi;
      TextView mingCi = ViewBindings.findChildViewById(rootView, id);
      if (mingCi == null) {
        break missingId;
      }

      id = R.id.moneyReward;
      TextView moneyReward = ViewBindings.findChildViewById(rootView, id);
      if (moneyReward == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.portraitImage;
      ImageView portraitImage = ViewBindings.findChildViewById(rootView, id);
      if (portraitImage == null) {
        break missingId;
      }

      id = R.id.rlLick;
      RelativeLayout rlLick = ViewBindings.findChildViewById(rootView, id);
      if (rlLick == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RewardListItemBinding((LinearLayout) rootView, checkBoxFocus, giftImage, ivLick,
          ivNo, lickCount, mingCi, moneyReward, name, portraitImage, rlLick);
    }
    // getResourceName turns the numeric ID into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
