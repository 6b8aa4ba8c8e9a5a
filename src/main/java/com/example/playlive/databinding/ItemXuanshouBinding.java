/*
 * Binds item_xuanshou: a LinearLayout root, also exposed as llXuanshou, with a ShapeableImageView
 * and a TextView looked up by id. bind checks iv_xuanshou, takes the root, then checks
 * tv_xuanshou_name, throwing with the name of whichever required id is missing first.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemXuanshouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivXuanshou;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout llXuanshou;

  @NonNull
  public final TextView tvXuanshouName;

  /**
   * Private; bind passes the root twice, as rootView and as llXuanshou.
   */
  private ItemXuanshouBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivXuanshou, @NonNull LinearLayout llXuanshou,
      @NonNull TextView tvXuanshouName) {
    this.rootView = rootView;
    this.ivXuanshou = ivXuanshou;
    this.llXuanshou = llXuanshou;
    this.tvXuanshouName = tvXuanshouName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXuanshouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXuanshouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_xuanshou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXuanshouBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_xuanshou;
      ShapeableImageView ivXuanshou = ViewBindings.findChildViewById(rootView, id);
      if (ivXuanshou == null) {
        break missingId;
      }

      // Placed between the two lookups. A missing iv_xuanshou is reported before a wrong root
      // type, and a wrong root type is reported before a missing tv_xuanshou_name.
      LinearLayout llXuanshou = (LinearLayout) rootView;

      id = R.id.tv_xuanshou_name;
      TextView tvXuanshouName = ViewBindings.findChildViewById(rootView, id);
      if (tvXuanshouName == null) {
        break missingId;
      }

      return new ItemXuanshouBinding((LinearLayout) rootView, ivXuanshou, llXuanshou,
          tvXuanshouName);
    }
    // Only reached through a break, so id holds either R.id.iv_xuanshou or R.id.tv_xuanshou_name,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
