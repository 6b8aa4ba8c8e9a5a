/*
 * A view binding for the map_marker_gps_intensity layout. It holds the root LinearLayout and the
 * GPSIntensityView found inside it. Both inflate variants inflate the layout and then pass the
 * root to bind. bind looks up the child by id and throws a NullPointerException naming the id when
 * the child is absent.
 */
package com.ixrelin.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrelin.map.R;
import com.ixrelin.map.widget.GPSIntensityView;

/** A view binding for the layout resource {@code map_marker_gps_intensity}. */
public final class MapMarkerGpsIntensityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GPSIntensityView gpsIntensityView;

  private MapMarkerGpsIntensityBinding(@NonNull LinearLayout rootView,
      @NonNull GPSIntensityView gpsIntensityView) {
    this.rootView = rootView;
    this.gpsIntensityView = gpsIntensityView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerGpsIntensityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerGpsIntensityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added by hand afterwards. A parent is therefore
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.map_marker_gps_intensity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerGpsIntensityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labelled block jumps straight to the exception below.
    missingId: {
      id = R.id.gpsIntensityView;
      GPSIntensityView gpsIntensityView = ViewBindings.findChildViewById(rootView, id);
      if (gpsIntensityView == null) {
        break missingId;
      }

      // The cast needs the root view to be a LinearLayout.
      return new MapMarkerGpsIntensityBinding((LinearLayout) rootView, gpsIntensityView);
    }
    // The resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
