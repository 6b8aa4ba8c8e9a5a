/*
 * Holds typed references to the child views of the item_league_rank_ist layout, whose root is a
 * LinearLayout. Some children are com.hjq.shape widgets, ShapeLinearLayout and ShapeTextView, and
 * the rest are plain ImageViews and TextViews. inflate builds the tree and hands it to bind, which
 * finds each of the eight children by id and returns a binding only if every one is present.
 * Unlike some sibling layouts, no field here aliases the root: linItem is a separate child found
 * by id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ItemLeagueRankIstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeagueLogo;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ShapeLinearLayout linItem;

  @NonNull
  public final TextView tvLeagueName;

  @NonNull
  public final TextView tvLeagueSign;

  @NonNull
  public final ShapeTextView tvMemberCount;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final ShapeTextView tvRanking;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemLeagueRankIstBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeagueLogo,
      @NonNull ImageView ivMedal, @NonNull ShapeLinearLayout linItem,
      @NonNull TextView tvLeagueName, @NonNull TextView tvLeagueSign,
      @NonNull ShapeTextView tvMemberCount, @NonNull TextView tvPoints,
      @NonNull ShapeTextView tvRanking) {
    this.rootView = rootView;
    this.ivLeagueLogo = ivLeagueLogo;
    this.ivMedal = ivMedal;
    this.linItem = linItem;
    this.tvLeagueName = tvLeagueName;
    this.tvLeagueSign = tvLeagueSign;
    this.tvMemberCount = tvMemberCount;
    this.tvPoints = tvPoints;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeagueRankIstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeagueRankIstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. Attaching is done by hand
    // below, so passing attachToParent as true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_league_rank_ist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeagueRankIstBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id to id, so a break from any check leaves id naming the
    // missing view. For example, if tvLeagueSign is absent, lookup stops at that step,
    // tvMemberCount and later ids are never tried, and the error names R.id.tvLeagueSign.
    missingId: {
      id = R.id.ivLeagueLogo;
      ImageView ivLeagueLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLeagueLogo == null) {
        break missingId;
      }

      id = R.id.ivMedal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.linItem;
      // The generic result is assigned to a ShapeLinearLayout, so a view with this id but of
      // another type gives a ClassCastException here instead of a null.
      ShapeLinearLayout linItem = ViewBindings.findChildViewById(rootView, id);
      if (linItem == null) {
        break missingId;
      }

      id = R.id.tvLeagueName;
      TextView tvLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueName == null) {
        break missingId;
      }

      id = R.id.tvLeagueSign;
      TextView tvLeagueSign = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueSign == null) {
        break missingId;
      }

      id = R.id.tvMemberCount;
      ShapeTextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvRanking;
      ShapeTextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      return new ItemLeagueRankIstBinding((LinearLayout) rootView, ivLeagueLogo, ivMedal, linItem,
          tvLeagueName, tvLeagueSign, tvMemberCount, tvPoints, tvRanking);
    }
    // Reached only by a break, so id holds the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
