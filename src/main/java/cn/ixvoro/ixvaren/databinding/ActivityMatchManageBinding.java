/*
 * Gives the match-management list screen typed access to its views. inflate reads
 * activity_match_manage and hands the root to bind. bind looks for the company-name row and its
 * text view, the recycler list, the SmartRefreshLayout wrapper and the title bar, and stops at the
 * first one it cannot find. bind can also be called alone on a tree already inflated from this
 * layout, as long as the root is a LinearLayout. Nothing here sets listeners or data; the fields
 * just expose the found views.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMatchManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout linCompanyName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCompanyName;

  /**
   * Takes views that bind has already found and null-checked; no lookups happen here.
   */
  private ActivityMatchManageBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeLinearLayout linCompanyName, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBar titleBar,
      @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.linCompanyName = linCompanyName;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_match_manage, parent, false);
    // Adding the view here instead of through the inflater keeps root as the layout's top element,
    // which is what bind casts and searches under.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchManageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Lookups run in field order and the first null skips the rest. A layout missing both
      // linCompanyName and tvCompanyName therefore reports only linCompanyName.
      id = R.id.linCompanyName;
      ShapeLinearLayout linCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (linCompanyName == null) {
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

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Any other root type
      // throws ClassCastException here even when every child was found.
      return new ActivityMatchManageBinding((LinearLayout) rootView, linCompanyName, recyclerView,
          refreshLayout, titleBar, tvCompanyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
