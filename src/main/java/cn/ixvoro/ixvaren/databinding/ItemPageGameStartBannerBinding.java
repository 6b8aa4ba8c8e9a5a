/*
 * Binds the item_page_game_start_banner layout to typed fields. The root is a ShapeLinearLayout,
 * also exposed as btnContainer, and it holds twelve child views: shaped text and image views, a
 * CountdownView, plain text and image views, and two untyped Views. bind casts the root first,
 * then searches the twelve children in field order, stopping at the first absent one. In that case
 * it throws a NullPointerException naming its ID. When all are found, the private constructor
 * stores them in final fields for the holder's lifetime.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;
import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class ItemPageGameStartBannerBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final ShapeLinearLayout btnContainer;

  @NonNull
  public final ShapeTextView btnStartMatch;

  @NonNull
  public final ShapeTextView btnStartMatch2;

  @NonNull
  public final ShapeImageView ivBannerImage;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ShapeLinearLayout llCountdown;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final CountdownView tvCountdown;

  @NonNull
  public final ShapeTextView tvOfflineMatch;

  /**
   * Declared and looked up as an ImageView, so text methods are not available on it without a
   * cast.
   */
  @NonNull
  public final ImageView tvRemindText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods apply here and to vTop.
   */
  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  private ItemPageGameStartBannerBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout btnContainer, @NonNull ShapeTextView btnStartMatch,
      @NonNull ShapeTextView btnStartMatch2, @NonNull ShapeImageView ivBannerImage,
      @NonNull ImageView ivLogo, @NonNull ShapeLinearLayout llCountdown,
      @NonNull TextView tvContent, @NonNull CountdownView tvCountdown,
      @NonNull ShapeTextView tvOfflineMatch, @NonNull ImageView tvRemindText,
      @NonNull TextView tvTitle, @NonNull View vBottom, @NonNull View vTop) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnStartMatch = btnStartMatch;
    this.btnStartMatch2 = btnStartMatch2;
    this.ivBannerImage = ivBannerImage;
    this.ivLogo = ivLogo;
    this.llCountdown = llCountdown;
    this.tvContent = tvContent;
    this.tvCountdown = tvCountdown;
    this.tvOfflineMatch = tvOfflineMatch;
    this.tvRemindText = tvRemindText;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageGameStartBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageGameStartBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. Attachment is done by hand
    // so bind receives the root itself.
    View root = inflater.inflate(R.layout.item_page_game_start_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageGameStartBannerBinding bind(@NonNull View rootView) {
    // The root view itself is exposed as btnContainer.
    ShapeLinearLayout btnContainer = (ShapeLinearLayout) rootView;

    // The root cast above runs before this point. A root that is not a ShapeLinearLayout fails
    // with ClassCastException before any child is searched.
    int id;
    missingId: {
      id = R.id.btnStartMatch;
      ShapeTextView btnStartMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnStartMatch == null) {
        break missingId;
      }

      id = R.id.btnStartMatch2;
      ShapeTextView btnStartMatch2 = ViewBindings.findChildViewById(rootView, id);
      if (btnStartMatch2 == null) {
        break missingId;
      }

      id = R.id.ivBannerImage;
      ShapeImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llCountdown;
      ShapeLinearLayout llCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llCountdown == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      // The lookup is generic, so the cast to CountdownView happens on assignment. A view with
      // this ID of another type throws ClassCastException here rather than yielding null.
      CountdownView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvOfflineMatch;
      ShapeTextView tvOfflineMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineMatch == null) {
        break missingId;
      }

      id = R.id.tvRemindText;
      ImageView tvRemindText = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout IDs v_bottom and v_top use underscores while the fields are camel case. A
      // search for the field name does not find the ID.
      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The root already passed the btnContainer cast, so this second cast to the same type cannot
      // fail.
      return new ItemPageGameStartBannerBinding((ShapeLinearLayout) rootView, btnContainer,
          btnStartMatch, btnStartMatch2, ivBannerImage, ivLogo, llCountdown, tvContent,
          tvCountdown, tvOfflineMatch, tvRemindText, tvTitle, vBottom, vTop);
    }
    // Names the ID of the first failed lookup, for example cn.ixvoro.ixvaren:id/tvCountdown when
    // every earlier view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
