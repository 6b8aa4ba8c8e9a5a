/*
 * Binds activity_red_packet_get_record, a ConstraintLayout root, to typed fields for its images,
 * rows, list, refresh layout, title bar and texts. Either inflate overload loads the layout and
 * hands the root to bind. bind looks up fourteen children by id in a fixed order and stops at the
 * first one that is missing. The root itself is exposed twice, through getRoot() and through the
 * field main, and both hold the same object. A missing child ends in a NullPointerException naming
 * its resource; otherwise every field holds a non-null view.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRedPacketGetRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivPinLogo;

  /**
   * Typed as ShapeImageView, so the layout must declare that class or a subclass under
   * ivSenderAvatar, or bind throws ClassCastException.
   */
  @NonNull
  public final ShapeImageView ivSenderAvatar;

  @NonNull
  public final LinearLayout linAmount;

  @NonNull
  public final LinearLayout linIntoWallet;

  @NonNull
  public final LinearLayout linSendUser;

  /**
   * Not looked up by id. bind assigns it the root view itself, so it holds the same object as
   * getRoot() and can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvGetRecord;

  @NonNull
  public final TextView tvGretting;

  @NonNull
  public final TextView tvSenderNickName;

  @NonNull
  public final TextView tvTip;

  /**
   * The parameter order must match the argument order in bind. rootView and main receive the same
   * object, so swapping them would go unnoticed, but a swap among the several TextView or
   * LinearLayout parameters would bind the wrong views.
   */
  private ActivityRedPacketGetRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivPinLogo,
      @NonNull ShapeImageView ivSenderAvatar, @NonNull LinearLayout linAmount,
      @NonNull LinearLayout linIntoWallet, @NonNull LinearLayout linSendUser,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBar title,
      @NonNull TextView tvAmount, @NonNull TextView tvGetRecord, @NonNull TextView tvGretting,
      @NonNull TextView tvSenderNickName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivPinLogo = ivPinLogo;
    this.ivSenderAvatar = ivSenderAvatar;
    this.linAmount = linAmount;
    this.linIntoWallet = linIntoWallet;
    this.linSendUser = linSendUser;
    this.main = main;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.tvAmount = tvAmount;
    this.tvGetRecord = tvGetRecord;
    this.tvGretting = tvGretting;
    this.tvSenderNickName = tvSenderNickName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPacketGetRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketGetRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the inflated root as the view passed to bind. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_red_packet_get_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketGetRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If several views are missing, only the first one in this sequence is named. For example,
    // with both tvAmount and tvTip absent, the message reports tvAmount.
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivPinLogo;
      ImageView ivPinLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPinLogo == null) {
        break missingId;
      }

      id = R.id.ivSenderAvatar;
      ShapeImageView ivSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSenderAvatar == null) {
        break missingId;
      }

      id = R.id.linAmount;
      LinearLayout linAmount = ViewBindings.findChildViewById(rootView, id);
      if (linAmount == null) {
        break missingId;
      }

      id = R.id.linIntoWallet;
      LinearLayout linIntoWallet = ViewBindings.findChildViewById(rootView, id);
      if (linIntoWallet == null) {
        break missingId;
      }

      id = R.id.linSendUser;
      LinearLayout linSendUser = ViewBindings.findChildViewById(rootView, id);
      if (linSendUser == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, so main needs no null check. This cast
      // sits in the middle of the sequence. A root that is not a ConstraintLayout therefore throws
      // ClassCastException here, after the six lookups above succeed and before recyclerView is
      // checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvGetRecord;
      TextView tvGetRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvGetRecord == null) {
        break missingId;
      }

      id = R.id.tvGretting;
      TextView tvGretting = ViewBindings.findChildViewById(rootView, id);
      if (tvGretting == null) {
        break missingId;
      }

      id = R.id.tvSenderNickName;
      TextView tvSenderNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderNickName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast repeats the one made for main; both arguments refer to the same rootView.
      return new ActivityRedPacketGetRecordBinding((ConstraintLayout) rootView, ivBackground,
          ivPinLogo, ivSenderAvatar, linAmount, linIntoWallet, linSendUser, main, recyclerView,
          refreshLayout, title, tvAmount, tvGetRecord, tvGretting, tvSenderNickName, tvTip);
    }
    // Reports the first missing child by full resource name, for example
    // "cn.ixvoro.ixvaren:id/tvGretting".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised for a layout mismatch even though no null was dereferenced,
    // so callers handling the failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
