/*
 * Binds the item_simulate_record layout, a ShapeLinearLayout root with eight TextViews. Callers
 * either use inflate, which adds the root to the parent only when asked and then calls bind, or
 * call bind on an existing view. bind finds the eight views by id in field order and casts the
 * root. It throws a NullPointerException naming the first id it cannot find, so a partial binding
 * is never returned.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemSimulateRecordBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as ShapeLinearLayout, so callers get that type without
   * casting.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Each text field is set once from bind and is non-null on any returned binding. This code sets
   * no text; filling the views is left to the caller.
   */
  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvClimb;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPaceAverage;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvUseTime;

  /**
   * Private, so a binding can only come from bind after every lookup has passed.
   */
  private ItemSimulateRecordBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView tvAltitude, @NonNull TextView tvCalories, @NonNull TextView tvClimb,
      @NonNull TextView tvDate, @NonNull TextView tvDistance, @NonNull TextView tvPaceAverage,
      @NonNull TextView tvStep, @NonNull TextView tvUseTime) {
    this.rootView = rootView;
    this.tvAltitude = tvAltitude;
    this.tvCalories = tvCalories;
    this.tvClimb = tvClimb;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvPaceAverage = tvPaceAverage;
    this.tvStep = tvStep;
    this.tvUseTime = tvUseTime;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimulateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimulateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. addView runs afterward only for a true
    // attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_simulate_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimulateRecordBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A failed lookup leaves id at that lookup's value. If tvDate and tvStep are both missing,
    // tvDate is checked first and is the one reported.
    missingId: {
      id = R.id.tvAltitude;
      TextView tvAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvAltitude == null) {
        break missingId;
      }

      id = R.id.tvCalories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tvClimb;
      TextView tvClimb = ViewBindings.findChildViewById(rootView, id);
      if (tvClimb == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvPaceAverage;
      TextView tvPaceAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceAverage == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvUseTime;
      TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTime == null) {
        break missingId;
      }

      // The cast to ShapeLinearLayout runs only after all eight lookups pass, so a missing view is
      // reported ahead of a wrong root type.
      return new ItemSimulateRecordBinding((ShapeLinearLayout) rootView, tvAltitude, tvCalories,
          tvClimb, tvDate, tvDistance, tvPaceAverage, tvStep, tvUseTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
