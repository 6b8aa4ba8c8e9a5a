/*
 * Binds the fragment_live_home layout, whose FrameLayout root contains a SmartRefreshLayout, a
 * RecyclerView, two image views, a LinearLayout and three text views. The inflate overloads create
 * the tree and hand it to bind. bind walks eight ids in a fixed order and stops at the first
 * missing one; otherwise it passes all eight views and the cast root to the private constructor.
 * Callers then read the views through the public final fields.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLiveHomeBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout. bind obtains it by casting the view it was given, so the
   * layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRun;

  @NonNull
  public final ImageView ivWhiteSignup;

  @NonNull
  public final LinearLayout llGame;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLiveHome;

  @NonNull
  public final TextView tvLiveName;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvSignup;

  private FragmentLiveHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRun,
      @NonNull ImageView ivWhiteSignup, @NonNull LinearLayout llGame,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvLiveHome,
      @NonNull TextView tvLiveName, @NonNull TextView tvLiveTime, @NonNull TextView tvSignup) {
    this.rootView = rootView;
    this.ivRun = ivRun;
    this.ivWhiteSignup = ivWhiteSignup;
    this.llGame = llGame;
    this.refreshLayout = refreshLayout;
    this.rvLiveHome = rvLiveHome;
    this.tvLiveName = tvLiveName;
    this.tvLiveTime = tvLiveTime;
    this.tvSignup = tvSignup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers without a parent: same as inflate(inflater, null, false), so no
    // layout params are derived and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveHomeBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing breaks out and is reported.
    int id;
    missingId: {
      id = R.id.iv_run;
      ImageView ivRun = ViewBindings.findChildViewById(rootView, id);
      if (ivRun == null) {
        break missingId;
      }

      id = R.id.iv_white_signup;
      ImageView ivWhiteSignup = ViewBindings.findChildViewById(rootView, id);
      if (ivWhiteSignup == null) {
        break missingId;
      }

      id = R.id.ll_game;
      LinearLayout llGame = ViewBindings.findChildViewById(rootView, id);
      if (llGame == null) {
        break missingId;
      }

      // The id here is R.id.refreshLayout, a different constant from the R.id.refresh_layout used
      // by FragmentPhotoBinding, so each layout must use the matching spelling for its bind to
      // succeed.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_live_home;
      RecyclerView rvLiveHome = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveHome == null) {
        break missingId;
      }

      id = R.id.tvLiveName;
      TextView tvLiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveName == null) {
        break missingId;
      }

      id = R.id.tvLiveTime;
      TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_signup;
      TextView tvSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvSignup == null) {
        break missingId;
      }

      // Reached only when none of the eight lookups broke out, so every argument passed here is
      // non-null.
      return new FragmentLiveHomeBinding((FrameLayout) rootView, ivRun, ivWhiteSignup, llGame,
          refreshLayout, rvLiveHome, tvLiveName, tvLiveTime, tvSignup);
    }
    // getResourceName turns the integer id into its package-qualified name; for example, a missing
    // tv_signup yields a message ending in id/tv_signup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
