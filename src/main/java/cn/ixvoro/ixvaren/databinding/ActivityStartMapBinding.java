/*
 * Binds the activity_start_map layout, whose root is a ConstraintLayout, to twelve required child
 * views, including a RecyclerView and the map library's MapView. inflate builds the tree and
 * delegates to bind. bind resolves each id in declaration order and stops at the first one it
 * cannot find. The binding is constructed only when all twelve are present, and its fields are
 * final, so it stays tied to the tree it was bound to.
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

import com.amap.api.maps.MapView;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityStartMapBinding implements ViewBinding {
  /**
   * The root view; getRoot returns this, and every field below was found somewhere beneath it.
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
   * Unlike ActivityStartMapBoxBinding, which declares a wrapper type for the same id, this expects
   * the map library's MapView itself under R.id.mapView; a view of another class there throws
   * ClassCastException during bind.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView todayText;

  @NonNull
  public final ShapeTextView txtSetTarget;

  @NonNull
  public final ShapeTextView txtTargetValue;

  /**
   * Private so that a binding can exist only through bind, which supplies non-null values for
   * every argument.
   */
  private ActivityStartMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView beInnterlinkedRecyclerView, @NonNull LinearLayout btLayout,
      @NonNull ImageButton btnLock, @NonNull ImageButton btnRunSetting,
      @NonNull ImageButton btnStartRun, @NonNull TextView jurisdictionText,
      @NonNull LinearLayout linearGPS, @NonNull LinearLayout linearLayout, @NonNull MapView mapView,
      @NonNull TextView todayText, @NonNull ShapeTextView txtSetTarget,
      @NonNull ShapeTextView txtTargetValue) {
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
   * Leaves the root detached and without container-specific layout params, because no parent is
   * given.
   */
  @NonNull
  public static ActivityStartMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params even when attachToParent is false; when attachToParent is
   * true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ActivityStartMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that the call returns the layout root, which bind needs,
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_start_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from activity_start_map; the root is cast to ConstraintLayout only
   * after every child is found, so a wrong root type shows up as ClassCastException only when no
   * child is missing.
   */
  @NonNull
  public static ActivityStartMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Falling out of this block means a lookup returned null; id then holds that lookup's id, for
    // example R.id.btnLock if the first two views were found and the third was not.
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
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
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

      return new ActivityStartMapBinding((ConstraintLayout) rootView, beInnterlinkedRecyclerView,
          btLayout, btnLock, btnRunSetting, btnStartRun, jurisdictionText, linearGPS, linearLayout,
          mapView, todayText, txtSetTarget, txtTargetValue);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
