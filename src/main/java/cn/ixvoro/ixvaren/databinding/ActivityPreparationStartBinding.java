/*
 * Holds typed references to the views of the activity_preparation_start layout so callers do not
 * repeat id lookups. inflate builds the view tree, attaches it to a parent if asked, and hands the
 * root to bind; bind can also be called on a tree inflated elsewhere. bind resolves thirty-one
 * child views by id in a fixed order. It either builds the binding from all of them or throws for
 * the first one it cannot find. The constructor only stores what it is given, and getRoot returns
 * the ConstraintLayout the tree was bound from.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixvoro.ixvaren.widget.GPSIntensityView;
import cn.ixvoro.ixvaren.widget.ProgressView;

import com.hjq.bar.TitleBar;
import com.bravedex.ixvaren.R;

/**
 * Every view field is final and assigned once in the constructor, so a binding never changes which
 * views it points at after bind returns.
 */
public final class ActivityPreparationStartBinding implements ViewBinding {
  /**
   * bind casts the inflated root to ConstraintLayout, so the layout's outermost element must be
   * one or the cast throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView allGround;

  @NonNull
  public final ImageView diTuLayout;

  @NonNull
  public final FrameLayout flSos;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final GPSIntensityView gpsView;

  /**
   * Guidelines are looked up like any other view, so removing one from the layout makes bind throw
   * even if no code reads the field.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final TextView height;

  @NonNull
  public final ImageView ivGps;

  @NonNull
  public final ImageView ivMoblie;

  @NonNull
  public final ImageView ivSos;

  @NonNull
  public final TextView jingduweidu;

  @NonNull
  public final TextView jurisdictionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noText;

  /**
   * pagerMatchInfo and matchInfoPager are bound from two different ids, R.id.pagerMatchInfo and
   * R.id.matchInfoPager, so the layout has to contain both pagers.
   */
  @NonNull
  public final ViewPager2 pagerMatchInfo;

  @NonNull
  public final TextView time;

  /**
   * Resolved through com.dortaza.net.R.id.title, while titleBar below uses the app's
   * R.id.titleBar; both must be present for bind to succeed.
   */
  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvGps;

  @NonNull
  public final TextView tvGpsview;

  @NonNull
  public final ProgressView viewProgress;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final TextView longitudeLatitudeText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final ViewPager2 matchInfoPager;

  /**
   * Takes the views in the same order bind passes them; since many parameters share a type,
   * swapping two TextViews here would compile and silently bind the wrong view.
   */
  public ActivityPreparationStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView allGround, @NonNull ImageView diTuLayout, @NonNull FrameLayout flSos,
      @NonNull TextView gameNameText, @NonNull GPSIntensityView gpsView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull TextView height, @NonNull ImageView ivGps, @NonNull ImageView ivMoblie,
      @NonNull ImageView ivSos, @NonNull TextView jingduweidu, @NonNull TextView jurisdictionText,
      @NonNull TextView nameText, @NonNull TextView noText, @NonNull ViewPager2 pagerMatchInfo,
      @NonNull TextView time, @NonNull TitleBar title, @NonNull TextView tvGps,
      @NonNull TextView tvGpsview, @NonNull ProgressView viewProgress,
      @NonNull TitleBar titleBar,
      @NonNull Button stopButton,
      @NonNull TextView longitudeLatitudeText,
      @NonNull TextView timeText,
      @NonNull TextView heightText,
      @NonNull ViewPager2 matchInfoPager) {
    this.rootView = rootView;
    this.allGround = allGround;
    this.diTuLayout = diTuLayout;
    this.flSos = flSos;
    this.gameNameText = gameNameText;
    this.gpsView = gpsView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.height = height;
    this.ivGps = ivGps;
    this.ivMoblie = ivMoblie;
    this.ivSos = ivSos;
    this.jingduweidu = jingduweidu;
    this.jurisdictionText = jurisdictionText;
    this.nameText = nameText;
    this.noText = noText;
    this.pagerMatchInfo = pagerMatchInfo;
    this.time = time;
    this.title = title;
    this.tvGps = tvGps;
    this.tvGpsview = tvGpsview;
    this.viewProgress = viewProgress;
    this.titleBar = titleBar;
    this.stopButton = stopButton;
    this.longitudeLatitudeText = longitudeLatitudeText;
    this.timeText = timeText;
    this.heightText = heightText;
    this.matchInfoPager = matchInfoPager;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the root detached for the caller to place.
   */
  @NonNull
  public static ActivityPreparationStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityPreparationStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater only uses parent to build matching
    // layout params; attaching is done by hand below so that bind still receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_preparation_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not just one from inflate; rootView must be the layout's
   * ConstraintLayout root, and its children are searched for each id.
   */
  @NonNull
  public static ActivityPreparationStartBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw, with id
    // still holding the last id tried, which is the missing one. The label and the later local
    // variable share the name missingId without clashing, as Java keeps labels and variables in
    // separate namespaces.
    missingId: {
      id = R.id.all_ground;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches, which is what each check below tests.
      ImageView allGround = ViewBindings.findChildViewById(rootView, id);
      if (allGround == null) {
        break missingId;
      }

      id = R.id.diTuLayout;
      ImageView diTuLayout = ViewBindings.findChildViewById(rootView, id);
      if (diTuLayout == null) {
        break missingId;
      }

      id = R.id.fl_sos;
      FrameLayout flSos = ViewBindings.findChildViewById(rootView, id);
      if (flSos == null) {
        break missingId;
      }

      id = R.id.gameNameText;
      TextView gameNameText = ViewBindings.findChildViewById(rootView, id);
      if (gameNameText == null) {
        break missingId;
      }

      id = R.id.gpsView;
      GPSIntensityView gpsView = ViewBindings.findChildViewById(rootView, id);
      if (gpsView == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.iv_gps;
      ImageView ivGps = ViewBindings.findChildViewById(rootView, id);
      if (ivGps == null) {
        break missingId;
      }

      id = R.id.iv_moblie;
      ImageView ivMoblie = ViewBindings.findChildViewById(rootView, id);
      if (ivMoblie == null) {
        break missingId;
      }

      id = R.id.iv_sos;
      ImageView ivSos = ViewBindings.findChildViewById(rootView, id);
      if (ivSos == null) {
        break missingId;
      }

      id = R.id.jingduweidu;
      TextView jingduweidu = ViewBindings.findChildViewById(rootView, id);
      if (jingduweidu == null) {
        break missingId;
      }

      id = R.id.jurisdictionText;
      TextView jurisdictionText = ViewBindings.findChildViewById(rootView, id);
      if (jurisdictionText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.noText;
      TextView noText = ViewBindings.findChildViewById(rootView, id);
      if (noText == null) {
        break missingId;
      }

      id = R.id.pagerMatchInfo;
      ViewPager2 pagerMatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (pagerMatchInfo == null) {
        break missingId;
      }

      // The time and title ids come from com.dortaza.net.R, not the app's own R. Renaming them in
      // that module changes this lookup.
      id = com.dortaza.net.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.dortaza.net.R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_gps;
      TextView tvGps = ViewBindings.findChildViewById(rootView, id);
      if (tvGps == null) {
        break missingId;
      }

      id = R.id.tv_gpsview;
      TextView tvGpsview = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsview == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressView viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.stopButton;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.longitudeLatitudeText;
      TextView longitudeLatitudeText = ViewBindings.findChildViewById(rootView, id);
      if (longitudeLatitudeText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.heightText;
      TextView heightText = ViewBindings.findChildViewById(rootView, id);
      if (heightText == null) {
        break missingId;
      }

      id = R.id.matchInfoPager;
      ViewPager2 matchInfoPager = ViewBindings.findChildViewById(rootView, id);
      if (matchInfoPager == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned non-null; the argument order must match
      // the constructor's parameter list exactly.
      return new ActivityPreparationStartBinding((ConstraintLayout) rootView, allGround, diTuLayout,
          flSos, gameNameText, gpsView, guideline1, guideline2, guideline3, guideline4, guideline5,
          guideline6, height, ivGps, ivMoblie, ivSos, jingduweidu, jurisdictionText, nameText,
          noText, pagerMatchInfo, time, title, tvGps, tvGpsview, viewProgress,
          titleBar, stopButton, longitudeLatitudeText, timeText, heightText, matchInfoPager);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view; an absent stopButton, for example, is reported by its full resource name rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
