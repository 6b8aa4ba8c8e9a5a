/*
 * Binds the item_face_list layout, a RelativeLayout root holding one CircleImageView with id
 * ivFace, to typed fields. Inflation goes through bind, which either returns the binding or throws
 * a NullPointerException naming ivFace when it is absent.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFaceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivFace;

  private ItemFaceListBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView ivFace) {
    this.rootView = rootView;
    this.ivFace = ivFace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, not parent. Adding it by hand
    // keeps that behaviour and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_face_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ivFace;
      CircleImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here after ivFace was found.
      return new ItemFaceListBinding((RelativeLayout) rootView, ivFace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
