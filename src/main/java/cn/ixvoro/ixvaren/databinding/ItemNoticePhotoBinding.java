/*
 * Binds the item_notice_photo layout, a RelativeLayout root holding a remove button and an image
 * view. Both inflate overloads delegate to bind, which looks up bt_remove and then iv_img. It
 * returns a holder only when both are present and otherwise throws, naming the first missing ID.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemNoticePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btRemove;

  @NonNull
  public final ImageView ivImg;

  private ItemNoticePhotoBinding(@NonNull RelativeLayout rootView, @NonNull Button btRemove,
      @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.btRemove = btRemove;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attachment, keeping the root as the value handed
    // to bind.
    View root = inflater.inflate(R.layout.item_notice_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticePhotoBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // bt_remove is checked before iv_img. When both are missing, the error names bt_remove.
    missingId: {
      id = R.id.bt_remove;
      Button btRemove = ViewBindings.findChildViewById(rootView, id);
      if (btRemove == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only after both lookups succeed. A different root type
      // throws ClassCastException here.
      return new ItemNoticePhotoBinding((RelativeLayout) rootView, btRemove, ivImg);
    }
    // Builds a message like Missing required view with ID: cn.ixvoro.ixvaren:id/iv_img from the ID
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
