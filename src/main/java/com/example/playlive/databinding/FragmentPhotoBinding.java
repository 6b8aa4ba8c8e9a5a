/*
 * Pairs the fragment_photo layout's ConstraintLayout root with its two required children, a
 * SmartRefreshLayout and a RecyclerView. Both inflate overloads end in bind, which checks the two
 * ids in turn and builds the instance only when both exist.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView wbPhotoList;

  private FragmentPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView wbPhotoList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.wbPhotoList = wbPhotoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaching during inflation keeps the root as the return value. A caller asking for
    // attachToParent must supply a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.fragment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing breaks out and is reported.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.wb_photo_list;
      RecyclerView wbPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (wbPhotoList == null) {
        break missingId;
      }

      // Only the root is cast; if the layout's top element is another type, the call fails with
      // ClassCastException after both children were found.
      return new FragmentPhotoBinding((ConstraintLayout) rootView, refreshLayout, wbPhotoList);
    }
    // If refresh_layout is missing, wb_photo_list is never searched, and the message names
    // refresh_layout even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
