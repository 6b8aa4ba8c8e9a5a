/*
 * Inflates the item_run_data_family layout, or wraps a copy that is already inflated, and gives
 * callers its LinearLayout root plus four TextViews and one plain View as final fields. Both
 * inflate overloads end in bind, which must find every child before the private constructor runs,
 * so a returned instance never holds a null view. The one-argument inflate passes a null parent
 * and no attach. The three-argument form inflates the root detached and adds it to the parent only
 * when asked. A layout that lacks any required id ends in a NullPointerException naming that id,
 * never in a partly filled binding.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemRunDataFamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCpMileage;

  @NonNull
  public final TextView tvCpName;

  @NonNull
  public final TextView tvCpTime;

  @NonNull
  public final TextView tvCpUsed;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View view7;

  private ItemRunDataFamilyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCpMileage, @NonNull TextView tvCpName, @NonNull TextView tvCpTime,
      @NonNull TextView tvCpUsed, @NonNull View view7) {
    this.rootView = rootView;
    this.tvCpMileage = tvCpMileage;
    this.tvCpName = tvCpName;
    this.tvCpTime = tvCpTime;
    this.tvCpUsed = tvCpUsed;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRunDataFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRunDataFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while keeping attachToRoot false lets the inflater build the root's layout
    // params from that parent without adding the root to it. Attaching is left to the addView
    // below, which dereferences parent, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_run_data_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRunDataFamilyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      // Snake_case ids map to camelCase fields here: R.id.tv_cp_mileage fills tvCpMileage, and
      // tv_cp_name, tv_cp_time and tv_cp_used fill the fields of the same pattern.
      id = R.id.tv_cp_mileage;
      TextView tvCpMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvCpMileage == null) {
        break missingId;
      }

      id = R.id.tv_cp_name;
      TextView tvCpName = ViewBindings.findChildViewById(rootView, id);
      if (tvCpName == null) {
        break missingId;
      }

      id = R.id.tv_cp_time;
      TextView tvCpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCpTime == null) {
        break missingId;
      }

      id = R.id.tv_cp_used;
      TextView tvCpUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvCpUsed == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // The cast runs only after all five children are found, so a root that is not a LinearLayout
      // raises ClassCastException here rather than the missing-view error.
      return new ItemRunDataFamilyBinding((LinearLayout) rootView, tvCpMileage, tvCpName, tvCpTime,
          tvCpUsed, view7);
    }
    // id still holds the value set just before the failing lookup. For example, if tv_cp_time is
    // absent, the message names tv_cp_time, and tv_cp_used and view7 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
