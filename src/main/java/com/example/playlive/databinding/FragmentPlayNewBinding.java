/*
 * Holds typed references to the views of the fragment_play_new layout, a FrameLayout-rooted screen
 * with a TXCloudVideoView, two RecyclerViews, a SmartRefreshLayout, an input row and error views.
 * Callers either use inflate, which inflates the layout and then calls bind, or pass an already
 * inflated root straight to bind. bind resolves every child by ID once and hands them all to the
 * private constructor, so each field of a built binding is non-null. A missing view stops binding
 * with a NullPointerException that names its resource.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class FragmentPlayNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as FrameLayout because bind casts the
   * inflated root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeEditText etSpeak;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivThumbsUp;

  @NonNull
  public final ShapeLinearLayout linEtInput;

  @NonNull
  public final LinearLayout linGiftContainer;

  @NonNull
  public final LinearLayout linParent;

  @NonNull
  public final LinearLayout linTvSpeak;

  @NonNull
  public final LinearLayout linearSearchPlayer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relLiveError;

  /**
   * Same object as rootView: bind does not look it up but casts the root itself, so it needs no
   * null check.
   */
  @NonNull
  public final FrameLayout rootParent;

  @NonNull
  public final LinearLayout rootPlay;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvXuanshou;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvSendMsg;

  @NonNull
  public final TextView tvSpeak;

  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * Private so instances come only from bind, which has already checked every argument; it just
   * stores the references.
   */
  private FragmentPlayNewBinding(@NonNull FrameLayout rootView, @NonNull ShapeEditText etSpeak,
      @NonNull ImageView ivGift, @NonNull ImageView ivThumbsUp,
      @NonNull ShapeLinearLayout linEtInput, @NonNull LinearLayout linGiftContainer,
      @NonNull LinearLayout linParent, @NonNull LinearLayout linTvSpeak,
      @NonNull LinearLayout linearSearchPlayer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout relLiveError, @NonNull FrameLayout rootParent,
      @NonNull LinearLayout rootPlay, @NonNull RecyclerView rvChat,
      @NonNull RecyclerView rvXuanshou, @NonNull TextView tvErrorTip, @NonNull TextView tvSendMsg,
      @NonNull TextView tvSpeak, @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.etSpeak = etSpeak;
    this.ivGift = ivGift;
    this.ivThumbsUp = ivThumbsUp;
    this.linEtInput = linEtInput;
    this.linGiftContainer = linGiftContainer;
    this.linParent = linParent;
    this.linTvSpeak = linTvSpeak;
    this.linearSearchPlayer = linearSearchPlayer;
    this.refreshLayout = refreshLayout;
    this.relLiveError = relLiveError;
    this.rootParent = rootParent;
    this.rootPlay = rootPlay;
    this.rvChat = rvChat;
    this.rvXuanshou = rvXuanshou;
    this.tvErrorTip = tvErrorTip;
    this.tvSendMsg = tvSendMsg;
    this.tvSpeak = tvSpeak;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_*
    // attributes on the root element are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so the
    // returned view is the inflated FrameLayout itself rather than the parent, which is what bind
    // casts; the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_play_new, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // The labeled block gives one exit for every failed lookup: each step stores its ID in id
    // before searching, so after a break id still holds the ID of the view that was not found. If
    // both rel_live_error and tv_error_tip were absent, for instance, rel_live_error is reported
    // because it is checked first.
    missingId: {
      id = R.id.etSpeak;
      ShapeEditText etSpeak = ViewBindings.findChildViewById(rootView, id);
      if (etSpeak == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_thumbs_up;
      ImageView ivThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbsUp == null) {
        break missingId;
      }

      id = R.id.lin_et_input;
      ShapeLinearLayout linEtInput = ViewBindings.findChildViewById(rootView, id);
      if (linEtInput == null) {
        break missingId;
      }

      id = R.id.lin_gift_container;
      LinearLayout linGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (linGiftContainer == null) {
        break missingId;
      }

      id = R.id.lin_parent;
      LinearLayout linParent = ViewBindings.findChildViewById(rootView, id);
      if (linParent == null) {
        break missingId;
      }

      id = R.id.lin_tv_speak;
      LinearLayout linTvSpeak = ViewBindings.findChildViewById(rootView, id);
      if (linTvSpeak == null) {
        break missingId;
      }

      id = R.id.linearSearchPlayer;
      LinearLayout linearSearchPlayer = ViewBindings.findChildViewById(rootView, id);
      if (linearSearchPlayer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rel_live_error;
      RelativeLayout relLiveError = ViewBindings.findChildViewById(rootView, id);
      if (relLiveError == null) {
        break missingId;
      }

      // The root is its own required view here, so it is cast instead of searched; a root of
      // another type fails with ClassCastException rather than the missing-view error.
      FrameLayout rootParent = (FrameLayout) rootView;

      id = R.id.rootPlay;
      LinearLayout rootPlay = ViewBindings.findChildViewById(rootView, id);
      if (rootPlay == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.rv_xuanshou;
      RecyclerView rvXuanshou = ViewBindings.findChildViewById(rootView, id);
      if (rvXuanshou == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_send_msg;
      TextView tvSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsg == null) {
        break missingId;
      }

      id = R.id.tvSpeak;
      TextView tvSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeak == null) {
        break missingId;
      }

      id = R.id.video_view;
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView and rootParent receive the same object.
      return new FragmentPlayNewBinding((FrameLayout) rootView, etSpeak, ivGift, ivThumbsUp,
          linEtInput, linGiftContainer, linParent, linTvSpeak, linearSearchPlayer, refreshLayout,
          relLiveError, rootParent, rootPlay, rvChat, rvXuanshou, tvErrorTip, tvSendMsg, tvSpeak,
          videoView);
    }
    // getResourceName turns the integer ID into its package:type/entry form, so the message names
    // the view as written in the layout rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
