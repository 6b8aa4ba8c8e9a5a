/*
 * Connects the views of the activity_match_run layout to typed final fields, so callers reach them
 * without their own findViewById calls. Callers start with one of the inflate methods or, for a
 * tree that is already inflated, with bind. Both paths end in bind, which looks up each child id
 * in a fixed order and passes the results to the constructor. Construction is all or nothing: the
 * first id that cannot be found stops bind with a NullPointerException naming that id, so an
 * instance only exists when every field holds a view. The root RelativeLayout is stored twice, as
 * rootLayout for getRoot and as rootRelativeLayout.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.widget.GPSIntensityView;
import cn.ixvoro.ixvaren.widget.ProgressView;

import com.czp.library.ArcProgress;
import com.hjq.bar.TitleBar;
import com.bravedex.ixvaren.R;

/**
 * The class holds only final references that the constructor sets once and keeps no other state.
 * If views are later removed from or replaced in the tree, the fields still point at the views
 * that were bound.
 */
public final class ActivityMatchRunBinding implements ViewBinding {
  /**
   * The inflated or bound root itself; getRoot returns this reference, and it is the same object
   * as rootRelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Each child field is marked NonNull because bind builds an instance only after every lookup has
   * returned a view. The field's declared type must match the class the layout uses under that id,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout btClick;

  @NonNull
  public final ImageView btClickMove;

  @NonNull
  public final LinearLayout btLayout;

  @NonNull
  public final ImageView btnLock;

  @NonNull
  public final ImageView btnRunMap;

  @NonNull
  public final Button btnStartDirectly;

  @NonNull
  public final Button btnStartRun;

  @NonNull
  public final TextView dakaText;

  @NonNull
  public final FrameLayout frameCountDown;

  @NonNull
  public final FrameLayout frameMatchInfoContainer;

  @NonNull
  public final GPSIntensityView gpsIntensityView;

  @NonNull
  public final TextView jurisdictionBt;

  @NonNull
  public final TextView jurisdictionText;

  @NonNull
  public final TextView labelBottomHint;

  @NonNull
  public final TextView labelMileage;

  @NonNull
  public final TextView labelMileage1;

  @NonNull
  public final LinearLayout liRecy;

  @NonNull
  public final LinearLayout linearButtons1;

  @NonNull
  public final LinearLayout linearButtons2;

  @NonNull
  public final LinearLayout linearGPS;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearStepInfo;

  @NonNull
  public final LinearLayout linearStepInfo1;

  /**
   * Library and app view types such as ArcProgress, TitleBar, GPSIntensityView and ProgressView
   * are resolved the same way as platform views; only the declared class and the id tie a field to
   * the layout.
   */
  @NonNull
  public final ArcProgress progressBar;

  /**
   * Not looked up by id: bind fills it by casting rootView, so it always refers to the same
   * RelativeLayout as rootLayout, and code may use either name.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final RecyclerView rvMatchRun;

  @NonNull
  public final TitleBar titleMatchRun;

  @NonNull
  public final TextView txtCountDown;

  @NonNull
  public final TextView txtMatchList;

  @NonNull
  public final TextView txtMatchList1;

  @NonNull
  public final TextView txtRemainingTime;

  @NonNull
  public final TextView txtSpeed;

  @NonNull
  public final TextView txtSpeed1;

  @NonNull
  public final TextView txtTargetMileage;

  @NonNull
  public final TextView txtTimeUsed;

  @NonNull
  public final TextView txtTimeUsed1;

  @NonNull
  public final TextView txtTotalMileage;

  @NonNull
  public final TextView txtTotalMileage1;

  @NonNull
  public final TextView txtTotalStep;

  @NonNull
  public final TextView txtTotalStep1;

  /**
   * viewProgress and runButtonProgress share the ProgressView type, as many TextView fields share
   * theirs. The compiler therefore cannot catch two of them being swapped in the constructor call;
   * only the parameter order keeps each field on its own view.
   */
  @NonNull
  public final ProgressView viewProgress;

  @NonNull
  public final RelativeLayout rlids;

  @NonNull
  public final ProgressView runButtonProgress;

  @NonNull
  public final LinearLayout layoutCollapsed1;

  @NonNull
  public final LinearLayout layoutCollapsed2;

  @NonNull
  public final LinearLayout layoutExpanded;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView labelStep;

  @NonNull
  public final TextView labelStep1;

  /**
   * Stores its arguments unchanged and does no lookup or null check of its own, so the NonNull
   * guarantee depends on callers such as bind. Adding a view means adding a field, a parameter
   * here, an assignment below, a lookup in bind and an argument in the matching position in bind's
   * constructor call.
   */
  public ActivityMatchRunBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btClick,
      @NonNull ImageView btClickMove, @NonNull LinearLayout btLayout, @NonNull ImageView btnLock,
      @NonNull ImageView btnRunMap, @NonNull Button btnStartDirectly, @NonNull Button btnStartRun,
      @NonNull TextView dakaText, @NonNull FrameLayout frameCountDown,
      @NonNull FrameLayout frameMatchInfoContainer, @NonNull GPSIntensityView gpsIntensityView,
      @NonNull TextView jurisdictionBt, @NonNull TextView jurisdictionText,
      @NonNull TextView labelBottomHint, @NonNull TextView labelMileage,
      @NonNull TextView labelMileage1, @NonNull LinearLayout liRecy,
      @NonNull LinearLayout linearButtons1, @NonNull LinearLayout linearButtons2,
      @NonNull LinearLayout linearGPS, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearStepInfo, @NonNull LinearLayout linearStepInfo1,
      @NonNull ArcProgress progressBar, @NonNull RelativeLayout rootRelativeLayout,
      @NonNull RecyclerView rvMatchRun, @NonNull TitleBar titleMatchRun,
      @NonNull TextView txtCountDown, @NonNull TextView txtMatchList,
      @NonNull TextView txtMatchList1, @NonNull TextView txtRemainingTime,
      @NonNull TextView txtSpeed, @NonNull TextView txtSpeed1, @NonNull TextView txtTargetMileage,
      @NonNull TextView txtTimeUsed, @NonNull TextView txtTimeUsed1,
      @NonNull TextView txtTotalMileage, @NonNull TextView txtTotalMileage1,
      @NonNull TextView txtTotalStep, @NonNull TextView txtTotalStep1,
      @NonNull ProgressView viewProgress,
      @NonNull RelativeLayout rlids,
      @NonNull ProgressView runButtonProgress,
      @NonNull LinearLayout layoutCollapsed1,
      @NonNull LinearLayout layoutCollapsed2,
      @NonNull LinearLayout layoutExpanded,
      @NonNull ImageView imgArrow,
      @NonNull TextView labelStep,
      @NonNull TextView labelStep1) {
    // The parameter named rootView feeds the field rootLayout, which is the one getRoot hands
    // back.
    this.rootLayout = rootView;
    this.btClick = btClick;
    this.btClickMove = btClickMove;
    this.btLayout = btLayout;
    this.btnLock = btnLock;
    this.btnRunMap = btnRunMap;
    this.btnStartDirectly = btnStartDirectly;
    this.btnStartRun = btnStartRun;
    this.dakaText = dakaText;
    this.frameCountDown = frameCountDown;
    this.frameMatchInfoContainer = frameMatchInfoContainer;
    this.gpsIntensityView = gpsIntensityView;
    this.jurisdictionBt = jurisdictionBt;
    this.jurisdictionText = jurisdictionText;
    this.labelBottomHint = labelBottomHint;
    this.labelMileage = labelMileage;
    this.labelMileage1 = labelMileage1;
    this.liRecy = liRecy;
    this.linearButtons1 = linearButtons1;
    this.linearButtons2 = linearButtons2;
    this.linearGPS = linearGPS;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearStepInfo = linearStepInfo;
    this.linearStepInfo1 = linearStepInfo1;
    this.progressBar = progressBar;
    // Receives the value bind produced by casting the root, which is the same object already
    // stored in rootLayout.
    this.rootRelativeLayout = rootRelativeLayout;
    this.rvMatchRun = rvMatchRun;
    this.titleMatchRun = titleMatchRun;
    this.txtCountDown = txtCountDown;
    this.txtMatchList = txtMatchList;
    this.txtMatchList1 = txtMatchList1;
    this.txtRemainingTime = txtRemainingTime;
    this.txtSpeed = txtSpeed;
    this.txtSpeed1 = txtSpeed1;
    this.txtTargetMileage = txtTargetMileage;
    this.txtTimeUsed = txtTimeUsed;
    this.txtTimeUsed1 = txtTimeUsed1;
    this.txtTotalMileage = txtTotalMileage;
    this.txtTotalMileage1 = txtTotalMileage1;
    this.txtTotalStep = txtTotalStep;
    this.txtTotalStep1 = txtTotalStep1;
    this.viewProgress = viewProgress;
    this.rlids = rlids;
    this.runButtonProgress = runButtonProgress;
    this.layoutCollapsed1 = layoutCollapsed1;
    this.layoutCollapsed2 = layoutCollapsed2;
    this.layoutExpanded = layoutExpanded;
    this.imgArrow = imgArrow;
    this.labelStep = labelStep;
    this.labelStep1 = labelStep1;
  }

  /**
   * Returns the stored root without another lookup; the narrowed return type RelativeLayout lets
   * callers skip a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMatchRunBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root gets no layout params generated
    // by a parent; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is requested. With a non-null parent, the
    // root still gets layout params generated by that parent, and the attachment is then done by
    // hand below. This keeps root, rather than parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.activity_match_run, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if an id is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout and that contains every required id. It is
   * the common end point for both inflate overloads and can also be called on a view inflated
   * elsewhere. It never returns null: it either returns a complete binding or throws.
   */
  @NonNull
  public static ActivityMatchRunBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump with break past the return to the error code
    // below, leaving id set to the lookup that failed. The success path leaves by returning, so
    // control falls out of the block only through a break.
    missingId: {
      id = R.id.bt_click;
      // findChildViewById returns null when no view with this id is found under rootView. Its
      // generic result is cast to the declared variable type on assignment, so a view of another
      // class under this id throws ClassCastException here instead of reaching the null check.
      LinearLayout btClick = ViewBindings.findChildViewById(rootView, id);
      if (btClick == null) {
        break missingId;
      }

      id = R.id.bt_click_move;
      ImageView btClickMove = ViewBindings.findChildViewById(rootView, id);
      if (btClickMove == null) {
        break missingId;
      }

      id = R.id.btLayout;
      LinearLayout btLayout = ViewBindings.findChildViewById(rootView, id);
      if (btLayout == null) {
        break missingId;
      }

      id = R.id.btnLock;
      ImageView btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btnRunMap;
      ImageView btnRunMap = ViewBindings.findChildViewById(rootView, id);
      if (btnRunMap == null) {
        break missingId;
      }

      id = R.id.btnStartDirectly;
      Button btnStartDirectly = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDirectly == null) {
        break missingId;
      }

      id = R.id.btnStartRun;
      Button btnStartRun = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRun == null) {
        break missingId;
      }

      id = R.id.dakaText;
      TextView dakaText = ViewBindings.findChildViewById(rootView, id);
      if (dakaText == null) {
        break missingId;
      }

      id = R.id.frameCountDown;
      FrameLayout frameCountDown = ViewBindings.findChildViewById(rootView, id);
      if (frameCountDown == null) {
        break missingId;
      }

      id = R.id.frameMatchInfoContainer;
      FrameLayout frameMatchInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameMatchInfoContainer == null) {
        break missingId;
      }

      id = R.id.gpsIntensityView;
      GPSIntensityView gpsIntensityView = ViewBindings.findChildViewById(rootView, id);
      if (gpsIntensityView == null) {
        break missingId;
      }

      id = R.id.jurisdictionBt;
      TextView jurisdictionBt = ViewBindings.findChildViewById(rootView, id);
      if (jurisdictionBt == null) {
        break missingId;
      }

      id = R.id.jurisdictionText;
      TextView jurisdictionText = ViewBindings.findChildViewById(rootView, id);
      if (jurisdictionText == null) {
        break missingId;
      }

      id = R.id.labelBottomHint;
      TextView labelBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (labelBottomHint == null) {
        break missingId;
      }

      id = R.id.labelMileage;
      TextView labelMileage = ViewBindings.findChildViewById(rootView, id);
      if (labelMileage == null) {
        break missingId;
      }

      id = R.id.labelMileage1;
      TextView labelMileage1 = ViewBindings.findChildViewById(rootView, id);
      if (labelMileage1 == null) {
        break missingId;
      }

      id = R.id.li_recy;
      LinearLayout liRecy = ViewBindings.findChildViewById(rootView, id);
      if (liRecy == null) {
        break missingId;
      }

      id = R.id.linearButtons1;
      LinearLayout linearButtons1 = ViewBindings.findChildViewById(rootView, id);
      if (linearButtons1 == null) {
        break missingId;
      }

      id = R.id.linearButtons2;
      LinearLayout linearButtons2 = ViewBindings.findChildViewById(rootView, id);
      if (linearButtons2 == null) {
        break missingId;
      }

      id = R.id.linearGPS;
      LinearLayout linearGPS = ViewBindings.findChildViewById(rootView, id);
      if (linearGPS == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearStepInfo;
      LinearLayout linearStepInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearStepInfo == null) {
        break missingId;
      }

      id = R.id.linearStepInfo1;
      LinearLayout linearStepInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (linearStepInfo1 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ArcProgress progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootRelativeLayout comes from the root itself rather than from a lookup, so no id is set
      // here. A root that is not a RelativeLayout throws ClassCastException at this cast, after
      // the earlier lookups have already succeeded, rather than the NullPointerException used for
      // missing ids.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      // Underscored ids such as rv_match_run and li_recy map to camel-case variables; the id
      // constant, not the field name, must match the layout.
      id = R.id.rv_match_run;
      RecyclerView rvMatchRun = ViewBindings.findChildViewById(rootView, id);
      if (rvMatchRun == null) {
        break missingId;
      }

      id = R.id.titleMatchRun;
      TitleBar titleMatchRun = ViewBindings.findChildViewById(rootView, id);
      if (titleMatchRun == null) {
        break missingId;
      }

      id = R.id.txtCountDown;
      TextView txtCountDown = ViewBindings.findChildViewById(rootView, id);
      if (txtCountDown == null) {
        break missingId;
      }

      id = R.id.txtMatchList;
      TextView txtMatchList = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchList == null) {
        break missingId;
      }

      id = R.id.txtMatchList1;
      TextView txtMatchList1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchList1 == null) {
        break missingId;
      }

      id = R.id.txtRemainingTime;
      TextView txtRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingTime == null) {
        break missingId;
      }

      id = R.id.txtSpeed;
      TextView txtSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeed == null) {
        break missingId;
      }

      id = R.id.txtSpeed1;
      TextView txtSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeed1 == null) {
        break missingId;
      }

      id = R.id.txtTargetMileage;
      TextView txtTargetMileage = ViewBindings.findChildViewById(rootView, id);
      if (txtTargetMileage == null) {
        break missingId;
      }

      id = R.id.txtTimeUsed;
      TextView txtTimeUsed = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeUsed == null) {
        break missingId;
      }

      id = R.id.txtTimeUsed1;
      TextView txtTimeUsed1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeUsed1 == null) {
        break missingId;
      }

      id = R.id.txtTotalMileage;
      TextView txtTotalMileage = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalMileage == null) {
        break missingId;
      }

      id = R.id.txtTotalMileage1;
      TextView txtTotalMileage1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalMileage1 == null) {
        break missingId;
      }

      id = R.id.txtTotalStep;
      TextView txtTotalStep = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalStep == null) {
        break missingId;
      }

      id = R.id.txtTotalStep1;
      TextView txtTotalStep1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalStep1 == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressView viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Lookups follow the constructor's parameter order. That order only decides which id is
      // reported first when several are absent; it has no other effect on the result.
      id = R.id.rlids;
      RelativeLayout rlids = ViewBindings.findChildViewById(rootView, id);
      if (rlids == null) {
        break missingId;
      }

      id = R.id.runButtonProgress;
      ProgressView runButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (runButtonProgress == null) {
        break missingId;
      }

      id = R.id.layoutCollapsed1;
      LinearLayout layoutCollapsed1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsed1 == null) {
        break missingId;
      }

      id = R.id.layoutCollapsed2;
      LinearLayout layoutCollapsed2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsed2 == null) {
        break missingId;
      }

      id = R.id.layoutExpanded;
      LinearLayout layoutExpanded = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpanded == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.labelStep;
      TextView labelStep = ViewBindings.findChildViewById(rootView, id);
      if (labelStep == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means every lookup found a view of the
      // declared type.
      id = R.id.labelStep1;
      TextView labelStep1 = ViewBindings.findChildViewById(rootView, id);
      if (labelStep1 == null) {
        break missingId;
      }

      // The root is cast again here for the rootLayout parameter, so rootLayout and
      // rootRelativeLayout receive the same reference. The argument list must line up one to one
      // with the constructor's parameters.
      return new ActivityMatchRunBinding((RelativeLayout) rootView, btClick, btClickMove, btLayout,
          btnLock, btnRunMap, btnStartDirectly, btnStartRun, dakaText, frameCountDown,
          frameMatchInfoContainer, gpsIntensityView, jurisdictionBt, jurisdictionText,
          labelBottomHint, labelMileage, labelMileage1, liRecy, linearButtons1, linearButtons2,
          linearGPS, linearLayout1, linearLayout2, linearLayout3, linearStepInfo, linearStepInfo1,
          progressBar, rootRelativeLayout, rvMatchRun, titleMatchRun, txtCountDown, txtMatchList,
          txtMatchList1, txtRemainingTime, txtSpeed, txtSpeed1, txtTargetMileage, txtTimeUsed,
          txtTimeUsed1, txtTotalMileage, txtTotalMileage1, txtTotalStep, txtTotalStep1, viewProgress,
          rlids, runButtonProgress, layoutCollapsed1, layoutCollapsed2, layoutExpanded, imgArrow, labelStep, labelStep1);
    }
    // Reached only through a break, with id holding the first missing view's id. getResourceName
    // turns it into the package:type/entry form, so a layout lacking txtSpeed, with every earlier
    // lookup succeeding, yields a message ending in id/txtSpeed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never hold a binding with an unset
    // field. The message names only the first missing id; any later missing ones are reported one
    // at a time once that one is added.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
