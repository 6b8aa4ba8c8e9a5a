/*
 * Binds the fragment_game_list layout: a LinearLayout root holding a refresh button, empty-state
 * and title rows, a SmartRefreshLayout, a RecyclerView and a ShapeableImageView. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order. It either builds the
 * binding from all of them or throws, naming the first id it could not find. An instance only
 * holds these view references and keeps no other state.
 */
package com.ixrelin.matchhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrelin.matchhelper.R;

public final class FragmentGameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btRefresh;

  /**
   * This is the same object as rootView, because the root itself carries this id, so bind takes it
   * by cast instead of searching for it.
   */
  @NonNull
  public final LinearLayout fragmentGame;

  @NonNull
  public final LinearLayout llEmptyGameList;

  @NonNull
  public final LinearLayout llGameTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView ryGameList;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  private FragmentGameListBinding(@NonNull LinearLayout rootView, @NonNull Button btRefresh,
      @NonNull LinearLayout fragmentGame, @NonNull LinearLayout llEmptyGameList,
      @NonNull LinearLayout llGameTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView ryGameList, @NonNull ShapeableImageView shapeableImageView) {
    this.rootView = rootView;
    this.btRefresh = btRefresh;
    this.fragmentGame = fragmentGame;
    this.llEmptyGameList = llEmptyGameList;
    this.llGameTitle = llGameTitle;
    this.refreshLayout = refreshLayout;
    this.ryGameList = ryGameList;
    this.shapeableImageView = shapeableImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards lets parent size the
    // layout parameters without attaching twice; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameListBinding bind(@NonNull View rootView) {
    // id holds the view id that could not be found when the block is left early.
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the view that failed. For
    // example, if btRefresh, ll_empty_game_list and ll_game_title are found but refresh_layout is
    // not, id stays R.id.refresh_layout and the message below ends in id/refresh_layout.
    missingId: {
      id = R.id.btRefresh;
      Button btRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btRefresh == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, so this step cannot trigger the
      // missing-view error; a root that is not a LinearLayout throws ClassCastException here
      // instead.
      LinearLayout fragmentGame = (LinearLayout) rootView;

      id = R.id.ll_empty_game_list;
      LinearLayout llEmptyGameList = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyGameList == null) {
        break missingId;
      }

      id = R.id.ll_game_title;
      LinearLayout llGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (llGameTitle == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ry_game_list;
      RecyclerView ryGameList = ViewBindings.findChildViewById(rootView, id);
      if (ryGameList == null) {
        break missingId;
      }

      id = R.id.shapeableImageView;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      return new FragmentGameListBinding((LinearLayout) rootView, btRefresh, fragmentGame,
          llEmptyGameList, llGameTitle, refreshLayout, ryGameList, shapeableImageView);
    }
    // getResourceName turns the numeric id into its package-qualified name, such as
    // package:id/ry_game_list, so the message is readable instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
