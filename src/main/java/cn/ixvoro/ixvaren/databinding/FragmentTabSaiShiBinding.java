/*
 * Gives typed access to the views of the fragment_tab_sai_shi layout, whose root is a
 * RelativeLayout. The inflate overloads inflate the layout and hand the root to bind. bind looks
 * up twenty required views by id, in a fixed order, and only then builds the binding through the
 * private constructor. The bound views include platform widgets, several RecyclerViews, a
 * TabLayout, a SmartRefreshLayout, a Banner and the project's BannerIndicatorView. All fields are
 * final and set once, so each binding belongs to exactly one inflated tree.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.BannerIndicatorView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentTabSaiShiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final BannerIndicatorView bannerNumber;

  /**
   * Declared as TextView, so only TextView methods apply to it whatever its id suggests.
   */
  @NonNull
  public final TextView editTextView;

  @NonNull
  public final LinearLayout llEvents;

  @NonNull
  public final FrameLayout mySaiShiLayout;

  @NonNull
  public final LinearLayout mySaiShiNoData;

  /**
   * Declared as LinearLayout, not a TextView, so text calls cannot be made on it directly; its
   * children have to be reached through the layout.
   */
  @NonNull
  public final LinearLayout mySaiShiQuanBuText;

  @NonNull
  public final RecyclerView mySaiShiRecyclerView;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView saiShiQuanBuText;

  @NonNull
  public final RecyclerView saiShiRecyclerView;

  @NonNull
  public final RelativeLayout tiXingLayout;

  /**
   * Typed as ShapeTextView, so the view at txtUnreadMsgCount in the layout must be that class or a
   * subclass of it.
   */
  @NonNull
  public final ShapeTextView txtUnreadMsgCount;

  @NonNull
  public final TextView xianShangSaiText;

  @NonNull
  public final TextView xianXiaSaiText;

  @NonNull
  public final TextView zhaoPianQuanBuText;

  @NonNull
  public final RecyclerView zhiBoRecyclerView;

  @NonNull
  public final TabLayout zhiBoTabs;

  /**
   * Private so the only way to get an instance is bind, which has already verified that none of
   * the twenty views is null.
   */
  private FragmentTabSaiShiBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull BannerIndicatorView bannerNumber, @NonNull TextView editTextView,
      @NonNull LinearLayout llEvents, @NonNull FrameLayout mySaiShiLayout,
      @NonNull LinearLayout mySaiShiNoData, @NonNull LinearLayout mySaiShiQuanBuText,
      @NonNull RecyclerView mySaiShiRecyclerView, @NonNull TextView noDataText,
      @NonNull RecyclerView photoRecyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView saiShiQuanBuText, @NonNull RecyclerView saiShiRecyclerView,
      @NonNull RelativeLayout tiXingLayout, @NonNull ShapeTextView txtUnreadMsgCount,
      @NonNull TextView xianShangSaiText, @NonNull TextView xianXiaSaiText,
      @NonNull TextView zhaoPianQuanBuText, @NonNull RecyclerView zhiBoRecyclerView,
      @NonNull TabLayout zhiBoTabs) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerNumber = bannerNumber;
    this.editTextView = editTextView;
    this.llEvents = llEvents;
    this.mySaiShiLayout = mySaiShiLayout;
    this.mySaiShiNoData = mySaiShiNoData;
    this.mySaiShiQuanBuText = mySaiShiQuanBuText;
    this.mySaiShiRecyclerView = mySaiShiRecyclerView;
    this.noDataText = noDataText;
    this.photoRecyclerView = photoRecyclerView;
    this.refreshLayout = refreshLayout;
    this.saiShiQuanBuText = saiShiQuanBuText;
    this.saiShiRecyclerView = saiShiRecyclerView;
    this.tiXingLayout = tiXingLayout;
    this.txtUnreadMsgCount = txtUnreadMsgCount;
    this.xianShangSaiText = xianShangSaiText;
    this.xianXiaSaiText = xianXiaSaiText;
    this.zhaoPianQuanBuText = zhaoPianQuanBuText;
    this.zhiBoRecyclerView = zhiBoRecyclerView;
    this.zhiBoTabs = zhiBoTabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the View return type of ViewBinding to RelativeLayout, matching the cast made in
    // bind.
    return rootView;
  }

  @NonNull
  public static FragmentTabSaiShiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root's layout_ attributes are not applied until a
    // parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabSaiShiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params; inflating with attachToRoot
    // false makes the inflater return the new root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_tab_sai_shi, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, so callers must supply a parent when
      // asking to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabSaiShiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById returns a generic type, so the declared local type acts as a cast; a
      // different view class at R.id.banner throws ClassCastException instead of taking the
      // missing-id path.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerNumber;
      BannerIndicatorView bannerNumber = ViewBindings.findChildViewById(rootView, id);
      if (bannerNumber == null) {
        break missingId;
      }

      id = R.id.editTextView;
      TextView editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.llEvents;
      LinearLayout llEvents = ViewBindings.findChildViewById(rootView, id);
      if (llEvents == null) {
        break missingId;
      }

      id = R.id.mySaiShiLayout;
      FrameLayout mySaiShiLayout = ViewBindings.findChildViewById(rootView, id);
      if (mySaiShiLayout == null) {
        break missingId;
      }

      id = R.id.mySaiShiNoData;
      LinearLayout mySaiShiNoData = ViewBindings.findChildViewById(rootView, id);
      if (mySaiShiNoData == null) {
        break missingId;
      }

      id = R.id.mySaiShiQuanBuText;
      LinearLayout mySaiShiQuanBuText = ViewBindings.findChildViewById(rootView, id);
      if (mySaiShiQuanBuText == null) {
        break missingId;
      }

      id = R.id.mySaiShiRecyclerView;
      RecyclerView mySaiShiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mySaiShiRecyclerView == null) {
        break missingId;
      }

      id = R.id.noDataText;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.photoRecyclerView;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The lookup searches every descendant of the root's children, not only direct children.
      // With duplicate ids, the first match in child order wins.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.saiShiQuanBuText;
      TextView saiShiQuanBuText = ViewBindings.findChildViewById(rootView, id);
      if (saiShiQuanBuText == null) {
        break missingId;
      }

      id = R.id.saiShiRecyclerView;
      RecyclerView saiShiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (saiShiRecyclerView == null) {
        break missingId;
      }

      id = R.id.tiXingLayout;
      RelativeLayout tiXingLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiXingLayout == null) {
        break missingId;
      }

      id = R.id.txtUnreadMsgCount;
      ShapeTextView txtUnreadMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadMsgCount == null) {
        break missingId;
      }

      id = R.id.xianShangSaiText;
      TextView xianShangSaiText = ViewBindings.findChildViewById(rootView, id);
      if (xianShangSaiText == null) {
        break missingId;
      }

      id = R.id.xianXiaSaiText;
      TextView xianXiaSaiText = ViewBindings.findChildViewById(rootView, id);
      if (xianXiaSaiText == null) {
        break missingId;
      }

      id = R.id.zhaoPianQuanBuText;
      TextView zhaoPianQuanBuText = ViewBindings.findChildViewById(rootView, id);
      if (zhaoPianQuanBuText == null) {
        break missingId;
      }

      id = R.id.zhiBoRecyclerView;
      RecyclerView zhiBoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (zhiBoRecyclerView == null) {
        break missingId;
      }

      // zhiBoTabs is checked last, so it is reported only when all nineteen earlier views were
      // found.
      id = R.id.zhiBoTabs;
      TabLayout zhiBoTabs = ViewBindings.findChildViewById(rootView, id);
      if (zhiBoTabs == null) {
        break missingId;
      }

      // The cast requires rootView to be the RelativeLayout root of this layout; a different root
      // type throws ClassCastException after all lookups succeeded.
      return new FragmentTabSaiShiBinding((RelativeLayout) rootView, banner, bannerNumber,
          editTextView, llEvents, mySaiShiLayout, mySaiShiNoData, mySaiShiQuanBuText,
          mySaiShiRecyclerView, noDataText, photoRecyclerView, refreshLayout, saiShiQuanBuText,
          saiShiRecyclerView, tiXingLayout, txtUnreadMsgCount, xianShangSaiText, xianXiaSaiText,
          zhaoPianQuanBuText, zhiBoRecyclerView, zhiBoTabs);
    }
    // When several views are missing, only the first in the lookup order is named. For example, if
    // both banner and zhiBoTabs are absent, id holds R.id.banner and the message names banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
