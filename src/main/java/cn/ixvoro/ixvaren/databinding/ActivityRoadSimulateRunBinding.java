/*
 * Holds typed references to the views of the road simulate run layout, so callers reach them
 * without their own findViewById calls. A caller gets an instance from either inflate overload,
 * which inflates R.layout.activity_road_simulate_run and passes the result to bind. A caller can
 * also call bind directly on a view that already holds that layout. bind resolves every required
 * child by ID in a fixed order and only then runs the private constructor, so a returned binding
 * never has a null field. If a child is absent, no binding is returned and bind throws an
 * exception naming the first missing ID.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.ProgressView;

import com.hjq.bar.TitleBar;

/**
 * Every view reference is final and is set once, when bind succeeds, so a binding stays tied to
 * the one view hierarchy it was made from.
 */
public final class ActivityRoadSimulateRunBinding implements ViewBinding {
  /**
   * This is the same object as the public main field; getRoot exposes it with its RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAllowBgRunHint;

  @NonNull
  public final CoordinatorLayout drawer;

  @NonNull
  public final LinearLayout drawerBody;

  @NonNull
  public final RelativeLayout drawerContent;

  @NonNull
  public final RelativeLayout drawerHandle;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivFifth;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivFourth;

  /**
   * Declared as a RelativeLayout rather than an ImageView, so bind fails with a ClassCastException
   * if the view under this ID is of another class.
   */
  @NonNull
  public final RelativeLayout ivOver;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final LinearLayout linearAllowBgRun;

  /**
   * Not looked up by ID: bind fills it by casting rootView itself, so this field and getRoot
   * return the same view.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout navView;

  @NonNull
  public final RelativeLayout over;

  @NonNull
  public final RelativeLayout relStar;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TitleBar titleBarClockIn;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRecord;

  /**
   * Typed as a RelativeLayout, so only container and View methods are available through this
   * field.
   */
  @NonNull
  public final RelativeLayout tvStart;

  @NonNull
  public final TextView txtAllowBgRun;

  /**
   * Uses the app's own ProgressView class; for bind to succeed, the layout must declare that
   * class, or a subclass, under this ID.
   */
  @NonNull
  public final ProgressView viewProgres;

  @NonNull
  public final ViewPager2 viewpageContent;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already been checked for null.
   */
  private ActivityRoadSimulateRunBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAllowBgRunHint, @NonNull CoordinatorLayout drawer,
      @NonNull LinearLayout drawerBody, @NonNull RelativeLayout drawerContent,
      @NonNull RelativeLayout drawerHandle, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivFifth, @NonNull ImageView ivFirst, @NonNull ImageView ivFourth,
      @NonNull RelativeLayout ivOver, @NonNull ImageView ivSecond, @NonNull ImageView ivThird,
      @NonNull LinearLayout linearAllowBgRun, @NonNull RelativeLayout main,
      @NonNull LinearLayout navView, @NonNull RelativeLayout over, @NonNull RelativeLayout relStar,
      @NonNull RelativeLayout rl, @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlTop,
      @NonNull TitleBar titleBarClockIn, @NonNull TextView tvNum, @NonNull TextView tvRecord,
      @NonNull RelativeLayout tvStart, @NonNull TextView txtAllowBgRun,
      @NonNull ProgressView viewProgres, @NonNull ViewPager2 viewpageContent) {
    this.rootView = rootView;
    this.btnAllowBgRunHint = btnAllowBgRunHint;
    this.drawer = drawer;
    this.drawerBody = drawerBody;
    this.drawerContent = drawerContent;
    this.drawerHandle = drawerHandle;
    this.frameLayout = frameLayout;
    this.ivFifth = ivFifth;
    this.ivFirst = ivFirst;
    this.ivFourth = ivFourth;
    this.ivOver = ivOver;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.linearAllowBgRun = linearAllowBgRun;
    this.main = main;
    this.navView = navView;
    this.over = over;
    this.relStar = relStar;
    this.rl = rl;
    this.rlBottom = rlBottom;
    this.rlTop = rlTop;
    this.titleBarClockIn = titleBarClockIn;
    this.tvNum = tvNum;
    this.tvRecord = tvRecord;
    this.tvStart = tvStart;
    this.txtAllowBgRun = txtAllowBgRun;
    this.viewProgres = viewProgres;
    this.viewpageContent = viewpageContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoadSimulateRunBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container, and
    // the caller must place the returned root on screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoadSimulateRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true, because LayoutInflater.inflate
    // returns the parent instead of the new view when it attaches, and bind needs the layout's own
    // root. Passing parent still lets its LayoutParams type apply to the root.
    View root = inflater.inflate(R.layout.activity_road_simulate_run, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it;
    // with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child view reaches the caller as the exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static ActivityRoadSimulateRunBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends the search and is reported.
    int id;
    // Each failed lookup uses break to leave this labeled block, which skips the return and falls
    // through to the throw below, with id still holding the ID that failed.
    missingId: {
      // IDs are checked in field-name order, so when both tv_num and viewProgres are absent,
      // tv_num is found missing first and is the only one reported.
      id = R.id.btnAllowBgRunHint;
      ImageButton btnAllowBgRunHint = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowBgRunHint == null) {
        break missingId;
      }

      id = R.id.drawer;
      CoordinatorLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.drawerBody;
      LinearLayout drawerBody = ViewBindings.findChildViewById(rootView, id);
      if (drawerBody == null) {
        break missingId;
      }

      id = R.id.drawerContent;
      RelativeLayout drawerContent = ViewBindings.findChildViewById(rootView, id);
      if (drawerContent == null) {
        break missingId;
      }

      id = R.id.drawerHandle;
      RelativeLayout drawerHandle = ViewBindings.findChildViewById(rootView, id);
      if (drawerHandle == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_fifth;
      ImageView ivFifth = ViewBindings.findChildViewById(rootView, id);
      if (ivFifth == null) {
        break missingId;
      }

      id = R.id.iv_first;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_fourth;
      ImageView ivFourth = ViewBindings.findChildViewById(rootView, id);
      if (ivFourth == null) {
        break missingId;
      }

      id = R.id.iv_over;
      RelativeLayout ivOver = ViewBindings.findChildViewById(rootView, id);
      if (ivOver == null) {
        break missingId;
      }

      id = R.id.iv_second;
      ImageView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.iv_third;
      ImageView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

      id = R.id.linearAllowBgRun;
      LinearLayout linearAllowBgRun = ViewBindings.findChildViewById(rootView, id);
      if (linearAllowBgRun == null) {
        break missingId;
      }

      // The root is the main view, so it is cast rather than searched for, and id is not updated.
      // A root that is not a RelativeLayout therefore fails here with a ClassCastException, not
      // the missing-view message.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.navView;
      LinearLayout navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.over;
      RelativeLayout over = ViewBindings.findChildViewById(rootView, id);
      if (over == null) {
        break missingId;
      }

      id = R.id.relStar;
      RelativeLayout relStar = ViewBindings.findChildViewById(rootView, id);
      if (relStar == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.titleBarClockIn;
      TitleBar titleBarClockIn = ViewBindings.findChildViewById(rootView, id);
      if (titleBarClockIn == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_start;
      RelativeLayout tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.txtAllowBgRun;
      TextView txtAllowBgRun = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowBgRun == null) {
        break missingId;
      }

      id = R.id.viewProgres;
      ProgressView viewProgres = ViewBindings.findChildViewById(rootView, id);
      if (viewProgres == null) {
        break missingId;
      }

      id = R.id.viewpage_content;
      ViewPager2 viewpageContent = ViewBindings.findChildViewById(rootView, id);
      if (viewpageContent == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is passed twice, once as the private
      // root and once as main.
      return new ActivityRoadSimulateRunBinding((RelativeLayout) rootView, btnAllowBgRunHint,
          drawer, drawerBody, drawerContent, drawerHandle, frameLayout, ivFifth, ivFirst, ivFourth,
          ivOver, ivSecond, ivThird, linearAllowBgRun, main, navView, over, relStar, rl, rlBottom,
          rlTop, titleBarClockIn, tvNum, tvRecord, tvStart, txtAllowBgRun, viewProgres,
          viewpageContent);
    }
    // getResourceName returns the package:type/entry form, for example
    // "cn.ixvoro.ixvaren:id/drawer". The message therefore names the exact view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
