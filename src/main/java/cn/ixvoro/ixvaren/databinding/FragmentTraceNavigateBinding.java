/*
 * Binds the fragment_trace_navigate layout, whose root is a FrameLayout, to typed view references,
 * including a nested binding for an included layout. Either inflate overload builds the tree and
 * passes the root to bind. bind checks each required child by id in a fixed order and constructs
 * the binding only when all of them are present. The included layout's root is found like any
 * other child and then wrapped by FragmentRealTimePointBinding.bind, so its views are reached
 * through that nested object rather than through fields here. A missing child stops bind with a
 * NullPointerException that names the first absent id.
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

import com.ixvaren.realtimelive.databinding.FragmentRealTimePointBinding;

public final class FragmentTraceNavigateBinding implements ViewBinding {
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
   * Holds a binding object, not a view, and its views are reached through its own fields; it is
   * created inside bind from the view with id includeFragmentRealTimePoint.
   */
  @NonNull
  public final FragmentRealTimePointBinding includeFragmentRealTimePoint;

  @NonNull
  public final LinearLayout linearEmulate;

  @NonNull
  public final LinearLayout linearEmulateControl;

  @NonNull
  public final TextView txtEmulateSpeed;

  @NonNull
  public final TextView txtNoTrace;

  @NonNull
  public final TextView txtRescuerNameMobile;

  /**
   * Private, so bind is the only way in and every argument has already passed its null check.
   */
  private FragmentTraceNavigateBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnEmulateMinus, @NonNull Button btnEmulateNavigate,
      @NonNull Button btnEmulatePlus, @NonNull ImageView btnFamilyDefence,
      @NonNull ImageView btnMyLocation,
      @NonNull FragmentRealTimePointBinding includeFragmentRealTimePoint,
      @NonNull LinearLayout linearEmulate, @NonNull LinearLayout linearEmulateControl,
      @NonNull TextView txtEmulateSpeed, @NonNull TextView txtNoTrace,
      @NonNull TextView txtRescuerNameMobile) {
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
    this.txtRescuerNameMobile = txtRescuerNameMobile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTraceNavigateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraceNavigateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the call returns the layout's own root; the real attach,
    // if asked for, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trace_navigate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTraceNavigateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and the first null ends them: with btnEmulateMinus present and
      // btnEmulateNavigate absent, the message names btnEmulateNavigate.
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

      // Fetched as a plain View because only its presence is checked here; it gets its typed form
      // from the nested binding below.
      id = R.id.includeFragmentRealTimePoint;
      View includeFragmentRealTimePoint = ViewBindings.findChildViewById(rootView, id);
      if (includeFragmentRealTimePoint == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind never receives null; the
      // returned binding is what gets stored, not the raw view.
      FragmentRealTimePointBinding binding_includeFragmentRealTimePoint = FragmentRealTimePointBinding.bind(includeFragmentRealTimePoint);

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

      id = R.id.txtNoTrace;
      TextView txtNoTrace = ViewBindings.findChildViewById(rootView, id);
      if (txtNoTrace == null) {
        break missingId;
      }

      id = R.id.txtRescuerNameMobile;
      TextView txtRescuerNameMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtRescuerNameMobile == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a FrameLayout; the arguments follow the
      // constructor's order, with the nested binding in place of the raw included view.
      return new FragmentTraceNavigateBinding((FrameLayout) rootView, btnEmulateMinus,
          btnEmulateNavigate, btnEmulatePlus, btnFamilyDefence, btnMyLocation,
          binding_includeFragmentRealTimePoint, linearEmulate, linearEmulateControl, txtEmulateSpeed,
          txtNoTrace,
          txtRescuerNameMobile);
    }
    // id is the one whose lookup failed, and its resource name makes the message identify the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
