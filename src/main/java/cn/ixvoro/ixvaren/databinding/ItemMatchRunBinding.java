/*
 * Wraps one inflated match-run row, a ConstraintLayout, and holds direct references to its button,
 * eight TextViews and a plain View, so callers never look them up again. Both inflate overloads
 * lead into bind. bind checks each required child in a fixed order and only then calls the private
 * constructor, so an instance never has a null field. A layout lacking any of those ids fails
 * inside bind with a NullPointerException rather than later, when a field is used.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemMatchRunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btChallenge;

  @NonNull
  public final ConstraintLayout clMatchRun;

  @NonNull
  public final TextView tvChallenge;

  @NonNull
  public final TextView tvComplite;

  @NonNull
  public final TextView tvMill;

  @NonNull
  public final TextView tvNumberOf;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvRegionalRestrictions;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final View view;

  private ItemMatchRunBinding(@NonNull ConstraintLayout rootView, @NonNull Button btChallenge,
      @NonNull ConstraintLayout clMatchRun, @NonNull TextView tvChallenge,
      @NonNull TextView tvComplite, @NonNull TextView tvMill, @NonNull TextView tvNumberOf,
      @NonNull TextView tvRange, @NonNull TextView tvRegionalRestrictions,
      @NonNull TextView tvTime, @NonNull TextView tvTimeRange, @NonNull View view) {
    this.rootView = rootView;
    this.btChallenge = btChallenge;
    this.clMatchRun = clMatchRun;
    this.tvChallenge = tvChallenge;
    this.tvComplite = tvComplite;
    this.tvMill = tvMill;
    this.tvNumberOf = tvNumberOf;
    this.tvRange = tvRange;
    this.tvRegionalRestrictions = tvRegionalRestrictions;
    this.tvTime = tvTime;
    this.tvTimeRange = tvTimeRange;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchRunBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // caller adds the returned root somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies layout parameters
    // here. The addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_match_run, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchRunBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_challenge;
      Button btChallenge = ViewBindings.findChildViewById(rootView, id);
      if (btChallenge == null) {
        break missingId;
      }

      // No lookup and no null check: the root is the ConstraintLayout itself. A root of another
      // type throws ClassCastException here, after bt_challenge was found and before the remaining
      // children are checked.
      ConstraintLayout clMatchRun = (ConstraintLayout) rootView;

      id = R.id.tv_challenge;
      TextView tvChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tv_complite;
      TextView tvComplite = ViewBindings.findChildViewById(rootView, id);
      if (tvComplite == null) {
        break missingId;
      }

      id = R.id.tv_mill;
      TextView tvMill = ViewBindings.findChildViewById(rootView, id);
      if (tvMill == null) {
        break missingId;
      }

      id = R.id.tv_number_of;
      TextView tvNumberOf = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOf == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_regional_restrictions;
      TextView tvRegionalRestrictions = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionalRestrictions == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null. The root is passed twice, as
      // rootView and as clMatchRun.
      return new ItemMatchRunBinding((ConstraintLayout) rootView, btChallenge, clMatchRun,
          tvChallenge, tvComplite, tvMill, tvNumberOf, tvRange, tvRegionalRestrictions, tvTime,
          tvTimeRange, view);
    }
    // getResourceName turns the int id into a readable package:id/entry name. For example, if
    // tv_mill alone is absent, id still holds R.id.tv_mill when the block is left, and the message
    // ends in id/tv_mill.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
