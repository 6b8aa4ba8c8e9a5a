/*
 * Wraps a view tree inflated from the activity_photo_reward layout and exposes its LinearLayout
 * root plus 29 typed final view fields. The inflate overloads build the tree and hand the root to
 * bind, which checks 28 child ids one after another and takes main from the root itself. The
 * binding is built only after every lookup succeeds. The first missing id aborts with
 * NullPointerException naming it, so no partly filled binding is returned. Callers read the public
 * fields directly, and the fields do not change after construction.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityPhotoRewardBinding implements ViewBinding {
  /**
   * Returned by getRoot. The same root, cast again, is also passed in as main, so both refer to
   * one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chiCunText;

  @NonNull
  public final ShapeTextView daXieBt;

  @NonNull
  public final RelativeLayout dingGouBt;

  @NonNull
  public final TextView dingGouText;

  @NonNull
  public final TextView fuWenBenText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivFreeTime;

  @NonNull
  public final ImageView ivUnLimitedDownLoad;

  @NonNull
  public final ImageView jiaBt;

  @NonNull
  public final ImageView jianBt;

  @NonNull
  public final LinearLayout linPhotoSize;

  @NonNull
  public final ShapeLinearLayout linShuiYin;

  @NonNull
  public final LinearLayout linTypeSelect;

  @NonNull
  public final ShapeLinearLayout linYuanTu;

  /**
   * Not looked up by id. bind sets it to the root view cast to LinearLayout, so it is the same
   * object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ShapeLinearLayout moneyLayout;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView shuiYinImage;

  @NonNull
  public final TextView shuiYinText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDingGou;

  @NonNull
  public final ShapeTextView tvDownload;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ShapeTextView tvNoShuiYin;

  @NonNull
  public final ShapeTextView tvNoShuiYinLabel;

  @NonNull
  public final ShapeTextView tvShuiYin;

  @NonNull
  public final ShapeTextView tvShuiYinLabel;

  @NonNull
  public final RelativeLayout yuanTuBt;

  /**
   * Parameters follow field order and many share a type: nine TextViews, six ShapeTextViews and
   * five ImageViews. Two swapped arguments in the call from bind would therefore still compile and
   * wire fields to the wrong views.
   */
  private ActivityPhotoRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView chiCunText,
      @NonNull ShapeTextView daXieBt, @NonNull RelativeLayout dingGouBt,
      @NonNull TextView dingGouText, @NonNull TextView fuWenBenText, @NonNull ImageView imageView,
      @NonNull ImageView ivFreeTime, @NonNull ImageView ivUnLimitedDownLoad,
      @NonNull ImageView jiaBt, @NonNull ImageView jianBt, @NonNull LinearLayout linPhotoSize,
      @NonNull ShapeLinearLayout linShuiYin, @NonNull LinearLayout linTypeSelect,
      @NonNull ShapeLinearLayout linYuanTu, @NonNull LinearLayout main,
      @NonNull ShapeLinearLayout moneyLayout, @NonNull TextView moneyText,
      @NonNull TextView shuiYinImage, @NonNull TextView shuiYinText, @NonNull TextView sizeText,
      @NonNull TitleBar titleBar, @NonNull TextView tvDingGou, @NonNull ShapeTextView tvDownload,
      @NonNull TextView tvLabel, @NonNull ShapeTextView tvNoShuiYin,
      @NonNull ShapeTextView tvNoShuiYinLabel, @NonNull ShapeTextView tvShuiYin,
      @NonNull ShapeTextView tvShuiYinLabel, @NonNull RelativeLayout yuanTuBt) {
    this.rootView = rootView;
    this.chiCunText = chiCunText;
    this.daXieBt = daXieBt;
    this.dingGouBt = dingGouBt;
    this.dingGouText = dingGouText;
    this.fuWenBenText = fuWenBenText;
    this.imageView = imageView;
    this.ivFreeTime = ivFreeTime;
    this.ivUnLimitedDownLoad = ivUnLimitedDownLoad;
    this.jiaBt = jiaBt;
    this.jianBt = jianBt;
    this.linPhotoSize = linPhotoSize;
    this.linShuiYin = linShuiYin;
    this.linTypeSelect = linTypeSelect;
    this.linYuanTu = linYuanTu;
    this.main = main;
    this.moneyLayout = moneyLayout;
    this.moneyText = moneyText;
    this.shuiYinImage = shuiYinImage;
    this.shuiYinText = shuiYinText;
    this.sizeText = sizeText;
    this.titleBar = titleBar;
    this.tvDingGou = tvDingGou;
    this.tvDownload = tvDownload;
    this.tvLabel = tvLabel;
    this.tvNoShuiYin = tvNoShuiYin;
    this.tvNoShuiYinLabel = tvNoShuiYinLabel;
    this.tvShuiYin = tvShuiYin;
    this.tvShuiYinLabel = tvShuiYinLabel;
    this.yuanTuBt = yuanTuBt;
  }

  /**
   * Returns LinearLayout rather than View, so callers can use layout methods on the root without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params. The addView below attaches
    // root and calls into parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoRewardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    // Lookups run in field order, so when several views are missing, the one reported is the
    // earliest in that order; for example, chiCunText is reported ahead of yuanTuBt.
    missingId: {
      id = R.id.chiCunText;
      TextView chiCunText = ViewBindings.findChildViewById(rootView, id);
      if (chiCunText == null) {
        break missingId;
      }

      id = R.id.daXieBt;
      // ShapeTextView and ShapeLinearLayout lookups work like the plain ones. The variable's
      // declared type decides which class the found view must be.
      ShapeTextView daXieBt = ViewBindings.findChildViewById(rootView, id);
      if (daXieBt == null) {
        break missingId;
      }

      id = R.id.dingGouBt;
      RelativeLayout dingGouBt = ViewBindings.findChildViewById(rootView, id);
      if (dingGouBt == null) {
        break missingId;
      }

      id = R.id.dingGouText;
      TextView dingGouText = ViewBindings.findChildViewById(rootView, id);
      if (dingGouText == null) {
        break missingId;
      }

      id = R.id.fuWenBenText;
      TextView fuWenBenText = ViewBindings.findChildViewById(rootView, id);
      if (fuWenBenText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivFreeTime;
      ImageView ivFreeTime = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeTime == null) {
        break missingId;
      }

      id = R.id.ivUnLimitedDownLoad;
      ImageView ivUnLimitedDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivUnLimitedDownLoad == null) {
        break missingId;
      }

      id = R.id.jiaBt;
      ImageView jiaBt = ViewBindings.findChildViewById(rootView, id);
      if (jiaBt == null) {
        break missingId;
      }

      id = R.id.jianBt;
      ImageView jianBt = ViewBindings.findChildViewById(rootView, id);
      if (jianBt == null) {
        break missingId;
      }

      id = R.id.linPhotoSize;
      LinearLayout linPhotoSize = ViewBindings.findChildViewById(rootView, id);
      if (linPhotoSize == null) {
        break missingId;
      }

      // linShuiYin and linYuanTu are ShapeLinearLayouts, while linPhotoSize and linTypeSelect are
      // plain LinearLayouts. A layout that swaps those types breaks bind with a
      // ClassCastException.
      id = R.id.linShuiYin;
      ShapeLinearLayout linShuiYin = ViewBindings.findChildViewById(rootView, id);
      if (linShuiYin == null) {
        break missingId;
      }

      id = R.id.linTypeSelect;
      LinearLayout linTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (linTypeSelect == null) {
        break missingId;
      }

      id = R.id.linYuanTu;
      ShapeLinearLayout linYuanTu = ViewBindings.findChildViewById(rootView, id);
      if (linYuanTu == null) {
        break missingId;
      }

      // main is the root itself, so it gets no lookup or null check. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.moneyLayout;
      ShapeLinearLayout moneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = R.id.moneyText;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.shuiYinImage;
      // Assigned to a TextView variable, so a view under this id that is not a TextView throws
      // ClassCastException here rather than breaking out.
      TextView shuiYinImage = ViewBindings.findChildViewById(rootView, id);
      if (shuiYinImage == null) {
        break missingId;
      }

      id = R.id.shuiYinText;
      TextView shuiYinText = ViewBindings.findChildViewById(rootView, id);
      if (shuiYinText == null) {
        break missingId;
      }

      id = R.id.sizeText;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The photo list binding also binds an id named titleBar. Each binding resolves it only
      // under its own root, so neither picks up the other's view.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDingGou;
      TextView tvDingGou = ViewBindings.findChildViewById(rootView, id);
      if (tvDingGou == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      ShapeTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvNoShuiYin;
      ShapeTextView tvNoShuiYin = ViewBindings.findChildViewById(rootView, id);
      if (tvNoShuiYin == null) {
        break missingId;
      }

      id = R.id.tvNoShuiYinLabel;
      ShapeTextView tvNoShuiYinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoShuiYinLabel == null) {
        break missingId;
      }

      id = R.id.tvShuiYin;
      ShapeTextView tvShuiYin = ViewBindings.findChildViewById(rootView, id);
      if (tvShuiYin == null) {
        break missingId;
      }

      id = R.id.tvShuiYinLabel;
      ShapeTextView tvShuiYinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShuiYinLabel == null) {
        break missingId;
      }

      // Last of the 28 lookups; passing it is the only way to reach the constructor below.
      id = R.id.yuanTuBt;
      RelativeLayout yuanTuBt = ViewBindings.findChildViewById(rootView, id);
      if (yuanTuBt == null) {
        break missingId;
      }

      // rootView is cast a second time here, to the same LinearLayout already held in main, so
      // getRoot() and main stay one object.
      return new ActivityPhotoRewardBinding((LinearLayout) rootView, chiCunText, daXieBt,
          dingGouBt, dingGouText, fuWenBenText, imageView, ivFreeTime, ivUnLimitedDownLoad, jiaBt,
          jianBt, linPhotoSize, linShuiYin, linTypeSelect, linYuanTu, main, moneyLayout, moneyText,
          shuiYinImage, shuiYinText, sizeText, titleBar, tvDingGou, tvDownload, tvLabel, tvNoShuiYin,
          tvNoShuiYinLabel, tvShuiYin, tvShuiYinLabel, yuanTuBt);
    }
    // Reached only by a break, with id still holding the failed lookup's value. For example, a
    // tree missing only tvDownload makes getResourceName return that id's resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
