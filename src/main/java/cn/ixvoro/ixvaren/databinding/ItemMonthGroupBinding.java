/*
 * Holds typed references to the views of one month-group row whose root is a LinearLayout: a
 * RecyclerView, an ImageView, five TextViews, a plain View, and the root again as itemLy. Callers
 * get an instance through either inflate overload, and both end in bind. bind resolves every child
 * in a fixed order and throws on the first one absent, so a built instance never holds a null
 * field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemMonthGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView detailRv;

  @NonNull
  public final TextView gongLiText;

  /**
   * Not a child: bind stores the root cast to LinearLayout here, so itemLy and getRoot return the
   * same view.
   */
  @NonNull
  public final LinearLayout itemLy;

  @NonNull
  public final ImageView ivJilu;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvNumberHour;

  @NonNull
  public final TextView tvYearName;

  @NonNull
  public final View view;

  private ItemMonthGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView detailRv,
      @NonNull TextView gongLiText, @NonNull LinearLayout itemLy, @NonNull ImageView ivJilu,
      @NonNull TextView tvGroupName, @NonNull TextView tvKm, @NonNull TextView tvNumberHour,
      @NonNull TextView tvYearName, @NonNull View view) {
    this.rootView = rootView;
    this.detailRv = detailRv;
    this.gongLiText = gongLiText;
    this.itemLy = itemLy;
    this.ivJilu = ivJilu;
    this.tvGroupName = tvGroupName;
    this.tvKm = tvKm;
    this.tvNumberHour = tvNumberHour;
    this.tvYearName = tvYearName;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true. parent only lends layout
    // parameters, and addView below does the attaching, so attaching with a null parent is not
    // allowed.
    View root = inflater.inflate(R.layout.item_month_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.detail_rv;
      RecyclerView detailRv = ViewBindings.findChildViewById(rootView, id);
      if (detailRv == null) {
        break missingId;
      }

      id = R.id.gongLiText;
      TextView gongLiText = ViewBindings.findChildViewById(rootView, id);
      if (gongLiText == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so it cannot be missing. A root that is not a
      // LinearLayout fails here with ClassCastException, after detail_rv and gongLiText have
      // already been found.
      LinearLayout itemLy = (LinearLayout) rootView;

      id = R.id.iv_jilu;
      ImageView ivJilu = ViewBindings.findChildViewById(rootView, id);
      if (ivJilu == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_km;
      TextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tv_number_hour;
      TextView tvNumberHour = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberHour == null) {
        break missingId;
      }

      id = R.id.tv_year_name;
      TextView tvYearName = ViewBindings.findChildViewById(rootView, id);
      if (tvYearName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Each of the eight child lookups returned non-null, so every field gets a real view.
      return new ItemMonthGroupBinding((LinearLayout) rootView, detailRv, gongLiText, itemLy, ivJilu,
          tvGroupName, tvKm, tvNumberHour, tvYearName, view);
    }
    // id holds the last id tried, which is the missing one. If tv_km is absent, detailRv,
    // gongLiText and ivJilu were already found, and the message names the id/tv_km entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
