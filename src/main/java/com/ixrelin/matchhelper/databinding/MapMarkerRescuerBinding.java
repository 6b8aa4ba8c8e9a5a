/*
 * Holds direct references to the rescuer map-marker layout's avatar image and name text, so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.map_marker_rescuer and hands it to bind. bind finds both children by ID and only then
 * calls the private constructor, so a binding always carries non-null views. The root is cast to
 * LinearLayout, so the layout's top element must be one.
 */
package com.ixrelin.matchhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrelin.matchhelper.R;

public final class MapMarkerRescuerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRescuerAvatar;

  @NonNull
  public final TextView txtRescuerName;

  private MapMarkerRescuerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgRescuerAvatar, @NonNull TextView txtRescuerName) {
    this.rootView = rootView;
    this.imgRescuerAvatar = imgRescuerAvatar;
    this.txtRescuerName = txtRescuerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerRescuerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerRescuerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the view is added by addView only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.map_marker_rescuer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerRescuerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the missing ID, e.g. a layout lacking txtRescuerName reports that ID, not
    // imgRescuerAvatar.
    missingId: {
      id = R.id.imgRescuerAvatar;
      ImageView imgRescuerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgRescuerAvatar == null) {
        break missingId;
      }

      id = R.id.txtRescuerName;
      TextView txtRescuerName = ViewBindings.findChildViewById(rootView, id);
      if (txtRescuerName == null) {
        break missingId;
      }

      return new MapMarkerRescuerBinding((LinearLayout) rootView, imgRescuerAvatar,
          txtRescuerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
