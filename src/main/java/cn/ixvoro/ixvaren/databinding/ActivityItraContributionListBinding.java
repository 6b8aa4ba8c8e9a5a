/*
 * Binds the contribution-list layout, exposing its LinearLayout root twice, as main and through
 * getRoot, alongside six looked-up children. bind finds linNoData, recyclerView, refreshLayout,
 * tabs, titleBar and tvToLeagueWebSite in that order. The first one not found breaks out of the
 * labeled block and is named in a NullPointerException. The binding is built only when all six are
 * found.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

/**
 * ViewBinding for {@code R.layout.activity_itra_contribution_list}
 */
public final class ActivityItraContributionListBinding implements ViewBinding {
  /**
   * Same instance as main after bind.
   */
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull public final LinearLayout linNoData;

  @NonNull public final LinearLayout main;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SmartRefreshLayout refreshLayout;

  @NonNull public final TabLayout tabs;

  @NonNull public final TitleBar titleBar;

  @NonNull public final ShapeTextView tvToLeagueWebSite;

  /**
   * Receives the root twice, once as rootView and once as main, because bind casts the same view
   * for both.
   */
  private ActivityItraContributionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linNoData, @NonNull LinearLayout main,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TabLayout tabs, @NonNull TitleBar titleBar,
      @NonNull ShapeTextView tvToLeagueWebSite) {
    this.rootView = rootView;
    this.linNoData = linNoData;
    this.main = main;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tabs = tabs;
    this.titleBar = titleBar;
    this.tvToLeagueWebSite = tvToLeagueWebSite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItraContributionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItraContributionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflating, so bind receives the new root rather than the parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_itra_contribution_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout. If it is another class,
   * ClassCastException is thrown at the first cast, which runs only after linNoData is found.
   */
  @NonNull
  public static ActivityItraContributionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linNoData;
      LinearLayout linNoData = ViewBindings.findChildViewById(rootView, id);
      if (linNoData == null) {
        break missingId;
      }

      // main is not looked up by id; it is the root itself, so this step cannot cause a
      // missing-view failure.
      LinearLayout main = (LinearLayout) rootView;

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

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvToLeagueWebSite;
      ShapeTextView tvToLeagueWebSite = ViewBindings.findChildViewById(rootView, id);
      if (tvToLeagueWebSite == null) {
        break missingId;
      }

      return new ActivityItraContributionListBinding((LinearLayout) rootView, linNoData, main,
          recyclerView, refreshLayout, tabs, titleBar, tvToLeagueWebSite);
    }
    // Reports the id assigned just before the failing lookup. For example, it names R.id.tabs when
    // linNoData, recyclerView and refreshLayout were found but tabs was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
