/*
 * Ties the reward_team_list_item layout to typed fields: seven child views under a LinearLayout
 * root. inflate builds the tree from that layout and passes its root to bind. bind finds each
 * child by ID, throws if any is absent, and otherwise hands them all to the private constructor.
 * It binds the same IDs as the single-row reward item, less checkBoxFocus, ivNo and portraitImage.
 */
package com.example.playlive.databinding;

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

import com.example.playlive.R;

public final class RewardTeamListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ImageView ivLick;

  @NonNull
  public final TextView lickCount;

  @NonNull
  public final TextView mingCi;

  @NonNull
  public final TextView moneyReward;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rlLick;

  private RewardTeamListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView giftImage,
      @NonNull ImageView ivLick, @NonNull TextView lickCount, @NonNull TextView mingCi,
      @NonNull TextView moneyReward, @NonNull TextView name, @NonNull RelativeLayout rlLick) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.ivLick = ivLick;
    this.lickCount = lickCount;
    this.mingCi = mingCi;
    this.moneyReward = moneyReward;
    this.name = name;
    this.rlLick = rlLick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardTeamListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardTeamListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the item root; when attachToParent is true
    // below, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.reward_team_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardTeamListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null result breaks here to the throw, with id left at the failing lookup. For example, a
    // layout missing moneyReward stops right after mingCi is found, and the error names
    // moneyReward. Views after the first missing one are not checked.
    missingId: {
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

      id = R.id.rlLick;
      RelativeLayout rlLick = ViewBindings.findChildViewById(rootView, id);
      if (rlLick == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element has that type.
      return new RewardTeamListItemBinding((LinearLayout) rootView, giftImage, ivLick, lickCount,
          mingCi, moneyReward, name, rlLick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so callers never get a binding
    // with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
