/*
 * Binds the low-power location layout. It is a ConstraintLayout root holding buttons, image marks,
 * shape containers, text fields, a fragment container and custom views from the app and imported
 * libraries. inflate builds the tree and passes its root to bind, which looks up twenty children
 * by id in a fixed order. bind returns a binding holding them or throws a NullPointerException
 * naming the first missing id. The root is also exposed as main, and all fields are final and set
 * once, so they keep pointing at the views of the tree given to bind.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.ProgressView;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.ixrelin.matchhelper.widget.GPSIntensityView;

public final class ActivityLowPowerLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnStopLocation;

  @NonNull
  public final ImageButton btnStoppingLocation;

  /**
   * Holds the container view only; any fragment placed in it is not referenced by this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerViewSOS;

  @NonNull
  public final FrameLayout framePause;

  @NonNull
  public final GPSIntensityView gpsIntensityView;

  @NonNull
  public final ImageView imgLatMark;

  @NonNull
  public final ImageView imgLonMark;

  @NonNull
  public final ImageView imgLongClickQuit;

  @NonNull
  public final ShapeLinearLayout linearGPS;

  @NonNull
  public final ShapeLinearLayout linearGPSHint;

  @NonNull
  public final ShapeLinearLayout linearSOS;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvLatName;

  @NonNull
  public final TextView tvLon;

  @NonNull
  public final TextView tvLonName;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtGPSLabel;

  @NonNull
  public final ShapeTextView txtSOSLabel;

  @NonNull
  public final ProgressView viewProgressStop;

  /**
   * Private, so instances come only from bind, which has already checked each argument was found.
   */
  private ActivityLowPowerLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnStopLocation, @NonNull ImageButton btnStoppingLocation,
      @NonNull FragmentContainerView fragmentContainerViewSOS, @NonNull FrameLayout framePause,
      @NonNull GPSIntensityView gpsIntensityView, @NonNull ImageView imgLatMark,
      @NonNull ImageView imgLonMark, @NonNull ImageView imgLongClickQuit,
      @NonNull ShapeLinearLayout linearGPS, @NonNull ShapeLinearLayout linearGPSHint,
      @NonNull ShapeLinearLayout linearSOS, @NonNull ConstraintLayout main,
      @NonNull TitleBar titleBar, @NonNull TextView tvLat, @NonNull TextView tvLatName,
      @NonNull TextView tvLon, @NonNull TextView tvLonName, @NonNull TextView txtAddress,
      @NonNull TextView txtGPSLabel, @NonNull ShapeTextView txtSOSLabel,
      @NonNull ProgressView viewProgressStop) {
    this.rootView = rootView;
    this.btnStopLocation = btnStopLocation;
    this.btnStoppingLocation = btnStoppingLocation;
    this.fragmentContainerViewSOS = fragmentContainerViewSOS;
    this.framePause = framePause;
    this.gpsIntensityView = gpsIntensityView;
    this.imgLatMark = imgLatMark;
    this.imgLonMark = imgLonMark;
    this.imgLongClickQuit = imgLongClickQuit;
    this.linearGPS = linearGPS;
    this.linearGPSHint = linearGPSHint;
    this.linearSOS = linearSOS;
    this.main = main;
    this.titleBar = titleBar;
    this.tvLat = tvLat;
    this.tvLatName = tvLatName;
    this.tvLon = tvLon;
    this.tvLonName = tvLonName;
    this.txtAddress = txtAddress;
    this.txtGPSLabel = txtGPSLabel;
    this.txtSOSLabel = txtSOSLabel;
    this.viewProgressStop = viewProgressStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLowPowerLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLowPowerLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the ConstraintLayout root that bind needs; with
    // attach true the inflater would return parent.
    View root = inflater.inflate(R.layout.activity_low_power_location, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLowPowerLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so after a break it names the view that was just
    // missing; if linearGPSHint were absent, id would be R.id.linearGPSHint and linearSOS onward
    // would not be searched.
    missingId: {
      id = R.id.btnStopLocation;
      ImageButton btnStopLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnStopLocation == null) {
        break missingId;
      }

      id = R.id.btnStoppingLocation;
      ImageButton btnStoppingLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnStoppingLocation == null) {
        break missingId;
      }

      id = R.id.fragmentContainerViewSOS;
      // The target type comes from the variable, so a view carrying this id but of another class
      // throws ClassCastException here instead of taking the missing-view path.
      FragmentContainerView fragmentContainerViewSOS = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerViewSOS == null) {
        break missingId;
      }

      id = R.id.framePause;
      FrameLayout framePause = ViewBindings.findChildViewById(rootView, id);
      if (framePause == null) {
        break missingId;
      }

      id = R.id.gpsIntensityView;
      // The layout must declare these exact custom classes, or subclasses of them, for this and
      // the later custom-typed assignments to succeed.
      GPSIntensityView gpsIntensityView = ViewBindings.findChildViewById(rootView, id);
      if (gpsIntensityView == null) {
        break missingId;
      }

      id = R.id.imgLatMark;
      ImageView imgLatMark = ViewBindings.findChildViewById(rootView, id);
      if (imgLatMark == null) {
        break missingId;
      }

      id = R.id.imgLonMark;
      ImageView imgLonMark = ViewBindings.findChildViewById(rootView, id);
      if (imgLonMark == null) {
        break missingId;
      }

      id = R.id.imgLongClickQuit;
      ImageView imgLongClickQuit = ViewBindings.findChildViewById(rootView, id);
      if (imgLongClickQuit == null) {
        break missingId;
      }

      id = R.id.linearGPS;
      ShapeLinearLayout linearGPS = ViewBindings.findChildViewById(rootView, id);
      if (linearGPS == null) {
        break missingId;
      }

      id = R.id.linearGPSHint;
      ShapeLinearLayout linearGPSHint = ViewBindings.findChildViewById(rootView, id);
      if (linearGPSHint == null) {
        break missingId;
      }

      id = R.id.linearSOS;
      ShapeLinearLayout linearSOS = ViewBindings.findChildViewById(rootView, id);
      if (linearSOS == null) {
        break missingId;
      }

      // main needs no search because it is the root; id is not updated here, and this step fails
      // only with a ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvLat;
      TextView tvLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLat == null) {
        break missingId;
      }

      id = R.id.tvLatName;
      TextView tvLatName = ViewBindings.findChildViewById(rootView, id);
      if (tvLatName == null) {
        break missingId;
      }

      id = R.id.tvLon;
      TextView tvLon = ViewBindings.findChildViewById(rootView, id);
      if (tvLon == null) {
        break missingId;
      }

      id = R.id.tvLonName;
      TextView tvLonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLonName == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtGPSLabel;
      TextView txtGPSLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtGPSLabel == null) {
        break missingId;
      }

      id = R.id.txtSOSLabel;
      ShapeTextView txtSOSLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSOSLabel == null) {
        break missingId;
      }

      id = R.id.viewProgressStop;
      // Last lookup; reaching the return below means all twenty children were found.
      ProgressView viewProgressStop = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressStop == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, because several parameters
      // share a type such as ImageButton, ImageView or TextView, and swapping two of them would
      // still compile.
      return new ActivityLowPowerLocationBinding((ConstraintLayout) rootView, btnStopLocation,
          btnStoppingLocation, fragmentContainerViewSOS, framePause, gpsIntensityView, imgLatMark,
          imgLonMark, imgLongClickQuit, linearGPS, linearGPSHint, linearSOS, main, titleBar, tvLat,
          tvLatName, tvLon, tvLonName, txtAddress, txtGPSLabel, txtSOSLabel, viewProgressStop);
    }
    // getResourceName builds the package:type/entry name of the failing id, so the message ends in
    // id/viewProgressStop when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
