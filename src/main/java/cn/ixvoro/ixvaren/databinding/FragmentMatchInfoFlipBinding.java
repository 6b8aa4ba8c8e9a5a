/*
 * Binds the fragment_match_info_flip layout, a LinearLayout root, to nineteen typed public fields
 * for views inside it. inflate builds the tree and hands the root to bind, which looks up each
 * view by id in a fixed order and stops at the first one that is absent. Only when every lookup
 * succeeds does bind call the private constructor, which copies each view into a final field. The
 * binding does no further work and holds no other state.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ixvoro.ixvaren.R;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMatchInfoFlipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerMatchInfo;

  @NonNull
  public final ImageView imgCloseMessage;

  @NonNull
  public final ImageView imgFinishedMark;

  @NonNull
  public final LottieAnimationView imgMatchTop;

  @NonNull
  public final ImageView imgMorePlayer;

  @NonNull
  public final LinearLayout linearCompletedPlayer;

  @NonNull
  public final LinearLayout linearCompletedPlayerAvatar;

  @NonNull
  public final ViewFlipper messageView;

  @NonNull
  public final LinearLayout messageViewContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView txtCompletedCount;

  @NonNull
  public final TextView txtMatchName;

  @NonNull
  public final TextView txtMatchRules;

  @NonNull
  public final TextView txtMatchTime;

  @NonNull
  public final TextView txtPackageName;

  @NonNull
  public final TextView txtPackageName2;

  @NonNull
  public final TextView txtPlayerName;

  @NonNull
  public final TextView txtPlayerNo;

  @NonNull
  public final TextView txtShowMore;

  /**
   * The constructor is private, so instances come only from bind after every view has been found
   * non-null; the constructor itself performs no checks.
   */
  private FragmentMatchInfoFlipBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerMatchInfo, @NonNull ImageView imgCloseMessage,
      @NonNull ImageView imgFinishedMark, @NonNull LottieAnimationView imgMatchTop,
      @NonNull ImageView imgMorePlayer, @NonNull LinearLayout linearCompletedPlayer,
      @NonNull LinearLayout linearCompletedPlayerAvatar, @NonNull ViewFlipper messageView,
      @NonNull LinearLayout messageViewContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView txtCompletedCount, @NonNull TextView txtMatchName,
      @NonNull TextView txtMatchRules, @NonNull TextView txtMatchTime,
      @NonNull TextView txtPackageName, @NonNull TextView txtPackageName2,
      @NonNull TextView txtPlayerName, @NonNull TextView txtPlayerNo,
      @NonNull TextView txtShowMore) {
    // Many parameters share the TextView type, so arguments swapped in bind would still compile;
    // the parameter order here and the argument order in bind's return statement must match
    // exactly.
    this.rootView = rootView;
    this.containerMatchInfo = containerMatchInfo;
    this.imgCloseMessage = imgCloseMessage;
    this.imgFinishedMark = imgFinishedMark;
    this.imgMatchTop = imgMatchTop;
    this.imgMorePlayer = imgMorePlayer;
    this.linearCompletedPlayer = linearCompletedPlayer;
    this.linearCompletedPlayerAvatar = linearCompletedPlayerAvatar;
    this.messageView = messageView;
    this.messageViewContainer = messageViewContainer;
    this.refreshLayout = refreshLayout;
    this.txtCompletedCount = txtCompletedCount;
    this.txtMatchName = txtMatchName;
    this.txtMatchRules = txtMatchRules;
    this.txtMatchTime = txtMatchTime;
    this.txtPackageName = txtPackageName;
    this.txtPackageName2 = txtPackageName2;
    this.txtPlayerName = txtPlayerName;
    this.txtPlayerNo = txtPlayerNo;
    this.txtShowMore = txtShowMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchInfoFlipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchInfoFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind receives the inflated root, not the parent
    // that inflate with attach set to true would return.
    View root = inflater.inflate(R.layout.fragment_match_info_flip, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchInfoFlipBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are absent: a layout
      // missing both containerMatchInfo and txtShowMore reports containerMatchInfo.
      id = R.id.containerMatchInfo;
      FrameLayout containerMatchInfo = rootView.findViewById(id);
      if (containerMatchInfo == null) {
        break missingId;
      }

      id = R.id.imgCloseMessage;
      ImageView imgCloseMessage = rootView.findViewById(id);
      if (imgCloseMessage == null) {
        break missingId;
      }

      id = R.id.imgFinishedMark;
      ImageView imgFinishedMark = rootView.findViewById(id);
      if (imgFinishedMark == null) {
        break missingId;
      }

      id = R.id.imgMatchTop;
      // The generic findViewById infers LottieAnimationView here, so a view of another class under
      // this id throws ClassCastException instead of breaking out to the missing-view report.
      LottieAnimationView imgMatchTop = rootView.findViewById(id);
      if (imgMatchTop == null) {
        break missingId;
      }

      id = R.id.imgMorePlayer;
      ImageView imgMorePlayer = rootView.findViewById(id);
      if (imgMorePlayer == null) {
        break missingId;
      }

      id = R.id.linearCompletedPlayer;
      LinearLayout linearCompletedPlayer = rootView.findViewById(id);
      if (linearCompletedPlayer == null) {
        break missingId;
      }

      id = R.id.linearCompletedPlayerAvatar;
      LinearLayout linearCompletedPlayerAvatar = rootView.findViewById(id);
      if (linearCompletedPlayerAvatar == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is taken from com.bravedex.ixvaren.R; the inflated layout must
      // contain a ViewFlipper under that id.
      id = com.bravedex.ixvaren.R.id.messageView;
      // The flipper is stored as it is found; bind neither starts nor configures it.
      ViewFlipper messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.messageViewContainer;
      LinearLayout messageViewContainer = rootView.findViewById(id);
      if (messageViewContainer == null) {
        break missingId;
      }

      // refresh_layout is also the id FragmentMatchListBinding uses for its SmartRefreshLayout;
      // each binding searches only its own view tree.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txtCompletedCount;
      TextView txtCompletedCount = rootView.findViewById(id);
      if (txtCompletedCount == null) {
        break missingId;
      }

      id = R.id.txtMatchName;
      TextView txtMatchName = rootView.findViewById(id);
      if (txtMatchName == null) {
        break missingId;
      }

      id = R.id.txtMatchRules;
      TextView txtMatchRules = rootView.findViewById(id);
      if (txtMatchRules == null) {
        break missingId;
      }

      id = R.id.txtMatchTime;
      TextView txtMatchTime = rootView.findViewById(id);
      if (txtMatchTime == null) {
        break missingId;
      }

      id = R.id.txtPackageName;
      TextView txtPackageName = rootView.findViewById(id);
      if (txtPackageName == null) {
        break missingId;
      }

      id = R.id.txtPackageName2;
      TextView txtPackageName2 = rootView.findViewById(id);
      if (txtPackageName2 == null) {
        break missingId;
      }

      id = R.id.txtPlayerName;
      TextView txtPlayerName = rootView.findViewById(id);
      if (txtPlayerName == null) {
        break missingId;
      }

      id = R.id.txtPlayerNo;
      TextView txtPlayerNo = rootView.findViewById(id);
      if (txtPlayerNo == null) {
        break missingId;
      }

      id = R.id.txtShowMore;
      TextView txtShowMore = rootView.findViewById(id);
      if (txtShowMore == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups pass; the root is cast to LinearLayout, so a root
      // of another type throws ClassCastException here.
      return new FragmentMatchInfoFlipBinding((LinearLayout) rootView, containerMatchInfo,
          imgCloseMessage, imgFinishedMark, imgMatchTop, imgMorePlayer, linearCompletedPlayer,
          linearCompletedPlayerAvatar, messageView, messageViewContainer, refreshLayout,
          txtCompletedCount, txtMatchName, txtMatchRules, txtMatchTime, txtPackageName,
          txtPackageName2, txtPlayerName, txtPlayerNo, txtShowMore);
    }
    // getResourceName turns the numeric id left in id into a name of the form package:type/name,
    // for example one ending in id/txtShowMore when that was the lookup that failed, so the
    // exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning a partial binding, so every field of a returned
    // binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
