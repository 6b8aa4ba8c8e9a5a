/*
 * Binds the huodong layout, whose root is itself a SmartRefreshLayout, to fields for its list, its
 * refresh layout and a LinearLayout named txtNoMatchInfo. inflate loads the layout and passes the
 * root to bind. bind looks up the list and txtNoMatchInfo by ID but takes the refresh layout from
 * the root itself. A missing child ends the lookup and throws with that child's resource name.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHuodongBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView, so getRoot() and refreshLayout return the identical
   * view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout txtNoMatchInfo;

  private FragmentHuodongBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout txtNoMatchInfo) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.txtNoMatchInfo = txtNoMatchInfo;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHuodongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHuodongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the SmartRefreshLayout root as the view handed to bind.
    View root = inflater.inflate(R.layout.fragment_huodong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHuodongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is made here, because findChildViewById searches only below rootView and would
      // not find the root's own ID. The root is reused instead, and id keeps the recyclerView
      // value until it is set to txtNoMatchInfo.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.txtNoMatchInfo;
      LinearLayout txtNoMatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtNoMatchInfo == null) {
        break missingId;
      }

      // Both the rootView and refreshLayout arguments come from the same cast, so a root of
      // another type fails at the cast above before construction.
      return new FragmentHuodongBinding((SmartRefreshLayout) rootView, recyclerView, refreshLayout,
          txtNoMatchInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
