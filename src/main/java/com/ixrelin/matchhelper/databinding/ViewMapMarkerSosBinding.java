/*
 * Wraps the SOS map-marker layout, whose whole content is a single TextView that is also the root;
 * inflate builds R.layout.view_map_marker_sos and bind only null-checks and casts it.
 */
package com.ixrelin.matchhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrelin.matchhelper.R;

public final class ViewMapMarkerSosBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewMapMarkerSosBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapMarkerSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapMarkerSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_map_marker_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapMarkerSosBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated root to be a TextView itself; any other view type fails here
    // with a ClassCastException.
    return new ViewMapMarkerSosBinding((TextView) rootView);
  }
}
