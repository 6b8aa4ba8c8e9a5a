/*
 * Binds the activity_sai_shi_detail layout to typed fields: fifteen required children under a root
 * LinearLayout, among them two ViewPager2 pagers, two BannerIndicatorView views, a TabLayout, a
 * RecyclerView and a SmartRefreshLayout. inflate builds the tree, using the parent only for layout
 * params, attaches it by hand when asked, and then calls bind. bind finds the fifteen views one by
 * one in a fixed order, stops at the first missing one and throws with its resource name. Only
 * when all are found does it call the private constructor. Nothing here wires views together: the
 * pagers, tabs and indicators are handed to the caller as found.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.BannerIndicatorView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySaiShiDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * BannerIndicatorView is the project's own widget class from cn.ixvoro.ixvaren.widget, so a
   * layout element under this id must be that class.
   */
  @NonNull
  public final BannerIndicatorView bannerNumber;

  @NonNull
  public final BannerIndicatorView btnBannerNumber;

  @NonNull
  public final ViewPager2 btnPager;

  /**
   * bind assigns the found view to this type without a check, so a view of another class under
   * this id throws ClassCastException in bind.
   */
  @NonNull
  public final NestedScrollView contentNestedScrollView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivRanking;

  /**
   * Declared as ShapeLinearLayout, not LinearLayout, so the layout element must be that class or a
   * subclass of it.
   */
  @NonNull
  public final ShapeLinearLayout linBtns;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final ViewPager2 pagerMatchInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView saiShiName;

  @NonNull
  public final TextView saiShiShiJian;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleBar title;

  /**
   * Parameter order follows the lookup order in bind, with the root first and the fifteen children
   * after it.
   */
  private ActivitySaiShiDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BannerIndicatorView bannerNumber, @NonNull BannerIndicatorView btnBannerNumber,
      @NonNull ViewPager2 btnPager, @NonNull NestedScrollView contentNestedScrollView,
      @NonNull ImageView image, @NonNull ImageView ivRanking, @NonNull ShapeLinearLayout linBtns,
      @NonNull LinearLayout linTitle, @NonNull ViewPager2 pagerMatchInfo,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView saiShiName, @NonNull TextView saiShiShiJian, @NonNull TabLayout tabs,
      @NonNull TitleBar title) {
    this.rootView = rootView;
    this.bannerNumber = bannerNumber;
    this.btnBannerNumber = btnBannerNumber;
    this.btnPager = btnPager;
    this.contentNestedScrollView = contentNestedScrollView;
    this.image = image;
    this.ivRanking = ivRanking;
    this.linBtns = linBtns;
    this.linTitle = linTitle;
    this.pagerMatchInfo = pagerMatchInfo;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.saiShiName = saiShiName;
    this.saiShiShiJian = saiShiShiJian;
    this.tabs = tabs;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaiShiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the root element in XML are not applied, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaiShiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; attaching is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_sai_shi_detail, parent, false);
    // A null parent with attachToParent true makes the next call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaiShiDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A missing view breaks out with id still holding its id, and views after it are not searched,
    // so if both tabs and title are absent only tabs is reported.
    missingId: {
      id = R.id.bannerNumber;
      BannerIndicatorView bannerNumber = ViewBindings.findChildViewById(rootView, id);
      if (bannerNumber == null) {
        break missingId;
      }

      id = R.id.btnBannerNumber;
      BannerIndicatorView btnBannerNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerNumber == null) {
        break missingId;
      }

      id = R.id.btnPager;
      ViewPager2 btnPager = ViewBindings.findChildViewById(rootView, id);
      if (btnPager == null) {
        break missingId;
      }

      id = R.id.contentNestedScrollView;
      NestedScrollView contentNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentNestedScrollView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivRanking;
      ImageView ivRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivRanking == null) {
        break missingId;
      }

      id = R.id.linBtns;
      ShapeLinearLayout linBtns = ViewBindings.findChildViewById(rootView, id);
      if (linBtns == null) {
        break missingId;
      }

      id = R.id.linTitle;
      LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.pagerMatchInfo;
      ViewPager2 pagerMatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (pagerMatchInfo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.saiShiName;
      TextView saiShiName = ViewBindings.findChildViewById(rootView, id);
      if (saiShiName == null) {
        break missingId;
      }

      id = R.id.saiShiShiJian;
      TextView saiShiShiJian = ViewBindings.findChildViewById(rootView, id);
      if (saiShiShiJian == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The id title is also used by ActivityRunSettingBinding; resource ids are per name, not per
      // layout, so each binding resolves it within its own tree.
      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout,
      // even after all fifteen lookups succeeded.
      return new ActivitySaiShiDetailBinding((LinearLayout) rootView, bannerNumber, btnBannerNumber,
          btnPager, contentNestedScrollView, image, ivRanking, linBtns, linTitle, pagerMatchInfo,
          recyclerView, refreshLayout, saiShiName, saiShiShiJian, tabs, title);
    }
    // getResourceName returns the full package:type/entry form of the id, which becomes the tail
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
