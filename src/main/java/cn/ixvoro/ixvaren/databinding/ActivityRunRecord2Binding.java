/*
 * Holds typed references to the views of the activity_run_record2 layout: a root LinearLayout, one
 * RecyclerView and seven TextViews. Callers either go through inflate, which builds the tree and
 * hands it to bind, or pass a tree inflated elsewhere straight to bind. bind looks each child up
 * by id in a fixed order. It builds the instance only when all eight are found, and otherwise
 * throws naming the first absent id. Every field is final, so the references stay fixed once
 * bound.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ActivityRunRecord2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recordRv;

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
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityRunRecord2Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView recordRv,
      @NonNull TextView tvAverageNumber, @NonNull TextView tvConsumption,
      @NonNull TextView tvContinuous, @NonNull TextView tvPace, @NonNull TextView tvRun,
      @NonNull TextView tvSpeed, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.recordRv = recordRv;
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
  public static ActivityRunRecord2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunRecord2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; the false
    // flag keeps it detached, and attaching is done just below when asked.
    View root = inflater.inflate(R.layout.activity_run_record2, parent, false);
    // With attachToParent true the parent must not be null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunRecord2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding that lookup's id, skipping
    // the constructor call.
    missingId: {
      id = R.id.record_rv;
      RecyclerView recordRv = ViewBindings.findChildViewById(rootView, id);
      if (recordRv == null) {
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

      // The cast throws ClassCastException if the tree's root is not a LinearLayout.
      return new ActivityRunRecord2Binding((LinearLayout) rootView, recordRv, tvAverageNumber,
          tvConsumption, tvContinuous, tvPace, tvRun, tvSpeed, tvTime);
    }
    // getResourceName turns the int id into its full resource name, so if tv_pace and tv_time were
    // both absent the message would name only tv_pace, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
