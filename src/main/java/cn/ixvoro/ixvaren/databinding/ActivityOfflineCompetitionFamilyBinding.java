/*
 * Binds the activity_offline_competition_family layout to typed fields, using the same flow as
 * ActivityOfflineCompetitionBinding. Here there are 32 required views: besides the shared set, it
 * needs a ShapeTextView tvGameEnd and the TextViews tvTitleMain and tvTitleSub. Either inflate
 * overload inflates this layout and calls bind, and bind may also be used on an existing tree.
 * bind resolves every ID in a fixed order and returns an instance only when all are present.
 * Otherwise it throws with the resource name of the first ID that failed.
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

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityOfflineCompetitionFamilyBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout. getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned once from bind's lookups. Since construction happens only
   * after every lookup returned non-null, a built instance never holds a null field.
   */
  @NonNull
  public final ImageButton btnLowPowerLocation;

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

  @NonNull
  public final ImageView ivOver;

  @NonNull
  public final ImageView ivOver2;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final LinearLayout navView;

  @NonNull
  public final RelativeLayout over;

  @NonNull
  public final RelativeLayout over2;

  @NonNull
  public final RelativeLayout relStar;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlMask;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleBar titleBarClockIn;

  /**
   * Declared as ShapeTextView, so the view under tvGameEnd must be of that class or a subclass. A
   * plain TextView with that ID would make the cast in bind fail.
   */
  @NonNull
  public final ShapeTextView tvGameEnd;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitleMain;

  @NonNull
  public final TextView tvTitleSub;

  @NonNull
  public final ProgressView viewProgress;

  @NonNull
  public final ProgressView viewProgress2;

  @NonNull
  public final ViewPager2 viewpageContent;

  /**
   * Only bind calls this constructor. With 32 views, many of the same type, the argument list in
   * bind must match this parameter order exactly, because a swap between two TextViews or two
   * RelativeLayouts would still compile and bind the wrong views.
   */
  private ActivityOfflineCompetitionFamilyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnLowPowerLocation, @NonNull CoordinatorLayout drawer,
      @NonNull LinearLayout drawerBody, @NonNull RelativeLayout drawerContent,
      @NonNull RelativeLayout drawerHandle, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivFifth, @NonNull ImageView ivFirst, @NonNull ImageView ivFourth,
      @NonNull ImageView ivOver, @NonNull ImageView ivOver2, @NonNull ImageView ivSecond,
      @NonNull ImageView ivStart, @NonNull ImageView ivThird, @NonNull LinearLayout navView,
      @NonNull RelativeLayout over, @NonNull RelativeLayout over2, @NonNull RelativeLayout relStar,
      @NonNull RelativeLayout rl, @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlMask,
      @NonNull RelativeLayout rlTop, @NonNull TabLayout tabs, @NonNull TitleBar titleBarClockIn,
      @NonNull ShapeTextView tvGameEnd, @NonNull TextView tvNum, @NonNull TextView tvStart,
      @NonNull TextView tvTitleMain, @NonNull TextView tvTitleSub, @NonNull ProgressView viewProgress,
      @NonNull ProgressView viewProgress2, @NonNull ViewPager2 viewpageContent) {
    this.rootView = rootView;
    this.btnLowPowerLocation = btnLowPowerLocation;
    this.drawer = drawer;
    this.drawerBody = drawerBody;
    this.drawerContent = drawerContent;
    this.drawerHandle = drawerHandle;
    this.frameLayout = frameLayout;
    this.ivFifth = ivFifth;
    this.ivFirst = ivFirst;
    this.ivFourth = ivFourth;
    this.ivOver = ivOver;
    this.ivOver2 = ivOver2;
    this.ivSecond = ivSecond;
    this.ivStart = ivStart;
    this.ivThird = ivThird;
    this.navView = navView;
    this.over = over;
    this.over2 = over2;
    this.relStar = relStar;
    this.rl = rl;
    this.rlBottom = rlBottom;
    this.rlMask = rlMask;
    this.rlTop = rlTop;
    this.tabs = tabs;
    this.titleBarClockIn = titleBarClockIn;
    this.tvGameEnd = tvGameEnd;
    this.tvNum = tvNum;
    this.tvStart = tvStart;
    this.tvTitleMain = tvTitleMain;
    this.tvTitleSub = tvTitleSub;
    this.viewProgress = viewProgress;
    this.viewProgress2 = viewProgress2;
    this.viewpageContent = viewpageContent;
  }

  /**
   * Returns the root as RelativeLayout, the narrower type allowed by the ViewBinding contract.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no ViewGroup to resolve against
   * and are not applied.
   */
  @NonNull
  public static ActivityOfflineCompetitionFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineCompetitionFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for LayoutParams while attachToRoot stays false. Attaching is left to
    // the explicit addView below, so the root is added once at most. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_offline_competition_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after any attachment, so a layout that lacks one of the required IDs throws
    // after the root is already in parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these IDs. The final cast to RelativeLayout happens
   * only after all lookups pass, so a non-RelativeLayout root fails with ClassCastException
   * instead of the missing-view message. Each generic lookup result is cast to its local's type,
   * so a wrong class under a correct ID also fails with ClassCastException.
   */
  @NonNull
  public static ActivityOfflineCompetitionFamilyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // A failed check breaks out of the block, skipping the return, and reaches the throw with id
    // set to the ID just tried. Because lookups run in this order, if both drawer and tvTitleSub
    // were absent only drawer would be named.
    missingId: {
      id = R.id.btnLowPowerLocation;
      ImageButton btnLowPowerLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLowPowerLocation == null) {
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
      ImageView ivOver = ViewBindings.findChildViewById(rootView, id);
      if (ivOver == null) {
        break missingId;
      }

      id = R.id.iv_over2;
      ImageView ivOver2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOver2 == null) {
        break missingId;
      }

      id = R.id.iv_second;
      ImageView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_third;
      ImageView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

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

      id = R.id.over2;
      RelativeLayout over2 = ViewBindings.findChildViewById(rootView, id);
      if (over2 == null) {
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

      id = R.id.rl_mask;
      RelativeLayout rlMask = ViewBindings.findChildViewById(rootView, id);
      if (rlMask == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.titleBarClockIn;
      TitleBar titleBarClockIn = ViewBindings.findChildViewById(rootView, id);
      if (titleBarClockIn == null) {
        break missingId;
      }

      // tvGameEnd, tvTitleMain and tvTitleSub are required here like every other ID, so this
      // layout must contain all three or bind throws.
      id = R.id.tvGameEnd;
      ShapeTextView tvGameEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvGameEnd == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // tvTitleMain and tvTitleSub are both plain TextViews. Their relative order here decides
      // which is reported when both are absent.
      id = R.id.tvTitleMain;
      TextView tvTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMain == null) {
        break missingId;
      }

      id = R.id.tvTitleSub;
      TextView tvTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSub == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressView viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.viewProgress2;
      ProgressView viewProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress2 == null) {
        break missingId;
      }

      id = R.id.viewpage_content;
      ViewPager2 viewpageContent = ViewBindings.findChildViewById(rootView, id);
      if (viewpageContent == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned views. The arguments line up one for one with
      // the constructor's parameters.
      return new ActivityOfflineCompetitionFamilyBinding((RelativeLayout) rootView,
          btnLowPowerLocation, drawer, drawerBody, drawerContent, drawerHandle, frameLayout,
          ivFifth, ivFirst, ivFourth, ivOver, ivOver2, ivSecond, ivStart, ivThird, navView, over,
          over2, relStar, rl, rlBottom, rlMask, rlTop, tabs, titleBarClockIn, tvGameEnd, tvNum,
          tvStart, tvTitleMain, tvTitleSub, viewProgress, viewProgress2, viewpageContent);
    }
    // For example, if tvTitleSub were absent, this gives "cn.ixvoro.ixvaren:id/tvTitleSub".
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the integer ID, so the absent view can be
    // located by name in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
