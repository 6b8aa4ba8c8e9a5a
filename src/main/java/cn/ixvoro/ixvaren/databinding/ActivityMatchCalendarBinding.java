/*
 * Binds activity_match_calendar, whose root is a RelativeLayout, exposing a TitleBar, a TabLayout,
 * two RecyclerViews, a SmartRefreshLayout and several containers and text views as typed fields.
 * The inflate overloads create the tree and defer to bind. bind resolves twelve children by id in
 * a fixed order; main is the root itself. When a child is missing, the lookups stop at it and a
 * NullPointerException reports its resource name. No partly filled binding is returned.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMatchCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final TabLayout groupNameTabs;

  @NonNull
  public final LinearLayout linTab;

  /**
   * Looked up by R.id.ll_screen, the one id in this binding whose spelling differs from its field
   * name.
   */
  @NonNull
  public final LinearLayout llScreen;

  /**
   * Same object as rootView and as getRoot's result. It needs no id lookup of its own.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewMatch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relSelectTab;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final ShapeTextView tvReSet;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final ShapeTextView tvSure;

  /**
   * Private, so a binding exists only after bind has found every child. Arguments must stay in the
   * order used by the call in bind.
   */
  private ActivityMatchCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttons, @NonNull TabLayout groupNameTabs,
      @NonNull LinearLayout linTab, @NonNull LinearLayout llScreen, @NonNull RelativeLayout main,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewMatch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relSelectTab,
      @NonNull TitleBar title, @NonNull ShapeTextView tvReSet, @NonNull TextView tvSelect,
      @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.groupNameTabs = groupNameTabs;
    this.linTab = linTab;
    this.llScreen = llScreen;
    this.main = main;
    this.recyclerView = recyclerView;
    this.recyclerViewMatch = recyclerViewMatch;
    this.refreshLayout = refreshLayout;
    this.relSelectTab = relSelectTab;
    this.title = title;
    this.tvReSet = tvReSet;
    this.tvSelect = tvSelect;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_match_calendar, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so at a break id names the missing view. For example, if
    // refreshLayout is absent, buttons through recyclerViewMatch are found, id holds
    // R.id.refreshLayout, and the message names that resource.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.groupNameTabs;
      // findChildViewById searches below the root and returns null when no view has the id. Its
      // generic result takes the declared type, so a wrong view class fails with
      // ClassCastException here.
      TabLayout groupNameTabs = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTabs == null) {
        break missingId;
      }

      id = R.id.linTab;
      LinearLayout linTab = ViewBindings.findChildViewById(rootView, id);
      if (linTab == null) {
        break missingId;
      }

      id = R.id.ll_screen;
      LinearLayout llScreen = ViewBindings.findChildViewById(rootView, id);
      if (llScreen == null) {
        break missingId;
      }

      // This cast sits between lookups and uses no id. A root that is not a RelativeLayout fails
      // here only if the first four lookups succeeded; otherwise the missing-view exception comes
      // first.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewMatch;
      RecyclerView recyclerViewMatch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMatch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relSelectTab;
      RelativeLayout relSelectTab = ViewBindings.findChildViewById(rootView, id);
      if (relSelectTab == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvReSet;
      ShapeTextView tvReSet = ViewBindings.findChildViewById(rootView, id);
      if (tvReSet == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null, which keeps the @NonNull fields
      // honest.
      return new ActivityMatchCalendarBinding((RelativeLayout) rootView, buttons, groupNameTabs,
          linTab, llScreen, main, recyclerView, recyclerViewMatch, refreshLayout, relSelectTab,
          title, tvReSet, tvSelect, tvSure);
    }
    // Converts the int id into a resource name such as one ending in id/tvSure, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
