/*
 * Gives typed access to the thirteen required views of the fragment_tool_run_data layout, whose
 * root is a FrameLayout. Both inflate overloads inflate the layout and hand its root to bind. bind
 * resolves the views by id in declaration order and stops at the first missing one with a
 * NullPointerException naming its id. Otherwise bind passes all the views to the private
 * constructor, which stores them in final fields. A binding therefore never has a null field and
 * stays tied to the single tree it was built from.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class FragmentToolRunDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labelAveragePace;

  @NonNull
  public final TextView labelRealTimePace;

  @NonNull
  public final TextView labelStep;

  @NonNull
  public final LinearLayout linearTotalConsumption;

  /**
   * Declared as a LinearLayout, so the view at R.id.rl in the layout must be a LinearLayout or
   * subclass or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final TextView txtAltitude;

  @NonNull
  public final TextView txtAveragePace;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtSpeed;

  @NonNull
  public final TextView txtStep;

  @NonNull
  public final TextView txtTimeUsed;

  @NonNull
  public final TextView txtTotalClimb;

  @NonNull
  public final TextView txtTotalConsumption;

  /**
   * Private so that instances come only from bind, after each of the thirteen views has been
   * checked for null.
   */
  private FragmentToolRunDataBinding(@NonNull FrameLayout rootView,
      @NonNull TextView labelAveragePace, @NonNull TextView labelRealTimePace,
      @NonNull TextView labelStep, @NonNull LinearLayout linearTotalConsumption,
      @NonNull LinearLayout rl, @NonNull TextView txtAltitude, @NonNull TextView txtAveragePace,
      @NonNull TextView txtDistance, @NonNull TextView txtSpeed, @NonNull TextView txtStep,
      @NonNull TextView txtTimeUsed, @NonNull TextView txtTotalClimb,
      @NonNull TextView txtTotalConsumption) {
    this.rootView = rootView;
    this.labelAveragePace = labelAveragePace;
    this.labelRealTimePace = labelRealTimePace;
    this.labelStep = labelStep;
    this.linearTotalConsumption = linearTotalConsumption;
    this.rl = rl;
    this.txtAltitude = txtAltitude;
    this.txtAveragePace = txtAveragePace;
    this.txtDistance = txtDistance;
    this.txtSpeed = txtSpeed;
    this.txtStep = txtStep;
    this.txtTimeUsed = txtTimeUsed;
    this.txtTotalClimb = txtTotalClimb;
    this.txtTotalConsumption = txtTotalConsumption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the View return of ViewBinding to FrameLayout, matching the cast done in bind.
    return rootView;
  }

  @NonNull
  public static FragmentToolRunDataBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes are ignored until the view is added to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolRunDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the new root, not the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_tool_run_data, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolRunDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById finds nothing, so the first id,
      // labelAveragePace, is the one reported.
      id = R.id.labelAveragePace;
      TextView labelAveragePace = ViewBindings.findChildViewById(rootView, id);
      if (labelAveragePace == null) {
        break missingId;
      }

      id = R.id.labelRealTimePace;
      TextView labelRealTimePace = ViewBindings.findChildViewById(rootView, id);
      if (labelRealTimePace == null) {
        break missingId;
      }

      id = R.id.labelStep;
      TextView labelStep = ViewBindings.findChildViewById(rootView, id);
      if (labelStep == null) {
        break missingId;
      }

      // The local type acts as a cast; a view of another class at this id throws
      // ClassCastException rather than being treated as missing.
      id = R.id.linearTotalConsumption;
      LinearLayout linearTotalConsumption = ViewBindings.findChildViewById(rootView, id);
      if (linearTotalConsumption == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.txtAltitude;
      TextView txtAltitude = ViewBindings.findChildViewById(rootView, id);
      if (txtAltitude == null) {
        break missingId;
      }

      id = R.id.txtAveragePace;
      TextView txtAveragePace = ViewBindings.findChildViewById(rootView, id);
      if (txtAveragePace == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtSpeed;
      TextView txtSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeed == null) {
        break missingId;
      }

      id = R.id.txtStep;
      TextView txtStep = ViewBindings.findChildViewById(rootView, id);
      if (txtStep == null) {
        break missingId;
      }

      id = R.id.txtTimeUsed;
      TextView txtTimeUsed = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeUsed == null) {
        break missingId;
      }

      id = R.id.txtTotalClimb;
      TextView txtTotalClimb = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalClimb == null) {
        break missingId;
      }

      // Checked last; reaching the constructor below means all thirteen lookups succeeded.
      id = R.id.txtTotalConsumption;
      TextView txtTotalConsumption = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalConsumption == null) {
        break missingId;
      }

      // rootView must be the FrameLayout root; any other root type throws ClassCastException here.
      return new FragmentToolRunDataBinding((FrameLayout) rootView, labelAveragePace,
          labelRealTimePace, labelStep, linearTotalConsumption, rl, txtAltitude, txtAveragePace,
          txtDistance, txtSpeed, txtStep, txtTimeUsed, txtTotalClimb, txtTotalConsumption);
    }
    // getResourceName gives the package:type/entry form. For example, when only txtSpeed is
    // missing, the message ends with the package name followed by :id/txtSpeed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers either get a binding with every view present or an exception,
    // never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
