/*
 * Binds the activity_new_info_list layout: a LinearLayout root holding a TitleBar, a RecyclerView
 * and a SmartRefreshLayout. bind checks these three by id and throws, naming the first one
 * missing. inflate only builds the tree and delegates to bind.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityNewInfoListBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the root view itself, the same object that getRoot returns.
   */
  public final LinearLayout main;

  public final TitleBar matchTitle;

  public final RecyclerView newInfoRecyclerView;

  public final SmartRefreshLayout refreshLayout;

  private ActivityNewInfoListBinding(LinearLayout rootView, LinearLayout main,
      TitleBar matchTitle, RecyclerView newInfoRecyclerView, SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.main = main;
    this.matchTitle = matchTitle;
    this.newInfoRecyclerView = newInfoRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNewInfoListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies layout params only. Passing attachToParent true with a null
   * parent makes addView throw.
   */
  public static ActivityNewInfoListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(cn.ixvoro.ixvaren.R.layout.activity_new_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewInfoListBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The root is taken as main without a lookup. The cast throws ClassCastException for a
      // non-LinearLayout root before any child is checked.
      LinearLayout main1 = (LinearLayout) rootView;

      // Example: if matchTitle is found but refreshLayout is not, id ends as R.id.refreshLayout
      // and that name appears in the exception.
      id = R.id.matchTitle;
      TitleBar matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }
      id = R.id.newInfoRecyclerView;
      RecyclerView newInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newInfoRecyclerView == null) {
        break missingId;
      }
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      return new ActivityNewInfoListBinding((LinearLayout) rootView, main1, matchTitle,
          newInfoRecyclerView, refreshLayout);
    }
    // The exception is a NullPointerException carrying the resource name, not the id number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
