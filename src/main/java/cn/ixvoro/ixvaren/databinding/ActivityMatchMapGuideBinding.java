/*
 * Binds the views of the activity_match_map_guide layout: a ConstraintLayout root that holds a
 * shape linear layout, a map view wrapper, a shape recycler view and a title bar. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by ID in a fixed
 * order and stores the results in public final fields. Callers reach the child views through those
 * fields and the root through getRoot. The constructor is private, so instances come only from
 * bind.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.ixrelin.map.MapViewWrapper;

public final class ActivityMatchMapGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout linParentType;

  /**
   * bind does not look this up by ID; it casts the root into this field, so main and getRoot() are
   * the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MapViewWrapper mapView;

  @NonNull
  public final ShapeRecyclerView rvType;

  @NonNull
  public final TitleBar tl;

  private ActivityMatchMapGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout linParentType, @NonNull ConstraintLayout main,
      @NonNull MapViewWrapper mapView, @NonNull ShapeRecyclerView rvType,
      @NonNull TitleBar tl) {
    this.rootView = rootView;
    this.linParentType = linParentType;
    this.main = main;
    this.mapView = mapView;
    this.rvType = rvType;
    this.tl = tl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchMapGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchMapGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and
    // addView below does the attaching. If attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_match_map_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchMapGuideBinding bind(@NonNull View rootView) {
    // Every required child must be found; otherwise the ID of the missing one is reported.
    int id;
    // Each break leaves the block with id still set to the failed lookup. If mapView is absent,
    // linParentType has already passed and id holds R.id.mapView, so the message below names
    // mapView.
    missingId: {
      id = R.id.linParentType;
      ShapeLinearLayout linParentType = ViewBindings.findChildViewById(rootView, id);
      if (linParentType == null) {
        break missingId;
      }

      // The cast comes after the linParentType check, so a missing linParentType is reported
      // before a wrong root type could throw ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mapView;
      MapViewWrapper mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rvType;
      ShapeRecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.tl;
      TitleBar tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      return new ActivityMatchMapGuideBinding((ConstraintLayout) rootView, linParentType, main,
          mapView, rvType, tl);
    }
    // getResourceName turns the numeric ID into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
