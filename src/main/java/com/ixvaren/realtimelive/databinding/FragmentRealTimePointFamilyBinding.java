/*
 * Holds final references to the sixteen child views of the fragment_real_time_point_family layout
 * and its ConstraintLayout root, so callers read fields instead of repeating ID lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up every required ID in a
 * fixed order and stops at the first one it cannot find. bind can also wrap a tree that was
 * inflated elsewhere. Every reference is set once in the private constructor and belongs to that
 * single tree, so a new tree needs a new binding.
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

public final class FragmentRealTimePointFamilyBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it already typed as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseClimbChart;

  @NonNull
  public final ImageView btnRefresh;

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
   * Typed as an ImageView even though its name starts with txt, so callers get image methods here,
   * not text ones.
   */
  @NonNull
  public final ImageView txtChangeType;

  @NonNull
  public final TextView txtClimbChart;

  /**
   * Also an ImageView despite the txt prefix.
   */
  @NonNull
  public final ImageView txtFullView;

  @NonNull
  public final TextView txtRefreshTime;

  @NonNull
  public final ShapeTextView txtSelectWatchType;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null before it is stored.
   */
  private FragmentRealTimePointFamilyBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentRealTimePointFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealTimePointFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is never left to the inflater; it happens on the next line or not at all.
    View root = inflater.inflate(R.layout.fragment_real_time_point_family, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if an ID is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRealTimePointFamilyBinding bind(@NonNull View rootView) {
    // Holds the ID being searched. When a lookup fails, the break leaves it set to that ID, which
    // the error message then names.
    int id;
    // Each break jumps past this labeled block to the throw, so only the first missing view is
    // reported. For example, if btnRefresh is absent, editPlayerName and the later IDs are never
    // searched, and the message names btnRefresh.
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

      // Reached only after all sixteen lookups succeed. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentRealTimePointFamilyBinding((ConstraintLayout) rootView,
          btnCloseClimbChart, btnRefresh, editPlayerName, frameClimbChart, frameMapView,
          imgCompass, ivAllowBgRun, linTop, linearCompass, linearRefresh, txtChangePackage,
          txtChangeType, txtClimbChart, txtFullView, txtRefreshTime, txtSelectWatchType);
    }
    // Converts the numeric ID into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block. The layout and this class must declare the same
    // IDs, or every bind call fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
