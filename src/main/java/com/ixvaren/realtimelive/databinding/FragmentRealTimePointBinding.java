/*
 * Gives typed access to the sixteen child views of the real-time point fragment layout: frames,
 * linear layouts, image views, text views, an image button, a ShapeEditText and a ShapeTextView.
 * inflate builds R.layout.fragment_real_time_point and always routes through bind. bind looks up
 * every child in ASCII order of ID and builds the binding only when all are found, so no field is
 * ever null. The root must be a ConstraintLayout because bind casts it.
 */
package com.ixvaren.realtimelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.ixvaren.realtimelive.R;

public final class FragmentRealTimePointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseClimbChart;

  /**
   * Despite the btn prefix, btnRefresh is bound as an ImageView, not a Button or ImageButton, so
   * callers get only ImageView methods on it.
   */
  @NonNull
  public final ImageView btnRefresh;

  /**
   * Bound as a ShapeEditText from the com.hjq.shape library, so the layout element must be that
   * class.
   */
  @NonNull
  public final ShapeEditText editPlayerName;

  @NonNull
  public final FrameLayout frameClimbChart;

  @NonNull
  public final FrameLayout frameMapView;

  @NonNull
  public final ImageView imgCompass;

  @NonNull
  public final ImageView ivAllowBgRun;

  @NonNull
  public final LinearLayout linTop;

  @NonNull
  public final LinearLayout linearCompass;

  @NonNull
  public final LinearLayout linearRefresh;

  @NonNull
  public final TextView txtChangePackage;

  /**
   * Despite the txt prefix, txtChangeType is an ImageView, so TextView setters are not available
   * on it; the same holds for txtFullView.
   */
  @NonNull
  public final ImageView txtChangeType;

  @NonNull
  public final TextView txtClimbChart;

  @NonNull
  public final ImageView txtFullView;

  @NonNull
  public final TextView txtRefreshTime;

  /**
   * Bound as ShapeTextView rather than plain TextView, so the layout element must use that class
   * or the typed lookup fails.
   */
  @NonNull
  public final ShapeTextView txtSelectWatchType;

  /**
   * Private so that instances come only from bind after every lookup has succeeded; the argument
   * order follows the lookup order.
   */
  private FragmentRealTimePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseClimbChart, @NonNull ImageView btnRefresh,
      @NonNull ShapeEditText editPlayerName, @NonNull FrameLayout frameClimbChart,
      @NonNull FrameLayout frameMapView, @NonNull ImageView imgCompass,
      @NonNull ImageView ivAllowBgRun, @NonNull LinearLayout linTop,
      @NonNull LinearLayout linearCompass, @NonNull LinearLayout linearRefresh,
      @NonNull TextView txtChangePackage, @NonNull ImageView txtChangeType,
      @NonNull TextView txtClimbChart, @NonNull ImageView txtFullView,
      @NonNull TextView txtRefreshTime, @NonNull ShapeTextView txtSelectWatchType) {
    this.rootView = rootView;
    this.btnCloseClimbChart = btnCloseClimbChart;
    this.btnRefresh = btnRefresh;
    this.editPlayerName = editPlayerName;
    this.frameClimbChart = frameClimbChart;
    this.frameMapView = frameMapView;
    this.imgCompass = imgCompass;
    this.ivAllowBgRun = ivAllowBgRun;
    this.linTop = linTop;
    this.linearCompass = linearCompass;
    this.linearRefresh = linearRefresh;
    this.txtChangePackage = txtChangePackage;
    this.txtChangeType = txtChangeType;
    this.txtClimbChart = txtClimbChart;
    this.txtFullView = txtFullView;
    this.txtRefreshTime = txtRefreshTime;
    this.txtSelectWatchType = txtSelectWatchType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealTimePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealTimePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflation never attaches; attaching happens only through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_real_time_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealTimePointBinding bind(@NonNull View rootView) {
    int id;
    // The sixteen lookups run in sequence, and each one overwrites id before searching. When one
    // returns null, the break leaves id naming exactly that view, and later views are not
    // searched. For example, if linTop and txtRefreshTime were both absent, the message names only
    // linTop.
    missingId: {
      id = R.id.btnCloseClimbChart;
      ImageButton btnCloseClimbChart = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseClimbChart == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.editPlayerName;
      // Each typed assignment also checks the element's class: an element of the wrong class
      // throws ClassCastException here instead of reaching the missing-ID error.
      ShapeEditText editPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (editPlayerName == null) {
        break missingId;
      }

      id = R.id.frameClimbChart;
      FrameLayout frameClimbChart = ViewBindings.findChildViewById(rootView, id);
      if (frameClimbChart == null) {
        break missingId;
      }

      id = R.id.frameMapView;
      FrameLayout frameMapView = ViewBindings.findChildViewById(rootView, id);
      if (frameMapView == null) {
        break missingId;
      }

      id = R.id.imgCompass;
      ImageView imgCompass = ViewBindings.findChildViewById(rootView, id);
      if (imgCompass == null) {
        break missingId;
      }

      id = R.id.ivAllowBgRun;
      ImageView ivAllowBgRun = ViewBindings.findChildViewById(rootView, id);
      if (ivAllowBgRun == null) {
        break missingId;
      }

      id = R.id.linTop;
      LinearLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.linearCompass;
      LinearLayout linearCompass = ViewBindings.findChildViewById(rootView, id);
      if (linearCompass == null) {
        break missingId;
      }

      id = R.id.linearRefresh;
      LinearLayout linearRefresh = ViewBindings.findChildViewById(rootView, id);
      if (linearRefresh == null) {
        break missingId;
      }

      id = R.id.txtChangePackage;
      TextView txtChangePackage = ViewBindings.findChildViewById(rootView, id);
      if (txtChangePackage == null) {
        break missingId;
      }

      id = R.id.txtChangeType;
      ImageView txtChangeType = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeType == null) {
        break missingId;
      }

      id = R.id.txtClimbChart;
      TextView txtClimbChart = ViewBindings.findChildViewById(rootView, id);
      if (txtClimbChart == null) {
        break missingId;
      }

      id = R.id.txtFullView;
      ImageView txtFullView = ViewBindings.findChildViewById(rootView, id);
      if (txtFullView == null) {
        break missingId;
      }

      id = R.id.txtRefreshTime;
      TextView txtRefreshTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRefreshTime == null) {
        break missingId;
      }

      id = R.id.txtSelectWatchType;
      ShapeTextView txtSelectWatchType = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectWatchType == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new FragmentRealTimePointBinding((ConstraintLayout) rootView, btnCloseClimbChart,
          btnRefresh, editPlayerName, frameClimbChart, frameMapView, imgCompass, ivAllowBgRun,
          linTop, linearCompass, linearRefresh, txtChangePackage, txtChangeType, txtClimbChart,
          txtFullView, txtRefreshTime, txtSelectWatchType);
    }
    // getResourceName gives the full package:id/entry name of the missing view, which goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
