/*
 * Binds the fragment_play layout: a ConstraintLayout root with a TXCloudVideoView, two
 * RecyclerViews, two CardViews, a text input and several image, text and LinearLayout views. Every
 * path ends in bind, which checks fourteen child ids in a fixed order, stops at the first one
 * absent, and passes the views to the private constructor. The root is held twice, as rootView
 * behind getRoot and as the public rootPlay field.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class FragmentPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardSpeak;

  @NonNull
  public final CardView cvChart;

  @NonNull
  public final LinearLayout dashangxuanshou;

  @NonNull
  public final EditText etSpeak;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ShapeableImageView ivSongliImg;

  @NonNull
  public final LinearLayout linearSearchPlayer;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final ConstraintLayout rootPlay;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvXuanshou;

  @NonNull
  public final TextView tvSongliName;

  @NonNull
  public final TextView txtSpeak;

  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * Argument order follows the bind lookups, with rootPlay slotted between llGift and rvChat.
   * Swapping two same-typed arguments, such as rvChat and rvXuanshou, would still compile and
   * silently cross the fields.
   */
  private FragmentPlayBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardSpeak,
      @NonNull CardView cvChart, @NonNull LinearLayout dashangxuanshou,
      @NonNull EditText etSpeak, @NonNull ImageView ivGift,
      @NonNull ShapeableImageView ivSongliImg, @NonNull LinearLayout linearSearchPlayer,
      @NonNull LinearLayout llFirst, @NonNull LinearLayout llGift,
      @NonNull ConstraintLayout rootPlay, @NonNull RecyclerView rvChat,
      @NonNull RecyclerView rvXuanshou, @NonNull TextView tvSongliName,
      @NonNull TextView txtSpeak, @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.cardSpeak = cardSpeak;
    this.cvChart = cvChart;
    this.dashangxuanshou = dashangxuanshou;
    this.etSpeak = etSpeak;
    this.ivGift = ivGift;
    this.ivSongliImg = ivSongliImg;
    this.linearSearchPlayer = linearSearchPlayer;
    this.llFirst = llFirst;
    this.llGift = llGift;
    this.rootPlay = rootPlay;
    this.rvChat = rvChat;
    this.rvXuanshou = rvXuanshou;
    this.tvSongliName = tvSongliName;
    this.txtSpeak = txtSpeak;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no LayoutParams from a parent
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the value returned is the root itself.
    // Attaching happens next by hand, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing breaks out and is reported.
    int id;
    // Lookups run in field order; with cardSpeak present and cv_chart absent, id is R.id.cv_chart
    // at the break and no later view is searched.
    missingId: {
      id = R.id.cardSpeak;
      CardView cardSpeak = ViewBindings.findChildViewById(rootView, id);
      if (cardSpeak == null) {
        break missingId;
      }

      id = R.id.cv_chart;
      CardView cvChart = ViewBindings.findChildViewById(rootView, id);
      if (cvChart == null) {
        break missingId;
      }

      id = R.id.dashangxuanshou;
      LinearLayout dashangxuanshou = ViewBindings.findChildViewById(rootView, id);
      if (dashangxuanshou == null) {
        break missingId;
      }

      id = R.id.etSpeak;
      EditText etSpeak = ViewBindings.findChildViewById(rootView, id);
      if (etSpeak == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_songli_img;
      ShapeableImageView ivSongliImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSongliImg == null) {
        break missingId;
      }

      id = R.id.linearSearchPlayer;
      LinearLayout linearSearchPlayer = ViewBindings.findChildViewById(rootView, id);
      if (linearSearchPlayer == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      // rootPlay is taken as the root view itself rather than a descendant, so it is cast instead
      // of searched for. The cast runs before the remaining lookups, so a non-ConstraintLayout
      // root throws ClassCastException even when later ids would be missing.
      ConstraintLayout rootPlay = (ConstraintLayout) rootView;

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

      id = R.id.tv_songli_name;
      TextView tvSongliName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongliName == null) {
        break missingId;
      }

      id = R.id.txtSpeak;
      TextView txtSpeak = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeak == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The type comes from the imported com.tencent.rtmp.ui package. A different class declared
      // under video_view makes the assignment throw ClassCastException rather than break out.
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast a second time for the root parameter; both casts yield the same object
      // that is also passed as rootPlay.
      return new FragmentPlayBinding((ConstraintLayout) rootView, cardSpeak, cvChart,
          dashangxuanshou, etSpeak, ivGift, ivSongliImg, linearSearchPlayer, llFirst, llGift,
          rootPlay, rvChat, rvXuanshou, tvSongliName, txtSpeak, videoView);
    }
    // Message example: a missing txtSpeak produces "Missing required view with ID: " followed by
    // its package-qualified name ending in id/txtSpeak.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
