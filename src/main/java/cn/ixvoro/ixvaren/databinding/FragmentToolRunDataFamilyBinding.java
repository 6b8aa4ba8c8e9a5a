/*
 * Turns the fragment_tool_run_data_family layout into one object holding typed references to its
 * views. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * every required child by id, and calls the private constructor only after all the lookups have
 * succeeded. So every public field of a returned binding is non-null and keeps the same view for
 * the binding's lifetime. If any child is absent, bind throws before a binding exists, so callers
 * never receive a partly filled object.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

/**
 * Implements ViewBinding, so code that handles any binding can reach the layout's root through
 * getRoot without knowing this class.
 */
public final class FragmentToolRunDataFamilyBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ConstraintLayout because bind casts the view it receives to
   * that class; it is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field below, set once in the constructor from a lookup that bind has
   * already checked for null.
   */
  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgHead2;

  @NonNull
  public final TextView labelAveragePace;

  @NonNull
  public final TextView labelRealTimePace;

  @NonNull
  public final TextView labelStep;

  @NonNull
  public final LinearLayout linearTotalConsumption;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llInfo2;

  @NonNull
  public final LinearLayout llRank;

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final RecyclerView rvCp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView txtAltitude;

  @NonNull
  public final TextView txtAveragePace;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtLeafDistance;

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

  @NonNull
  public final TextView txtViewAll;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  /**
   * Private, so instances come only from bind, whose checks guarantee that none of these arguments
   * is null.
   */
  private FragmentToolRunDataFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHead, @NonNull ImageView imgHead2,
      @NonNull TextView labelAveragePace, @NonNull TextView labelRealTimePace,
      @NonNull TextView labelStep, @NonNull LinearLayout linearTotalConsumption,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llInfo2, @NonNull LinearLayout llRank,
      @NonNull LinearLayout rl, @NonNull RecyclerView rvCp, @NonNull TextView tvName,
      @NonNull TextView tvRank, @NonNull TextView txtAltitude, @NonNull TextView txtAveragePace,
      @NonNull TextView txtDistance, @NonNull TextView txtLeafDistance, @NonNull TextView txtSpeed,
      @NonNull TextView txtStep, @NonNull TextView txtTimeUsed, @NonNull TextView txtTotalClimb,
      @NonNull TextView txtTotalConsumption, @NonNull TextView txtViewAll, @NonNull View view6,
      @NonNull View view7) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.imgHead2 = imgHead2;
    this.labelAveragePace = labelAveragePace;
    this.labelRealTimePace = labelRealTimePace;
    this.labelStep = labelStep;
    this.linearTotalConsumption = linearTotalConsumption;
    this.llInfo = llInfo;
    this.llInfo2 = llInfo2;
    this.llRank = llRank;
    this.rl = rl;
    this.rvCp = rvCp;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.txtAltitude = txtAltitude;
    this.txtAveragePace = txtAveragePace;
    this.txtDistance = txtDistance;
    this.txtLeafDistance = txtLeafDistance;
    this.txtSpeed = txtSpeed;
    this.txtStep = txtStep;
    this.txtTimeUsed = txtTimeUsed;
    this.txtTotalClimb = txtTotalClimb;
    this.txtTotalConsumption = txtTotalConsumption;
    this.txtViewAll = txtViewAll;
    this.view6 = view6;
    this.view7 = view7;
  }

  /**
   * Returns the root view that was passed to bind, so changes made through it affect the displayed
   * tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching, which leaves the caller to place
   * getRoot in a container.
   */
  @NonNull
  public static FragmentToolRunDataFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolRunDataFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given, so the parent only supplies the root's layout
    // parameters and this call returns the layout's own root rather than the parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_tool_run_data_family, parent, false);
    // With attachToParent true the parent must be non-null, because the add call is made on it
    // directly; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so when a child is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Wraps a root from any source without inflating again; rootView must be a ConstraintLayout, or
   * the cast before the constructor call fails with ClassCastException.
   */
  @NonNull
  public static FragmentToolRunDataFamilyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labeled block and skips the return, so control reaches
    // the throw below only when some lookup came back null.
    missingId: {
      // Lookups run in a fixed order and stop at the first absence: if img_head is present but
      // img_head2 is missing, id still holds R.id.img_head2 at the break, and the message names
      // that id alone even if later views are missing too.
      id = R.id.img_head;
      // The requested type is inferred from the assignment, so a view with this id but of another
      // class raises ClassCastException here rather than the missing-view error.
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_head2;
      ImageView imgHead2 = ViewBindings.findChildViewById(rootView, id);
      if (imgHead2 == null) {
        break missingId;
      }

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

      id = R.id.linearTotalConsumption;
      LinearLayout linearTotalConsumption = ViewBindings.findChildViewById(rootView, id);
      if (linearTotalConsumption == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_info2;
      LinearLayout llInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (llInfo2 == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      LinearLayout llRank = ViewBindings.findChildViewById(rootView, id);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rvCp;
      RecyclerView rvCp = ViewBindings.findChildViewById(rootView, id);
      if (rvCp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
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

      id = R.id.txtLeafDistance;
      TextView txtLeafDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtLeafDistance == null) {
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

      id = R.id.txtTotalConsumption;
      TextView txtTotalConsumption = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalConsumption == null) {
        break missingId;
      }

      id = R.id.txtViewAll;
      TextView txtViewAll = ViewBindings.findChildViewById(rootView, id);
      if (txtViewAll == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the arguments must follow the constructor's
      // parameter order, since many parameters share a type and a swap would still compile.
      return new FragmentToolRunDataFamilyBinding((ConstraintLayout) rootView, imgHead, imgHead2,
          labelAveragePace, labelRealTimePace, labelStep, linearTotalConsumption, llInfo, llInfo2,
          llRank, rl, rvCp, tvName, tvRank, txtAltitude, txtAveragePace, txtDistance,
          txtLeafDistance, txtSpeed, txtStep, txtTimeUsed, txtTotalClimb, txtTotalConsumption,
          txtViewAll, view6, view7);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller gets either a complete binding or an
    // exception; nothing here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
