/*
 * Gives typed access to the turning-point map marker layout. inflate builds the view tree from
 * R.layout.view_map_marker_turning and passes it to bind. bind looks up the single text child and
 * wraps both views in a binding, and it fails fast if that child is absent.
 */
package com.ixvaren.realtimelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaren.realtimelive.R;

/**
 * 转折点 marker view
 */
public final class ViewMapMarkerTurningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtTurningPoint;

  private ViewMapMarkerTurningBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtTurningPoint) {
    this.rootView = rootView;
    this.txtTurningPoint = txtTurningPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapMarkerTurningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapMarkerTurningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the view is added afterwards,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_map_marker_turning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapMarkerTurningBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block means the lookup failed; only the code after the block
    // reports the missing ID.
    missingId: {
      id = R.id.txtTurningPoint;
      TextView txtTurningPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtTurningPoint == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view whose root has another type throws
      // ClassCastException.
      return new ViewMapMarkerTurningBinding((FrameLayout) rootView, txtTurningPoint);
    }
    // The resource name of the failed ID is looked up only for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
