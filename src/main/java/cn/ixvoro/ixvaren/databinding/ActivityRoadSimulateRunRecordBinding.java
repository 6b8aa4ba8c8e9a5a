/*
 * Holds typed references to the views of the road simulate run record layout: a title bar, a
 * recycler view and a refresh layout under a LinearLayout root. Both inflate overloads inflate
 * R.layout.activity_road_simulate_run_record and hand the root to bind. bind resolves the three
 * children by ID and returns a binding only when all of them are found; otherwise it throws with
 * the missing child's resource name.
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

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRoadSimulateRunRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView; bind casts the root for both rather than looking main up by ID.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TitleBar matchTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityRoadSimulateRunRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull TitleBar matchTitle, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.main = main;
    this.matchTitle = matchTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoadSimulateRunRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoadSimulateRunRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed to false so that inflate returns the new root, not the parent.
    // Attaching, when requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_road_simulate_run_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoadSimulateRunRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends the search and is reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException before any ID is checked.
      LinearLayout main = (LinearLayout) rootView;

      // Lookups run matchTitle, recyclerView, refreshLayout in that order; if both recyclerView
      // and refreshLayout are absent, only recyclerView is named.
      id = R.id.matchTitle;
      TitleBar matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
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

      return new ActivityRoadSimulateRunRecordBinding((LinearLayout) rootView, main, matchTitle,
          recyclerView, refreshLayout);
    }
    // For example, "cn.ixvoro.ixvaren:id/refreshLayout" when the refresh layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
