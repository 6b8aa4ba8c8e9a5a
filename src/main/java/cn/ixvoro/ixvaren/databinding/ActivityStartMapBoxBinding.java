/*
 * Binds the activity_start_map_box layout, with a ConstraintLayout root, to the same twelve child
 * names as ActivityStartMapBinding. Here, though, mapView is the map wrapper type. inflate creates
 * the tree and hands its root to bind, which checks the children one by one. The first id it
 * cannot find ends binding with a NullPointerException carrying that id's resource name. A
 * returned binding therefore always has all twelve fields set.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeTextView;
import com.ixrelin.map.MapViewWrapper;

public final class ActivityStartMapBoxBinding implements ViewBinding {
  /**
   * The root view; getRoot returns it, and bind found every field below beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView beInnterlinkedRecyclerView;

  @NonNull
  public final LinearLayout btLayout;

  @NonNull
  public final ImageButton btnLock;

  @NonNull
  public final ImageButton btnRunSetting;

  @NonNull
  public final ImageButton btnStartRun;

  @NonNull
  public final TextView jurisdictionText;

  @NonNull
  public final LinearLayout linearGPS;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Expects the map wrapper class under R.id.mapView, not the plain map view used by
   * ActivityStartMapBinding; if the layout holds another class at that id, bind throws
   * ClassCastException at the assignment.
   */
  @NonNull
  public final MapViewWrapper mapView;

  @NonNull
  public final TextView todayText;

  @NonNull
  public final ShapeTextView txtSetTarget;

  @NonNull
  public final ShapeTextView txtTargetValue;

  /**
   * Called only from bind, after all twelve lookups succeed, so no argument is ever null.
   */
  private ActivityStartMapBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView beInnterlinkedRecyclerView, @NonNull LinearLayout btLayout,
      @NonNull ImageButton btnLock, @NonNull ImageButton btnRunSetting,
      @NonNull ImageButton btnStartRun, @NonNull TextView jurisdictionText,
      @NonNull LinearLayout linearGPS, @NonNull LinearLayout linearLayout,
      @NonNull MapViewWrapper mapView, @NonNull TextView todayText,
      @NonNull ShapeTextView txtSetTarget, @NonNull ShapeTextView txtTargetValue) {
    this.rootView = rootView;
    this.beInnterlinkedRecyclerView = beInnterlinkedRecyclerView;
    this.btLayout = btLayout;
    this.btnLock = btnLock;
    this.btnRunSetting = btnRunSetting;
    this.btnStartRun = btnStartRun;
    this.jurisdictionText = jurisdictionText;
    this.linearGPS = linearGPS;
    this.linearLayout = linearLayout;
    this.mapView = mapView;
    this.todayText = todayText;
    this.txtSetTarget = txtSetTarget;
    this.txtTargetValue = txtTargetValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no parent-derived layout params.
   */
  @NonNull
  public static ActivityStartMapBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params unless attachToParent is true, in which case
   * parent must be non-null for addView.
   */
  @NonNull
  public static ActivityStartMapBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root instead of parent, which bind depends on.
    View root = inflater.inflate(R.layout.activity_start_map_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must come from activity_start_map_box and be a ConstraintLayout; the cast happens
   * last, after all lookups pass.
   */
  @NonNull
  public static ActivityStartMapBoxBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Control reaches the code after this block only through a break; id then names the failed
    // lookup. For example, if the first six views exist but linearGPS does not, id is
    // R.id.linearGPS.
    missingId: {
      id = R.id.beInnterlinkedRecyclerView;
      RecyclerView beInnterlinkedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (beInnterlinkedRecyclerView == null) {
        break missingId;
      }

      id = R.id.btLayout;
      LinearLayout btLayout = ViewBindings.findChildViewById(rootView, id);
      if (btLayout == null) {
        break missingId;
      }

      id = R.id.btnLock;
      ImageButton btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btnRunSetting;
      ImageButton btnRunSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnRunSetting == null) {
        break missingId;
      }

      id = R.id.btnStartRun;
      ImageButton btnStartRun = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRun == null) {
        break missingId;
      }

      id = R.id.jurisdictionText;
      TextView jurisdictionText = ViewBindings.findChildViewById(rootView, id);
      if (jurisdictionText == null) {
        break missingId;
      }

      id = R.id.linearGPS;
      LinearLayout linearGPS = ViewBindings.findChildViewById(rootView, id);
      if (linearGPS == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapViewWrapper mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.todayText;
      TextView todayText = ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      id = R.id.txtSetTarget;
      ShapeTextView txtSetTarget = ViewBindings.findChildViewById(rootView, id);
      if (txtSetTarget == null) {
        break missingId;
      }

      id = R.id.txtTargetValue;
      ShapeTextView txtTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTargetValue == null) {
        break missingId;
      }

      return new ActivityStartMapBoxBinding((ConstraintLayout) rootView, beInnterlinkedRecyclerView,
          btLayout, btnLock, btnRunSetting, btnStartRun, jurisdictionText, linearGPS, linearLayout,
          mapView, todayText, txtSetTarget, txtTargetValue);
    }
    // The resource name, rather than the raw integer, makes the missing view identifiable in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
