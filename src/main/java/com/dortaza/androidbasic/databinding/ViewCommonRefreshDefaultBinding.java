/*
 * Binds the view_common_refresh_default layout to typed fields. The inflate overloads inflate the
 * layout without attaching it, add it to the parent only on request, and hand the root to bind.
 * bind looks up the text view and recycler view by ID and casts the root itself to
 * SmartRefreshLayout, so getRoot() and commonRefreshLayout are the same object. A missing child
 * makes bind throw a NullPointerException naming that child's resource.
 */
package com.dortaza.androidbasic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortaza.androidbasic.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ViewCommonRefreshDefaultBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView commonImgNoData;

  @NonNull
  public final RecyclerView commonRecyclerView;

  @NonNull
  public final SmartRefreshLayout commonRefreshLayout;

  private ViewCommonRefreshDefaultBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView commonImgNoData, @NonNull RecyclerView commonRecyclerView,
      @NonNull SmartRefreshLayout commonRefreshLayout) {
    this.rootView = rootView;
    this.commonImgNoData = commonImgNoData;
    this.commonRecyclerView = commonRecyclerView;
    this.commonRefreshLayout = commonRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonRefreshDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params declared on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonRefreshDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the layout's own root rather than the
    // parent, which bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.view_common_refresh_default, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonRefreshDefaultBinding bind(@NonNull View rootView) {
    // Holds the last ID looked up, so the code after the block can name the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.commonImgNoData;
      TextView commonImgNoData = ViewBindings.findChildViewById(rootView, id);
      if (commonImgNoData == null) {
        break missingId;
      }

      id = R.id.commonRecyclerView;
      RecyclerView commonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commonRecyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, not a child. A root of any other type throws
      // ClassCastException here.
      SmartRefreshLayout commonRefreshLayout = (SmartRefreshLayout) rootView;

      return new ViewCommonRefreshDefaultBinding((SmartRefreshLayout) rootView, commonImgNoData,
          commonRecyclerView, commonRefreshLayout);
    }
    // getResourceName gives the full "package:type/entry" form used in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
