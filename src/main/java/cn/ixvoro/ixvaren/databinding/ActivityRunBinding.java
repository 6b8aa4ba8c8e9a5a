/*
 * Holds typed references to the views of the run layout: an ExpandableListView and seven TextViews
 * under a LinearLayout root. Either inflate overload loads R.layout.activity_run and calls bind.
 * bind looks up the eight children in a fixed order and builds the binding only after all of them
 * are found. A missing child stops the lookups, and bind throws an exception carrying that child's
 * resource name.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ActivityRunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only this field is an ExpandableListView; bind fails with a ClassCastException if ex_list_data
   * names a view of another class.
   */
  @NonNull
  public final ExpandableListView exListData;

  @NonNull
  public final TextView tvAverageNumber;

  @NonNull
  public final TextView tvConsumption;

  @NonNull
  public final TextView tvContinuous;

  @NonNull
  public final TextView tvPace;

  @NonNull
  public final TextView tvRun;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, where every argument has already been checked for
   * null.
   */
  private ActivityRunBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView exListData, @NonNull TextView tvAverageNumber,
      @NonNull TextView tvConsumption, @NonNull TextView tvContinuous, @NonNull TextView tvPace,
      @NonNull TextView tvRun, @NonNull TextView tvSpeed, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.exListData = exListData;
    this.tvAverageNumber = tvAverageNumber;
    this.tvConsumption = tvConsumption;
    this.tvContinuous = tvContinuous;
    this.tvPace = tvPace;
    this.tvRun = tvRun;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRunBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the returned root on
    // screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false so that inflate returns the layout root; when
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_run, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends the search and is reported.
    int id;
    missingId: {
      // Checks run in field-name order, from ex_list_data to tv_time; if tv_pace and tv_time are
      // both missing, tv_pace is reported because its check comes first.
      id = R.id.ex_list_data;
      ExpandableListView exListData = ViewBindings.findChildViewById(rootView, id);
      if (exListData == null) {
        break missingId;
      }

      id = R.id.tv_average_number;
      TextView tvAverageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageNumber == null) {
        break missingId;
      }

      id = R.id.tv_consumption;
      TextView tvConsumption = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumption == null) {
        break missingId;
      }

      id = R.id.tv_continuous;
      TextView tvContinuous = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuous == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      TextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tv_run;
      TextView tvRun = ViewBindings.findChildViewById(rootView, id);
      if (tvRun == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups, so a root of another class
      // fails here with a ClassCastException.
      return new ActivityRunBinding((LinearLayout) rootView, exListData, tvAverageNumber,
          tvConsumption, tvContinuous, tvPace, tvRun, tvSpeed, tvTime);
    }
    // For example, "cn.ixvoro.ixvaren:id/tv_pace" when the pace text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps callers from ever holding a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
