/*
 * Binds the views of the fragment_reward_personal layout to typed fields: a LinearLayout root
 * holding image and text views, a LinearLayout, a RelativeLayout, and a RecyclerView alongside a
 * SmartRefreshLayout. inflate inflates the layout and hands the root to bind. bind looks up
 * fifteen children by ID, in the order of its assignments, and either passes them all to the
 * private constructor or throws, naming the first one it could not find. Every field is therefore
 * set exactly once and is never null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRewardPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ImageView ivLick;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final TextView lickCount;

  @NonNull
  public final LinearLayout linSelfTop;

  @NonNull
  public final TextView mingCi;

  @NonNull
  public final TextView moneyReward;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView portraitImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlLick;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private: bind is the only caller and has null-checked every argument, so the constructor only
   * stores them.
   */
  private FragmentRewardPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView giftImage, @NonNull ImageView ivLick, @NonNull ImageView ivNo,
      @NonNull TextView lickCount, @NonNull LinearLayout linSelfTop, @NonNull TextView mingCi,
      @NonNull TextView moneyReward, @NonNull TextView name, @NonNull ImageView portraitImage,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlLick, @NonNull TextView tvLike, @NonNull TextView tvPoints,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.ivLick = ivLick;
    this.ivNo = ivNo;
    this.lickCount = lickCount;
    this.linSelfTop = linSelfTop;
    this.mingCi = mingCi;
    this.moneyReward = moneyReward;
    this.name = name;
    this.portraitImage = portraitImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlLick = rlLick;
    this.tvLike = tvLike;
    this.tvPoints = tvPoints;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, not one of the looked-up children.
    return rootView;
  }

  @NonNull
  public static FragmentRewardPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: no container supplies layout params, so the root's
    // layout_* attributes are dropped until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done manually below, keeping root as the inflated
    // LinearLayout that bind expects; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_reward_personal, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardPersonalBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each step writes its ID to id before the search, so a break leaves id naming the failed
    // lookup; with giftImage found but ivLick absent, id is R.id.ivLick when the block exits.
    missingId: {
      id = R.id.giftImage;
      // findChildViewById searches the views below rootView, so how deeply a view is nested in the
      // layout does not matter; if an ID occurs more than once, the first match found is used.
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

      id = R.id.linSelfTop;
      LinearLayout linSelfTop = ViewBindings.findChildViewById(rootView, id);
      if (linSelfTop == null) {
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

      // recyclerView and refreshLayout use the same IDs as in the team layout's binding; that
      // causes no clash, because each lookup only searches under its own root.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlLick;
      RelativeLayout rlLick = ViewBindings.findChildViewById(rootView, id);
      if (rlLick == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the root is cast to LinearLayout
      // here, after the checks.
      return new FragmentRewardPersonalBinding((LinearLayout) rootView, giftImage, ivLick, ivNo,
          lickCount, linSelfTop, mingCi, moneyReward, name, portraitImage, recyclerView,
          refreshLayout, rlLick, tvLike, tvPoints, tvTitleName);
    }
    // getResourceName gives the package:type/entry name of id, so the error reads as a layout
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
