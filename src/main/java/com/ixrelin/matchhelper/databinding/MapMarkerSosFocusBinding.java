/*
 * Binds the focused SOS map-marker layout: a name button plus three plain background views, all
 * held as final non-null fields once bind succeeds. inflate builds R.layout.map_marker_sos_focus,
 * optionally adds it to a parent, then delegates to bind. bind looks up the four children in a
 * fixed order and casts the root to FrameLayout. Instances come only through bind, so a partially
 * found layout never yields a binding.
 */
package com.ixrelin.matchhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrelin.matchhelper.R;

public final class MapMarkerSosFocusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPersonName;

  @NonNull
  public final View viewBg1;

  @NonNull
  public final View viewBg2;

  @NonNull
  public final View viewBg3;

  private MapMarkerSosFocusBinding(@NonNull FrameLayout rootView, @NonNull Button btnPersonName,
      @NonNull View viewBg1, @NonNull View viewBg2, @NonNull View viewBg3) {
    this.rootView = rootView;
    this.btnPersonName = btnPersonName;
    this.viewBg1 = viewBg1;
    this.viewBg2 = viewBg2;
    this.viewBg3 = viewBg3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerSosFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerSosFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflation itself never attaches; addView below attaches
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.map_marker_sos_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerSosFocusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnPersonName, viewBg1, viewBg2, viewBg3 in that order, and the first null
    // breaks out, so a layout missing both viewBg2 and viewBg3 reports only viewBg2.
    missingId: {
      id = R.id.btnPersonName;
      Button btnPersonName = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonName == null) {
        break missingId;
      }

      id = R.id.viewBg1;
      View viewBg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg1 == null) {
        break missingId;
      }

      id = R.id.viewBg2;
      View viewBg2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg2 == null) {
        break missingId;
      }

      id = R.id.viewBg3;
      View viewBg3 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg3 == null) {
        break missingId;
      }

      return new MapMarkerSosFocusBinding((FrameLayout) rootView, btnPersonName, viewBg1, viewBg2,
          viewBg3);
    }
    // getResourceName turns the int ID left in id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
