/*
 * Inflates the item_run_group_rv layout, or wraps an existing copy, in which a SmartRefreshLayout
 * root holds a ChildRecyclerView. Only recyclerView is looked up among the children. refreshLayout
 * is the root view itself, so it and getRoot return the same object. The inflate overloads pass
 * through the three-argument form to bind. bind throws a NullPointerException naming the
 * recycler's id if that child is absent.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.ui.runGroup.view.ChildRecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ItemRunGroupRvBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ChildRecyclerView recyclerView;

  /**
   * Always the same object as rootView, because bind assigns it from the root cast rather than
   * from a lookup.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ItemRunGroupRvBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ChildRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRunGroupRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRunGroupRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params from the
    // parent. The addView below attaches it and dereferences parent, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_run_group_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRunGroupRvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.recyclerView;
      ChildRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root passed in, so it is taken by cast instead of being searched
      // for among the children. A root of another class throws ClassCastException here.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new ItemRunGroupRvBinding((SmartRefreshLayout) rootView, recyclerView, refreshLayout);
    }
    // Only the recyclerView lookup can break out of the block, so the id reported here is always
    // R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
