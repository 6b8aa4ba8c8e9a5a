/*
 * Gives typed access to the views of the activity_offline_competition layout without repeated
 * findViewById calls. Both inflate overloads inflate that layout and end in bind, and bind can
 * also be called on a tree that is already inflated. bind looks up 29 required views under the
 * root in a fixed order. Only when every one is found does it build the object through the private
 * constructor; otherwise it throws, naming the first ID it could not find. All references are
 * final, so they never change after construction.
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

public final class ActivityOfflineCompetitionBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same view bind received, so getRoot hands back exactly what was
   * inflated or passed in.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the view bind found for the corresponding ID. Because bind
   * throws before construction whenever a lookup returns null, none of these fields is ever null
   * on a built instance.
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

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final ProgressView viewProgress;

  @NonNull
  public final ProgressView viewProgress2;

  @NonNull
  public final ViewPager2 viewpageContent;

  /**
   * Private so that bind is the only way to build an instance, which is what guarantees the
   * non-null fields. The parameter order must stay in step with the argument list in bind: many
   * parameters share a type, such as over and over2, so a swap would still compile.
   */
  private ActivityOfflineCompetitionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnLowPowerLocation, @NonNull CoordinatorLayout drawer,
      @NonNull LinearLayout drawerBody, @NonNull RelativeLayout drawerContent,
      @NonNull RelativeLayout drawerHandle, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivFifth, @NonNull ImageView ivFirst, @NonNull ImageView ivFourth,
      @NonNull ImageView ivOver, @NonNull ImageView ivOver2, @NonNull ImageView ivSecond,
      @NonNull ImageView ivStart, @NonNull ImageView ivThird, @NonNull LinearLayout navView,
      @NonNull RelativeLayout over, @NonNull RelativeLayout over2, @NonNull RelativeLayout relStar,
      @NonNull RelativeLayout rl, @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlMask,
      @NonNull RelativeLayout rlTop, @NonNull TabLayout tabs, @NonNull TitleBar titleBarClockIn,
      @NonNull TextView tvNum, @NonNull TextView tvStart, @NonNull ProgressView viewProgress,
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
    this.tvNum = tvNum;
    this.tvStart = tvStart;
    this.viewProgress = viewProgress;
    this.viewProgress2 = viewProgress2;
    this.viewpageContent = viewpageContent;
  }

  /**
   * Returns the RelativeLayout that bind cast its argument to, meeting the ViewBinding contract
   * with a narrower return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build layout parameters from, so the root
   * element's layout_ attributes are not applied. Use the three-argument form when the parent is
   * known.
   */
  @NonNull
  public static ActivityOfflineCompetitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineCompetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's LayoutParams, while attachToRoot
    // stays false so the root is added at most once, by the addView call below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_offline_competition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, but once every lookup succeeds it casts it to RelativeLayout. A root of
   * another type therefore fails with ClassCastException, not the missing-view message. Each
   * lookup searches the views inside rootView, and the generic result is cast to the local's
   * declared type. A view with the right ID but a different class also fails with
   * ClassCastException.
   */
  @NonNull
  public static ActivityOfflineCompetitionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, skipping the
    // return, with id still holding the ID that failed. Lookups run in this order, so if both
    // drawer and tabs were absent, only drawer would be reported.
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

      // iv_over and iv_over2 are separate required IDs, and each must exist on its own. Their
      // order here only decides which name is reported when both are absent.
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

      // Reached only when all 29 lookups returned non-null views. The arguments follow the
      // constructor's parameter order one for one.
      return new ActivityOfflineCompetitionBinding((RelativeLayout) rootView, btnLowPowerLocation,
          drawer, drawerBody, drawerContent, drawerHandle, frameLayout, ivFifth, ivFirst, ivFourth,
          ivOver, ivOver2, ivSecond, ivStart, ivThird, navView, over, over2, relStar, rl, rlBottom,
          rlMask, rlTop, tabs, titleBarClockIn, tvNum, tvStart, viewProgress, viewProgress2,
          viewpageContent);
    }
    // getResourceName gives the "package:type/entry" form, e.g. "cn.ixvoro.ixvaren:id/drawer"
    // when the drawer lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer ID, so the failing view
    // can be located by name in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
