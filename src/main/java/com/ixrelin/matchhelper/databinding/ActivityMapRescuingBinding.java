/*
 * Binds the map-rescuing layout, a LinearLayout root with a map, a call button, a RecyclerView and
 * a set of text views, to typed fields. inflate creates the tree and always passes it to bind.
 * bind resolves twelve required children in declaration order and stops at the first absent one,
 * throwing with that id's resource name. A successful bind returns an object whose fields all
 * point into the tree returned by getRoot.
 */
package com.ixrelin.matchhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrelin.map.MapViewWrapper;
import com.ixrelin.matchhelper.R;
import com.ixrelin.matchhelper.widget.GPSIntensityView;

public final class ActivityMapRescuingBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout; the twelve public fields are its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCallTelephone;

  @NonNull
  public final GPSIntensityView gpsIntensityView;

  /**
   * Typed as MapViewWrapper, so the layout element with this id must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final MapViewWrapper mapView;

  @NonNull
  public final RecyclerView recyclerRescuedPersonName;

  @NonNull
  public final TextView txtCauseOfDistress;

  @NonNull
  public final TextView txtRescuedPersonAge;

  @NonNull
  public final TextView txtRescuedPersonBlood;

  @NonNull
  public final TextView txtRescuedPersonCount;

  @NonNull
  public final TextView txtRescuedPersonMobile;

  @NonNull
  public final TextView txtRescuedPersonName;

  @NonNull
  public final TextView txtRescuedPersonSex;

  @NonNull
  public final TextView txtSwitchMap;

  private ActivityMapRescuingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCallTelephone, @NonNull GPSIntensityView gpsIntensityView,
      @NonNull MapViewWrapper mapView, @NonNull RecyclerView recyclerRescuedPersonName,
      @NonNull TextView txtCauseOfDistress, @NonNull TextView txtRescuedPersonAge,
      @NonNull TextView txtRescuedPersonBlood, @NonNull TextView txtRescuedPersonCount,
      @NonNull TextView txtRescuedPersonMobile, @NonNull TextView txtRescuedPersonName,
      @NonNull TextView txtRescuedPersonSex, @NonNull TextView txtSwitchMap) {
    this.rootView = rootView;
    this.btnCallTelephone = btnCallTelephone;
    this.gpsIntensityView = gpsIntensityView;
    this.mapView = mapView;
    this.recyclerRescuedPersonName = recyclerRescuedPersonName;
    this.txtCauseOfDistress = txtCauseOfDistress;
    this.txtRescuedPersonAge = txtRescuedPersonAge;
    this.txtRescuedPersonBlood = txtRescuedPersonBlood;
    this.txtRescuedPersonCount = txtRescuedPersonCount;
    this.txtRescuedPersonMobile = txtRescuedPersonMobile;
    this.txtRescuedPersonName = txtRescuedPersonName;
    this.txtRescuedPersonSex = txtRescuedPersonSex;
    this.txtSwitchMap = txtSwitchMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root gets no parent-derived layout params until the
   * caller adds it.
   */
  @NonNull
  public static ActivityMapRescuingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapRescuingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params, then attaches by hand. attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_map_rescuing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with txtRescuedPersonBlood absent, lookups one to six succeed and the seventh breaks
   * out with id set to that field's id. The exception then names it, and txtRescuedPersonCount
   * through txtSwitchMap are not checked. Only one missing view is ever reported per failure.
   */
  @NonNull
  public static ActivityMapRescuingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCallTelephone;
      // A null result marks the id as absent from the tree. A view of the wrong class under this
      // id fails the assignment cast instead.
      ImageButton btnCallTelephone = ViewBindings.findChildViewById(rootView, id);
      if (btnCallTelephone == null) {
        break missingId;
      }

      id = R.id.gpsIntensityView;
      GPSIntensityView gpsIntensityView = ViewBindings.findChildViewById(rootView, id);
      if (gpsIntensityView == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The search covers descendants only, so the map must sit below the root, not be the root.
      MapViewWrapper mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerRescuedPersonName;
      RecyclerView recyclerRescuedPersonName = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRescuedPersonName == null) {
        break missingId;
      }

      id = R.id.txtCauseOfDistress;
      TextView txtCauseOfDistress = ViewBindings.findChildViewById(rootView, id);
      if (txtCauseOfDistress == null) {
        break missingId;
      }

      id = R.id.txtRescuedPersonAge;
      TextView txtRescuedPersonAge = ViewBindings.findChildViewById(rootView, id);
      if (txtRescuedPersonAge == null) {
        break missingId;
      }

      id = R.id.txtRescuedPersonBlood;
      TextView txtRescuedPersonBlood = ViewBindings.findChildViewById(rootView, id);
      if (txtRescuedPersonBlood == null) {
        break missingId;
      }

      id = R.id.txtRescuedPersonCount;
      TextView txtRescuedPersonCount = ViewBindings.findChildViewById(rootView, id);
      if (txtRescuedPersonCount == null) {
        break missingId;
      }

      id = R.id.txtRescuedPersonMobile;
      TextView txtRescuedPersonMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtRescuedPersonMobile == null) {
        break missingId;
      }

      id = R.id.txtRescuedPersonName;
      TextView txtRescuedPersonName = ViewBindings.findChildViewById(rootView, id);
      if (txtRescuedPersonName == null) {
        break missingId;
      }

      id = R.id.txtRescuedPersonSex;
      TextView txtRescuedPersonSex = ViewBindings.findChildViewById(rootView, id);
      if (txtRescuedPersonSex == null) {
        break missingId;
      }

      id = R.id.txtSwitchMap;
      TextView txtSwitchMap = ViewBindings.findChildViewById(rootView, id);
      if (txtSwitchMap == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityMapRescuingBinding((LinearLayout) rootView, btnCallTelephone,
          gpsIntensityView, mapView, recyclerRescuedPersonName, txtCauseOfDistress,
          txtRescuedPersonAge, txtRescuedPersonBlood, txtRescuedPersonCount, txtRescuedPersonMobile,
          txtRescuedPersonName, txtRescuedPersonSex, txtSwitchMap);
    }
    // id still holds the lookup that failed. getResourceName expands it to package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
