/*
 * Binds the live-room layout's views to typed fields in one pass. inflate builds the view tree and
 * hands its root to bind. bind looks up every required view by id under that root and, only if all
 * are found, passes them to the private constructor, which stores them in the final fields. A
 * missing view stops binding with a NullPointerException naming the id's resource, so the layout
 * and this class must keep the same ids. getRoot returns the LinearLayout the tree hangs from.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.anbetter.danmuku.DanMuView;
import com.example.playlive.R;
import com.google.android.material.tabs.TabLayout;

/** A view binding for the layout resource {@code activity_live}. */
public final class ActivityLiveBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as DanMuView: the view with this id must be of that class, or the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final DanMuView danmakuContainerRoom;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final ImageView imgSharePoster;

  @NonNull
  public final ImageView ivPlayTime;

  @NonNull
  public final ImageView ivMore;

  /**
   * The four head photos and the three head rows are separate fields, each bound by its own id.
   */
  @NonNull
  public final ImageView ivPopHeadPhoto1;

  @NonNull
  public final ImageView ivPopHeadPhoto2;

  @NonNull
  public final ImageView ivPopHeadPhoto3;

  @NonNull
  public final ImageView ivPopHeadPhoto4;

  @NonNull
  public final ImageView ivWhiteSignup;

  @NonNull
  public final LinearLayout linNumsRoot;

  @NonNull
  public final LinearLayout linPopHead1;

  @NonNull
  public final LinearLayout linPopHead2;

  @NonNull
  public final LinearLayout linPopHead3;

  @NonNull
  public final LinearLayout linPopHeadPhoto;

  @NonNull
  public final LinearLayout linearSharePoster;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final ViewPager2 pagerMatchInfos;

  @NonNull
  public final TextView livePeopleNum;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView tvNumThumbsUp;

  @NonNull
  public final TextView tvSignup;

  @NonNull
  public final TextView txtPengYouQUan;

  @NonNull
  public final TextView txtSaveToAlbum;

  @NonNull
  public final TextView txtWx;

  @NonNull
  public final TextView txtZhanNei;

  /**
   * Arguments arrive in bind's order, where livePeopleNum comes before liveTime although the
   * fields list them the other way round; both are TextViews, so this order must be kept by hand.
   */
  private ActivityLiveBinding(@NonNull LinearLayout rootView,
      @NonNull DanMuView danmakuContainerRoom,
      @NonNull TextView gameName,
      @NonNull ImageView imgSharePoster,
      @NonNull ImageView ivPlayTime,
      @NonNull ImageView ivMore,
      @NonNull ImageView ivPopHeadPhoto1,
      @NonNull ImageView ivPopHeadPhoto2,
      @NonNull ImageView ivPopHeadPhoto3,
      @NonNull ImageView ivPopHeadPhoto4,
      @NonNull ImageView ivWhiteSignup,
      @NonNull LinearLayout linNumsRoot,
      @NonNull LinearLayout linPopHead1,
      @NonNull LinearLayout linPopHead2,
      @NonNull LinearLayout linPopHead3,
      @NonNull LinearLayout linPopHeadPhoto,
      @NonNull LinearLayout linearSharePoster,
      @NonNull TextView livePeopleNum,
      @NonNull TextView liveTime,
      @NonNull LinearLayout llFinish,
      @NonNull ViewPager2 pagerMatchInfos,
      @NonNull TabLayout tabs,
      @NonNull TextView tvNumThumbsUp,
      @NonNull TextView tvSignup,
      @NonNull TextView txtPengYouQUan,
      @NonNull TextView txtSaveToAlbum,
      @NonNull TextView txtWx,
      @NonNull TextView txtZhanNei) {
    // Each reference is stored once and does not change for the binding's life.
    this.rootView = rootView;
    this.danmakuContainerRoom = danmakuContainerRoom;
    this.gameName = gameName;
    this.imgSharePoster = imgSharePoster;
    this.ivPlayTime = ivPlayTime;
    this.ivMore = ivMore;
    this.ivPopHeadPhoto1 = ivPopHeadPhoto1;
    this.ivPopHeadPhoto2 = ivPopHeadPhoto2;
    this.ivPopHeadPhoto3 = ivPopHeadPhoto3;
    this.ivPopHeadPhoto4 = ivPopHeadPhoto4;
    this.ivWhiteSignup = ivWhiteSignup;
    this.linNumsRoot = linNumsRoot;
    this.linPopHead1 = linPopHead1;
    this.linPopHead2 = linPopHead2;
    this.linPopHead3 = linPopHead3;
    this.linPopHeadPhoto = linPopHeadPhoto;
    this.linearSharePoster = linearSharePoster;
    this.livePeopleNum = livePeopleNum;
    this.liveTime = liveTime;
    this.llFinish = llFinish;
    this.pagerMatchInfos = pagerMatchInfos;
    this.tabs = tabs;
    this.tvNumThumbsUp = tvNumThumbsUp;
    this.tvSignup = tvSignup;
    this.txtPengYouQUan = txtPengYouQUan;
    this.txtSaveToAlbum = txtSaveToAlbum;
    this.txtWx = txtWx;
    this.txtZhanNei = txtZhanNei;
  }

  /**
   * Always the LinearLayout passed to bind, which casts it there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so the returned root is the layout's
    // own view rather than the parent; it is then added by hand.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing tree, for example one set with setContentView; rootView must be the layout's
   * LinearLayout root.
   */
  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets each failed lookup jump straight to the error below, skipping the
    // constructor call.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that was not
      // found.
      id = R.id.danmakuContainerRoom;
      // Searches the views below the root, not the root itself; null means no view there has this
      // id.
      DanMuView danmakuContainerRoom = ViewBindings.findChildViewById(rootView, id);
      if (danmakuContainerRoom == null) {
        break missingId;
      }

      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.imgSharePoster;
      ImageView imgSharePoster = ViewBindings.findChildViewById(rootView, id);
      if (imgSharePoster == null) {
        break missingId;
      }

      id = R.id.ivPlayTime;
      ImageView ivPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayTime == null) {
        break missingId;
      }

      // Ids written with underscores, such as iv_more, are exposed as camel-case fields, here
      // ivMore.
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPopHeadPhoto1;
      ImageView ivPopHeadPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPopHeadPhoto1 == null) {
        break missingId;
      }

      id = R.id.ivPopHeadPhoto2;
      ImageView ivPopHeadPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPopHeadPhoto2 == null) {
        break missingId;
      }

      id = R.id.ivPopHeadPhoto3;
      ImageView ivPopHeadPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPopHeadPhoto3 == null) {
        break missingId;
      }

      id = R.id.ivPopHeadPhoto4;
      ImageView ivPopHeadPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPopHeadPhoto4 == null) {
        break missingId;
      }

      id = R.id.ivWhiteSignup;
      ImageView ivWhiteSignup = ViewBindings.findChildViewById(rootView, id);
      if (ivWhiteSignup == null) {
        break missingId;
      }

      id = R.id.linNumsRoot;
      LinearLayout linNumsRoot = ViewBindings.findChildViewById(rootView, id);
      if (linNumsRoot == null) {
        break missingId;
      }

      id = R.id.linPopHead1;
      LinearLayout linPopHead1 = ViewBindings.findChildViewById(rootView, id);
      if (linPopHead1 == null) {
        break missingId;
      }

      id = R.id.linPopHead2;
      LinearLayout linPopHead2 = ViewBindings.findChildViewById(rootView, id);
      if (linPopHead2 == null) {
        break missingId;
      }

      id = R.id.linPopHead3;
      LinearLayout linPopHead3 = ViewBindings.findChildViewById(rootView, id);
      if (linPopHead3 == null) {
        break missingId;
      }

      // The same naming applies: lin_pop_head_photo becomes linPopHeadPhoto.
      id = R.id.lin_pop_head_photo;
      LinearLayout linPopHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (linPopHeadPhoto == null) {
        break missingId;
      }

      id = R.id.linearSharePoster;
      LinearLayout linearSharePoster = ViewBindings.findChildViewById(rootView, id);
      if (linearSharePoster == null) {
        break missingId;
      }

      // Looked up before liveTime, matching the constructor's argument order.
      id = R.id.livePeopleNum;
      TextView livePeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (livePeopleNum == null) {
        break missingId;
      }

      id = R.id.liveTime;
      TextView liveTime = ViewBindings.findChildViewById(rootView, id);
      if (liveTime == null) {
        break missingId;
      }

      id = R.id.llFinish;
      LinearLayout llFinish = ViewBindings.findChildViewById(rootView, id);
      if (llFinish == null) {
        break missingId;
      }

      id = R.id.pagerMatchInfos;
      ViewPager2 pagerMatchInfos = ViewBindings.findChildViewById(rootView, id);
      if (pagerMatchInfos == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvNumThumbsUp;
      TextView tvNumThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (tvNumThumbsUp == null) {
        break missingId;
      }

      // tv_signup becomes tvSignup; a layout without it fails here even though the earlier views
      // were found.
      id = R.id.tv_signup;
      TextView tvSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvSignup == null) {
        break missingId;
      }

      id = R.id.txtPengYouQUan;
      TextView txtPengYouQUan = ViewBindings.findChildViewById(rootView, id);
      if (txtPengYouQUan == null) {
        break missingId;
      }

      id = R.id.txtSaveToAlbum;
      TextView txtSaveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (txtSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.txtWx;
      TextView txtWx = ViewBindings.findChildViewById(rootView, id);
      if (txtWx == null) {
        break missingId;
      }

      // This is the last of the 27 required views, so reaching the return below means every lookup
      // succeeded.
      id = R.id.txtZhanNei;
      TextView txtZhanNei = ViewBindings.findChildViewById(rootView, id);
      if (txtZhanNei == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout, even after every
      // child was found.
      return new ActivityLiveBinding((LinearLayout) rootView, danmakuContainerRoom, gameName,
          imgSharePoster, ivPlayTime, ivMore, ivPopHeadPhoto1, ivPopHeadPhoto2, ivPopHeadPhoto3,
          ivPopHeadPhoto4, ivWhiteSignup, linNumsRoot, linPopHead1,
          linPopHead2, linPopHead3, linPopHeadPhoto, linearSharePoster,
          livePeopleNum, liveTime, llFinish, pagerMatchInfos, tabs, tvNumThumbsUp, tvSignup,
          txtPengYouQUan, txtSaveToAlbum, txtWx, txtZhanNei);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers need no try block, and a screen inflating a
    // layout without one of these ids crashes here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
