/*
 * Binds the activity_match_run_ui layout to typed view references. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up each required descendant by id in a
 * fixed order and passes the results to the private constructor. Either route yields a holder
 * whose public fields point at views inside the same tree, with getRoot returning the top
 * RelativeLayout. If a lookup comes back null, bind stops at that id and throws a
 * NullPointerException naming it, so callers get either a complete binding or none.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.ProgressView;

import com.czp.library.ArcProgress;
import com.ixrelin.map.widget.GPSIntensityView;

public final class ActivityMatchRunUiBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is private because getRoot exposes it, and it is the same object
   * that is later stored in rootMatchRun.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field from here on is final and is set once by the constructor with a non-null
   * view found by bind. Each one keeps pointing at that same view for the life of the binding and
   * is not refreshed if the tree changes later.
   */
  @NonNull
  public final LinearLayout auxiliaryLayout;

  @NonNull
  public final LinearLayout btClick;

  @NonNull
  public final ImageView btClickMove;

  @NonNull
  public final LinearLayout btLayout;

  @NonNull
  public final ImageButton btnGoon;

  @NonNull
  public final ImageView btnLock;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final ImageView btnRunMap;

  @NonNull
  public final Button btnStartDirectly;

  @NonNull
  public final Button btnStopRun;

  @NonNull
  public final TextView clockText;

  @NonNull
  public final FrameLayout customFrameLayout;

  @NonNull
  public final LinearLayout fourLayout;

  @NonNull
  public final FrameLayout frameCountDown;

  @NonNull
  public final FrameLayout framePause;

  @NonNull
  public final GPSIntensityView gpsIntensityView;

  @NonNull
  public final TextView jurisdictionBt;

  @NonNull
  public final TextView jurisdictionText;

  @NonNull
  public final TextView labelBottomHint;

  @NonNull
  public final LinearLayout liRecy;

  @NonNull
  public final LinearLayout linearGPS;

  @NonNull
  public final LinearLayout linearPaused;

  @NonNull
  public final LinearLayout lockingLinearLayout;

  @NonNull
  public final LinearLayout mapLinearLayout;

  @NonNull
  public final LinearLayout oneLayout;

  @NonNull
  public final ArcProgress progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView requirementText;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so this field and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootMatchRun;

  @NonNull
  public final TextView runTotalUnitText;

  /**
   * Found under the id rv_match_run. Fields whose ids use underscores (bt_click, bt_click_move,
   * li_recy, rv_match_run) get camel-case Java names, so search for the id form when tracing a
   * field back to the layout.
   */
  @NonNull
  public final RecyclerView rvMatchRun;

  @NonNull
  public final LinearLayout subjectLayout;

  @NonNull
  public final LinearLayout threeLayout;

  @NonNull
  public final TextView threeUtilText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView totalUnitText;

  @NonNull
  public final LinearLayout twoLayout;

  @NonNull
  public final TextView twoUtilText;

  @NonNull
  public final TextView txtCountDown;

  @NonNull
  public final TextView txtMatchList;

  @NonNull
  public final TextView txtSpeed;

  @NonNull
  public final TextView txtTimeUsed;

  @NonNull
  public final TextView txtTotalStep;

  @NonNull
  public final ProgressView viewProgressStop;

  @NonNull
  public final ProgressView viewProgressUnlock;

  /**
   * Private, so instances come only from bind. It does no checks and just stores each reference,
   * relying on bind to have rejected any null view first. The parameter order must match the call
   * in bind exactly: many parameters share a type, so a swap would compile yet wire the wrong
   * view.
   */
  private ActivityMatchRunUiBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout auxiliaryLayout, @NonNull LinearLayout btClick,
      @NonNull ImageView btClickMove, @NonNull LinearLayout btLayout,
      @NonNull ImageButton btnGoon, @NonNull ImageView btnLock, @NonNull Button btnPause,
      @NonNull ImageView btnRunMap, @NonNull Button btnStartDirectly,
      @NonNull Button btnStopRun, @NonNull TextView clockText,
      @NonNull FrameLayout customFrameLayout, @NonNull LinearLayout fourLayout,
      @NonNull FrameLayout frameCountDown, @NonNull FrameLayout framePause,
      @NonNull GPSIntensityView gpsIntensityView, @NonNull TextView jurisdictionBt,
      @NonNull TextView jurisdictionText, @NonNull TextView labelBottomHint,
      @NonNull LinearLayout liRecy, @NonNull LinearLayout linearGPS,
      @NonNull LinearLayout linearPaused, @NonNull LinearLayout lockingLinearLayout,
      @NonNull LinearLayout mapLinearLayout, @NonNull LinearLayout oneLayout,
      @NonNull ArcProgress progressBar, @NonNull RelativeLayout progressLayout,
      @NonNull TextView requirementText, @NonNull RelativeLayout rootMatchRun,
      @NonNull TextView runTotalUnitText, @NonNull RecyclerView rvMatchRun,
      @NonNull LinearLayout subjectLayout, @NonNull LinearLayout threeLayout,
      @NonNull TextView threeUtilText, @NonNull TextView totalText,
      @NonNull TextView totalUnitText, @NonNull LinearLayout twoLayout,
      @NonNull TextView twoUtilText, @NonNull TextView txtCountDown,
      @NonNull TextView txtMatchList, @NonNull TextView txtSpeed, @NonNull TextView txtTimeUsed,
      @NonNull TextView txtTotalStep, @NonNull ProgressView viewProgressStop,
      @NonNull ProgressView viewProgressUnlock) {
    this.rootView = rootView;
    this.auxiliaryLayout = auxiliaryLayout;
    this.btClick = btClick;
    this.btClickMove = btClickMove;
    this.btLayout = btLayout;
    this.btnGoon = btnGoon;
    this.btnLock = btnLock;
    this.btnPause = btnPause;
    this.btnRunMap = btnRunMap;
    this.btnStartDirectly = btnStartDirectly;
    this.btnStopRun = btnStopRun;
    this.clockText = clockText;
    this.customFrameLayout = customFrameLayout;
    this.fourLayout = fourLayout;
    this.frameCountDown = frameCountDown;
    this.framePause = framePause;
    this.gpsIntensityView = gpsIntensityView;
    this.jurisdictionBt = jurisdictionBt;
    this.jurisdictionText = jurisdictionText;
    this.labelBottomHint = labelBottomHint;
    this.liRecy = liRecy;
    this.linearGPS = linearGPS;
    this.linearPaused = linearPaused;
    this.lockingLinearLayout = lockingLinearLayout;
    this.mapLinearLayout = mapLinearLayout;
    this.oneLayout = oneLayout;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.requirementText = requirementText;
    this.rootMatchRun = rootMatchRun;
    this.runTotalUnitText = runTotalUnitText;
    this.rvMatchRun = rvMatchRun;
    this.subjectLayout = subjectLayout;
    this.threeLayout = threeLayout;
    this.threeUtilText = threeUtilText;
    this.totalText = totalText;
    this.totalUnitText = totalUnitText;
    this.twoLayout = twoLayout;
    this.twoUtilText = twoUtilText;
    this.txtCountDown = txtCountDown;
    this.txtMatchList = txtMatchList;
    this.txtSpeed = txtSpeed;
    this.txtTimeUsed = txtTimeUsed;
    this.txtTotalStep = txtTotalStep;
    this.viewProgressStop = viewProgressStop;
    this.viewProgressUnlock = viewProgressUnlock;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use the root as one
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. With no parent, LayoutInflater cannot
   * turn the root's layout_* attributes into LayoutParams.
   */
  @NonNull
  public static ActivityMatchRunUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is passed to the inflater only so the root's layout params are built for that
   * parent type; attaching is done separately below. attachToParent set to true needs a non-null
   * parent, because addView is then called on it.
   */
  @NonNull
  public static ActivityMatchRunUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the returned view is the layout root itself rather
    // than the parent, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.activity_match_run_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, whether it came from inflate or from an
   * activity that set the content itself. The root must be a RelativeLayout or the casts below
   * throw ClassCastException. Each found view must also have its declared class, because the
   * generic lookup result is cast on assignment.
   */
  @NonNull
  public static ActivityMatchRunUiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block has two exits: the return at its end, reached when every lookup succeeded,
    // or a break that skips to the throw with id still holding the id that failed. Lookups run in
    // a fixed order, so only the first missing view is reported. For example, if auxiliaryLayout
    // and bt_click exist but bt_click_move does not, id is left at R.id.bt_click_move and the
    // later views are never searched.
    missingId: {
      id = R.id.auxiliaryLayout;
      // findChildViewById searches the root's descendants rather than the root itself. It returns
      // null when no view carries the id, and that null is what drives the break.
      LinearLayout auxiliaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (auxiliaryLayout == null) {
        break missingId;
      }

      id = R.id.bt_click;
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

      id = R.id.btnGoon;
      ImageButton btnGoon = ViewBindings.findChildViewById(rootView, id);
      if (btnGoon == null) {
        break missingId;
      }

      id = R.id.btnLock;
      ImageView btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btnPause;
      Button btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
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

      id = R.id.btnStopRun;
      Button btnStopRun = ViewBindings.findChildViewById(rootView, id);
      if (btnStopRun == null) {
        break missingId;
      }

      id = R.id.clockText;
      TextView clockText = ViewBindings.findChildViewById(rootView, id);
      if (clockText == null) {
        break missingId;
      }

      id = R.id.customFrameLayout;
      FrameLayout customFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (customFrameLayout == null) {
        break missingId;
      }

      id = R.id.fourLayout;
      LinearLayout fourLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourLayout == null) {
        break missingId;
      }

      id = R.id.frameCountDown;
      FrameLayout frameCountDown = ViewBindings.findChildViewById(rootView, id);
      if (frameCountDown == null) {
        break missingId;
      }

      id = R.id.framePause;
      FrameLayout framePause = ViewBindings.findChildViewById(rootView, id);
      if (framePause == null) {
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

      id = R.id.li_recy;
      LinearLayout liRecy = ViewBindings.findChildViewById(rootView, id);
      if (liRecy == null) {
        break missingId;
      }

      id = R.id.linearGPS;
      LinearLayout linearGPS = ViewBindings.findChildViewById(rootView, id);
      if (linearGPS == null) {
        break missingId;
      }

      id = R.id.linearPaused;
      LinearLayout linearPaused = ViewBindings.findChildViewById(rootView, id);
      if (linearPaused == null) {
        break missingId;
      }

      id = R.id.lockingLinearLayout;
      LinearLayout lockingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockingLinearLayout == null) {
        break missingId;
      }

      id = R.id.mapLinearLayout;
      LinearLayout mapLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLinearLayout == null) {
        break missingId;
      }

      id = R.id.oneLayout;
      LinearLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ArcProgress progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.requirementText;
      TextView requirementText = ViewBindings.findChildViewById(rootView, id);
      if (requirementText == null) {
        break missingId;
      }

      // The root is used as rootMatchRun instead of being searched for, because the lookup helper
      // does not match the root view itself. No id is recorded here because this step has no null
      // check, only the cast.
      RelativeLayout rootMatchRun = (RelativeLayout) rootView;

      // Lookups resume in the same order as the fields. Adding a view means adding its lookup
      // here, a field, and a constructor parameter, all in matching positions.
      id = R.id.runTotalUnitText;
      TextView runTotalUnitText = ViewBindings.findChildViewById(rootView, id);
      if (runTotalUnitText == null) {
        break missingId;
      }

      id = R.id.rv_match_run;
      RecyclerView rvMatchRun = ViewBindings.findChildViewById(rootView, id);
      if (rvMatchRun == null) {
        break missingId;
      }

      id = R.id.subjectLayout;
      LinearLayout subjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectLayout == null) {
        break missingId;
      }

      id = R.id.threeLayout;
      LinearLayout threeLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeLayout == null) {
        break missingId;
      }

      id = R.id.threeUtilText;
      TextView threeUtilText = ViewBindings.findChildViewById(rootView, id);
      if (threeUtilText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.totalUnitText;
      TextView totalUnitText = ViewBindings.findChildViewById(rootView, id);
      if (totalUnitText == null) {
        break missingId;
      }

      id = R.id.twoLayout;
      LinearLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLayout == null) {
        break missingId;
      }

      id = R.id.twoUtilText;
      TextView twoUtilText = ViewBindings.findChildViewById(rootView, id);
      if (twoUtilText == null) {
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

      id = R.id.txtSpeed;
      TextView txtSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeed == null) {
        break missingId;
      }

      id = R.id.txtTimeUsed;
      TextView txtTimeUsed = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeUsed == null) {
        break missingId;
      }

      id = R.id.txtTotalStep;
      TextView txtTotalStep = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalStep == null) {
        break missingId;
      }

      id = R.id.viewProgressStop;
      ProgressView viewProgressStop = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressStop == null) {
        break missingId;
      }

      // Last check; passing it means all 44 lookups found their views.
      id = R.id.viewProgressUnlock;
      ProgressView viewProgressUnlock = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressUnlock == null) {
        break missingId;
      }

      // Casts the root again for the rootView parameter, so rootView and rootMatchRun receive the
      // same object. The arguments follow the constructor's parameter order one for one.
      return new ActivityMatchRunUiBinding((RelativeLayout) rootView, auxiliaryLayout, btClick,
          btClickMove, btLayout, btnGoon, btnLock, btnPause, btnRunMap, btnStartDirectly,
          btnStopRun, clockText, customFrameLayout, fourLayout, frameCountDown, framePause,
          gpsIntensityView, jurisdictionBt, jurisdictionText, labelBottomHint, liRecy, linearGPS,
          linearPaused, lockingLinearLayout, mapLinearLayout, oneLayout, progressBar, progressLayout,
          requirementText, rootMatchRun, runTotalUnitText, rvMatchRun, subjectLayout, threeLayout,
          threeUtilText, totalText, totalUnitText, twoLayout, twoUtilText, txtCountDown,
          txtMatchList, txtSpeed, txtTimeUsed, txtTotalStep, viewProgressStop, viewProgressUnlock);
    }
    // Reached only by a break. getResourceName turns the numeric id into the package:type/entry
    // form, such as a name ending in id/bt_click_move, so the message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so bind and inflate declare nothing. Callers see the failure at
    // binding time rather than through a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
