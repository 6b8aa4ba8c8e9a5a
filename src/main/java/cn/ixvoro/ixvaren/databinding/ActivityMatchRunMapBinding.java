/*
 * Binds the views of the activity_match_run_map layout to typed final fields, so a screen can
 * reach each control without its own lookups. The inflate overloads inflate the layout, optionally
 * add it to a parent, and then hand the root to bind. bind resolves every required child by id in
 * a fixed order and stops at the first one that is missing, throwing an exception that names it.
 * When all lookups succeed, bind passes the views to the private constructor, which stores them.
 * rootView and rootMatchRunMap end up holding the same root object.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.ProgressView;

import com.ixrelin.map.MapViewWrapper;
import com.ixrelin.map.widget.GPSIntensityView;

/**
 * Every field is assigned once in the constructor, and the constructor is reached only from bind
 * after every lookup has returned non-null, so any instance has all fields set.
 */
public final class ActivityMatchRunMapBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also passes this same cast root as rootMatchRunMap, so the two
   * fields are one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnExit;

  @NonNull
  public final ImageButton btnFocusMe;

  @NonNull
  public final ImageButton btnGoon;

  @NonNull
  public final ImageButton btnLock;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final ImageButton btnQr;

  @NonNull
  public final Button btnStartDirectly;

  @NonNull
  public final Button btnStopRun;

  @NonNull
  public final FrameLayout frameCountDown;

  @NonNull
  public final FrameLayout framePause;

  /**
   * This field and txtActivityIntensity are both GPSIntensityView instances bound to different
   * ids.
   */
  @NonNull
  public final GPSIntensityView gpsIntensityView;

  @NonNull
  public final LinearLayout linearGPS;

  @NonNull
  public final LinearLayout linearPaused;

  @NonNull
  public final LinearLayout linearRunMapBottom;

  @NonNull
  public final MapViewWrapper mapView;

  /**
   * Not found by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final ConstraintLayout rootMatchRunMap;

  @NonNull
  public final TextView txtCountDown;

  @NonNull
  public final TextView txtDataSource;

  @NonNull
  public final TextView txtDistance;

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
   * Typed ImageView, so only View and ImageView methods are available on it, not Button ones; the
   * same holds for btnAllPlayer.
   */
  @NonNull
  public final ImageView btnShowFollow;

  @NonNull
  public final ImageView btnAllPlayer;

  /**
   * The txt prefix notwithstanding, bind types this as a GPSIntensityView, so a TextView with this
   * id in the layout would fail the cast in bind.
   */
  @NonNull
  public final GPSIntensityView txtActivityIntensity;

  @NonNull
  public final Button btnStartRun;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressView unlockProgress;

  @NonNull
  public final ImageView imgCountdownBg;

  /**
   * Typed TextView even though its name begins with btn.
   */
  @NonNull
  public final TextView btnCountdown;

  @NonNull
  public final TextView txtAccumulateSteps;

  /**
   * Private, so bind is the only way to build an instance; it performs no checks of its own and
   * relies on bind having rejected null views.
   */
  private ActivityMatchRunMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnExit, @NonNull ImageButton btnFocusMe, @NonNull ImageButton btnGoon,
      @NonNull ImageButton btnLock, @NonNull Button btnPause, @NonNull ImageButton btnQr,
      @NonNull Button btnStartDirectly, @NonNull Button btnStopRun,
      @NonNull FrameLayout frameCountDown, @NonNull FrameLayout framePause,
      @NonNull GPSIntensityView gpsIntensityView, @NonNull LinearLayout linearGPS,
      @NonNull LinearLayout linearPaused, @NonNull LinearLayout linearRunMapBottom,
      @NonNull MapViewWrapper mapView, @NonNull ConstraintLayout rootMatchRunMap,
      @NonNull TextView txtCountDown, @NonNull TextView txtDataSource,
      @NonNull TextView txtDistance, @NonNull TextView txtSpeed, @NonNull TextView txtTimeUsed,
      @NonNull TextView txtTotalStep, @NonNull ProgressView viewProgressStop,
      @NonNull ProgressView viewProgressUnlock,
      @NonNull ImageView btnShowFollow,
      @NonNull ImageView btnAllPlayer,
      @NonNull GPSIntensityView txtActivityIntensity,
      @NonNull Button btnStartRun,
      @NonNull TextView txtTimer,
      @NonNull FrameLayout container,
      @NonNull ProgressView unlockProgress,
      @NonNull ImageView imgCountdownBg,
      @NonNull TextView btnCountdown,
      @NonNull TextView txtAccumulateSteps) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnFocusMe = btnFocusMe;
    this.btnGoon = btnGoon;
    this.btnLock = btnLock;
    this.btnPause = btnPause;
    this.btnQr = btnQr;
    this.btnStartDirectly = btnStartDirectly;
    this.btnStopRun = btnStopRun;
    this.frameCountDown = frameCountDown;
    this.framePause = framePause;
    this.gpsIntensityView = gpsIntensityView;
    this.linearGPS = linearGPS;
    this.linearPaused = linearPaused;
    this.linearRunMapBottom = linearRunMapBottom;
    this.mapView = mapView;
    this.rootMatchRunMap = rootMatchRunMap;
    this.txtCountDown = txtCountDown;
    this.txtDataSource = txtDataSource;
    this.txtDistance = txtDistance;
    this.txtSpeed = txtSpeed;
    this.txtTimeUsed = txtTimeUsed;
    this.txtTotalStep = txtTotalStep;
    this.viewProgressStop = viewProgressStop;
    this.viewProgressUnlock = viewProgressUnlock;
    this.btnShowFollow = btnShowFollow;
    this.btnAllPlayer = btnAllPlayer;
    this.txtActivityIntensity = txtActivityIntensity;
    this.btnStartRun = btnStartRun;
    this.txtTimer = txtTimer;
    this.container = container;
    this.unlockProgress = unlockProgress;
    this.imgCountdownBg = imgCountdownBg;
    this.btnCountdown = btnCountdown;
    this.txtAccumulateSteps = txtAccumulateSteps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was given to bind, which is the layout's top-level ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMatchRunMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller gets a detached root and must add it to a window
    // or view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchRunMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true; the parent is
    // passed only so the inflater can build layout params for it, and attaching happens on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_match_run_map, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but when attachToParent is true a null parent throws a
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    // Returns whatever bind returns, so a layout lacking any required id throws from here as well.
    return bind(root);
  }

  @NonNull
  public static ActivityMatchRunMapBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // The labeled block serves as a failure exit. Each lookup first stores its id, and a null
    // result breaks out, so id names the first view not found. The success path returns from
    // inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.btnExit;
      // findChildViewById infers the variable's type, so a view that has this id but a different
      // class throws ClassCastException at the assignment rather than breaking out with a
      // missing-id message.
      ImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnFocusMe;
      ImageButton btnFocusMe = ViewBindings.findChildViewById(rootView, id);
      if (btnFocusMe == null) {
        break missingId;
      }

      id = R.id.btnGoon;
      ImageButton btnGoon = ViewBindings.findChildViewById(rootView, id);
      if (btnGoon == null) {
        break missingId;
      }

      id = R.id.btnLock;
      ImageButton btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btnPause;
      Button btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnQr;
      ImageButton btnQr = ViewBindings.findChildViewById(rootView, id);
      if (btnQr == null) {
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

      id = R.id.linearRunMapBottom;
      LinearLayout linearRunMapBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearRunMapBottom == null) {
        break missingId;
      }

      // The order of these checks decides which id the error reports: if both mapView and txtSpeed
      // were absent, the message would name mapView, because it is checked first.
      id = R.id.mapView;
      MapViewWrapper mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the earlier lookups have already passed.
      ConstraintLayout rootMatchRunMap = (ConstraintLayout) rootView;

      id = R.id.txtCountDown;
      TextView txtCountDown = ViewBindings.findChildViewById(rootView, id);
      if (txtCountDown == null) {
        break missingId;
      }

      id = R.id.txtDataSource;
      TextView txtDataSource = ViewBindings.findChildViewById(rootView, id);
      if (txtDataSource == null) {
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

      id = R.id.viewProgressUnlock;
      ProgressView viewProgressUnlock = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressUnlock == null) {
        break missingId;
      }

      id = R.id.btnShowFollow;
      ImageView btnShowFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFollow == null) {
        break missingId;
      }

      id = R.id.btnAllPlayer;
      ImageView btnAllPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnAllPlayer == null) {
        break missingId;
      }

      // Bound as GPSIntensityView, which matches the txtActivityIntensity field's type.
      id = R.id.txtActivityIntensity;
      GPSIntensityView txtActivityIntensity = ViewBindings.findChildViewById(rootView, id);
      if (txtActivityIntensity == null) {
        break missingId;
      }

      id = R.id.btnStartRun;
      Button btnStartRun = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRun == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      // Looked up by the id named container and bound as a FrameLayout.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.unlockProgress;
      ProgressView unlockProgress = ViewBindings.findChildViewById(rootView, id);
      if (unlockProgress == null) {
        break missingId;
      }

      id = R.id.imgCountdownBg;
      ImageView imgCountdownBg = ViewBindings.findChildViewById(rootView, id);
      if (imgCountdownBg == null) {
        break missingId;
      }

      id = R.id.btnCountdown;
      TextView btnCountdown = ViewBindings.findChildViewById(rootView, id);
      if (btnCountdown == null) {
        break missingId;
      }

      // This is the last required view. Reaching past this check means every field for the
      // constructor is non-null.
      id = R.id.txtAccumulateSteps;
      TextView txtAccumulateSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtAccumulateSteps == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter, so getRoot and rootMatchRunMap
      // return the same object.
      return new ActivityMatchRunMapBinding((ConstraintLayout) rootView, btnExit, btnFocusMe,
          btnGoon, btnLock, btnPause, btnQr, btnStartDirectly, btnStopRun, frameCountDown,
          framePause, gpsIntensityView, linearGPS, linearPaused, linearRunMapBottom, mapView,
          rootMatchRunMap, txtCountDown, txtDataSource, txtDistance, txtSpeed, txtTimeUsed,
          txtTotalStep, viewProgressStop, viewProgressUnlock,
          btnShowFollow, btnAllPlayer, txtActivityIntensity, btnStartRun, txtTimer, container, unlockProgress, imgCountdownBg, btnCountdown, txtAccumulateSteps);
    }
    // getResourceName returns the full package:type/entry form of the id that failed, and it
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message ends with that resource name, not a null
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
