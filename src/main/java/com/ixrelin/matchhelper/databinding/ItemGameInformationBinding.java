/*
 * Binds item_game_information, a LinearLayout root with a button, a ShapeableImageView and four
 * TextViews. Both inflate overloads funnel into bind, which resolves the six children in the order
 * bt_game_list, game_date, iv_background, name, surplus_day, tv_status_name and stops at the first
 * one missing. On success all six go to the private constructor along with the cast root. On
 * failure the missing id is reported through a NullPointerException.
 */
package com.ixrelin.matchhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixrelin.matchhelper.R;

public final class ItemGameInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGameList;

  @NonNull
  public final TextView gameDate;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView surplusDay;

  @NonNull
  public final TextView tvStatusName;

  private ItemGameInformationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btGameList, @NonNull TextView gameDate,
      @NonNull ShapeableImageView ivBackground, @NonNull TextView name,
      @NonNull TextView surplusDay, @NonNull TextView tvStatusName) {
    this.rootView = rootView;
    this.btGameList = btGameList;
    this.gameDate = gameDate;
    this.ivBackground = ivBackground;
    this.name = name;
    this.surplusDay = surplusDay;
    this.tvStatusName = tvStatusName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only shapes the layout parameters;
    // attachment, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameInformationBinding bind(@NonNull View rootView) {
    // id holds the view id that could not be found when the block is left early.
    int id;
    // The labeled block is a single exit for every missing view: each break skips the return and
    // falls through to the throw, with id still set to the last id tried.
    missingId: {
      id = R.id.bt_game_list;
      // Each lookup is typed by the variable that receives it, so a view with this id that has a
      // different type fails with ClassCastException rather than the missing-view error.
      Button btGameList = ViewBindings.findChildViewById(rootView, id);
      if (btGameList == null) {
        break missingId;
      }

      id = R.id.game_date;
      TextView gameDate = ViewBindings.findChildViewById(rootView, id);
      if (gameDate == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.surplus_day;
      TextView surplusDay = ViewBindings.findChildViewById(rootView, id);
      if (surplusDay == null) {
        break missingId;
      }

      id = R.id.tv_status_name;
      TextView tvStatusName = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusName == null) {
        break missingId;
      }

      return new ItemGameInformationBinding((LinearLayout) rootView, btGameList, gameDate,
          ivBackground, name, surplusDay, tvStatusName);
    }
    // For example, if surplus_day is missing, the four earlier lookups succeed, id ends as
    // R.id.surplus_day, and the thrown message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
