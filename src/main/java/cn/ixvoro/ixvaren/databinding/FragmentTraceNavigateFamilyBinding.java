/*
 * Maps the fragment_trace_navigate_family layout onto typed references, with a FrameLayout root
 * and one included layout exposed as a FragmentRealTimePointFamilyBinding. The inflate overloads
 * create the view tree and then call bind. bind finds the ten required children by id and stops at
 * the first one that is absent; otherwise it calls the private constructor. The resulting fields
 * never change after construction, and none of them is null.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.ixvaren.realtimelive.databinding.FragmentRealTimePointFamilyBinding;

public final class FragmentTraceNavigateFamilyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnEmulateMinus;

  @NonNull
  public final Button btnEmulateNavigate;

  @NonNull
  public final Button btnEmulatePlus;

  @NonNull
  public final ImageView btnFamilyDefence;

  @NonNull
  public final ImageView btnMyLocation;

  /**
   * Typed as the nested binding, so the included layout's views are reached through
   * includeFragmentRealTimePoint followed by a field of that binding.
   */
  @NonNull
  public final FragmentRealTimePointFamilyBinding includeFragmentRealTimePoint;

  @NonNull
  public final LinearLayout linearEmulate;

  @NonNull
  public final LinearLayout linearEmulateControl;

  @NonNull
  public final TextView txtEmulateSpeed;

  @NonNull
  public final TextView txtNoTrace;

  /**
   * Reachable only through bind, after every argument has been checked for null.
   */
  private FragmentTraceNavigateFamilyBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnEmulateMinus, @NonNull Button btnEmulateNavigate,
      @NonNull Button btnEmulatePlus, @NonNull ImageView btnFamilyDefence,
      @NonNull ImageView btnMyLocation,
      @NonNull FragmentRealTimePointFamilyBinding includeFragmentRealTimePoint,
      @NonNull LinearLayout linearEmulate, @NonNull LinearLayout linearEmulateControl,
      @NonNull TextView txtEmulateSpeed, @NonNull TextView txtNoTrace) {
    this.rootView = rootView;
    this.btnEmulateMinus = btnEmulateMinus;
    this.btnEmulateNavigate = btnEmulateNavigate;
    this.btnEmulatePlus = btnEmulatePlus;
    this.btnFamilyDefence = btnFamilyDefence;
    this.btnMyLocation = btnMyLocation;
    this.includeFragmentRealTimePoint = includeFragmentRealTimePoint;
    this.linearEmulate = linearEmulate;
    this.linearEmulateControl = linearEmulateControl;
    this.txtEmulateSpeed = txtEmulateSpeed;
    this.txtNoTrace = txtNoTrace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTraceNavigateFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraceNavigateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout parameters here; false keeps the returned
    // view as the layout root rather than the parent, and adding to the parent happens next.
    View root = inflater.inflate(R.layout.fragment_trace_navigate_family, parent, false);
    // Requesting an attach with a null parent fails at the addView call, since that call is made
    // on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout holding every required id beneath it; otherwise the final cast
   * or the throw below ends the call.
   */
  @NonNull
  public static FragmentTraceNavigateFamilyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnEmulateMinus;
      Button btnEmulateMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnEmulateMinus == null) {
        break missingId;
      }

      id = R.id.btnEmulateNavigate;
      Button btnEmulateNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btnEmulateNavigate == null) {
        break missingId;
      }

      id = R.id.btnEmulatePlus;
      Button btnEmulatePlus = ViewBindings.findChildViewById(rootView, id);
      if (btnEmulatePlus == null) {
        break missingId;
      }

      id = R.id.btnFamilyDefence;
      ImageView btnFamilyDefence = ViewBindings.findChildViewById(rootView, id);
      if (btnFamilyDefence == null) {
        break missingId;
      }

      id = R.id.btnMyLocation;
      ImageView btnMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnMyLocation == null) {
        break missingId;
      }

      // This child is only checked for presence, with no type asked for, because what is kept is
      // the binding built from it next.
      id = R.id.includeFragmentRealTimePoint;
      View includeFragmentRealTimePoint = ViewBindings.findChildViewById(rootView, id);
      if (includeFragmentRealTimePoint == null) {
        break missingId;
      }
      // Runs after the presence check, so the nested bind always gets a non-null view; its result
      // is stored instead of the view.
      FragmentRealTimePointFamilyBinding binding_includeFragmentRealTimePoint = FragmentRealTimePointFamilyBinding.bind(includeFragmentRealTimePoint);

      id = R.id.linearEmulate;
      LinearLayout linearEmulate = ViewBindings.findChildViewById(rootView, id);
      if (linearEmulate == null) {
        break missingId;
      }

      id = R.id.linearEmulateControl;
      LinearLayout linearEmulateControl = ViewBindings.findChildViewById(rootView, id);
      if (linearEmulateControl == null) {
        break missingId;
      }

      id = R.id.txtEmulateSpeed;
      TextView txtEmulateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtEmulateSpeed == null) {
        break missingId;
      }

      // Last lookup; when it succeeds, every required child has been found and control falls
      // through to construction.
      id = R.id.txtNoTrace;
      TextView txtNoTrace = ViewBindings.findChildViewById(rootView, id);
      if (txtNoTrace == null) {
        break missingId;
      }

      return new FragmentTraceNavigateFamilyBinding((FrameLayout) rootView, btnEmulateMinus,
          btnEmulateNavigate, btnEmulatePlus, btnFamilyDefence, btnMyLocation,
          binding_includeFragmentRealTimePoint, linearEmulate, linearEmulateControl,
          txtEmulateSpeed, txtNoTrace);
    }
    // Reached only by a break, and id then names the lookup that failed, for example
    // R.id.btnMyLocation if that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
