/*
 * Holds three CircleImageView faces from the item_common_face_list layout inside a LinearLayout
 * root. Both inflate overloads funnel into bind, which resolves ivFace1, ivFace2 and ivFace3 in
 * that order and creates the binding only when all three are found, so the three public fields are
 * never null. A missing face ID is reported through a NullPointerException carrying its resource
 * name.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommonFaceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivFace1;

  @NonNull
  public final CircleImageView ivFace2;

  @NonNull
  public final CircleImageView ivFace3;

  private ItemCommonFaceListBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivFace1, @NonNull CircleImageView ivFace2,
      @NonNull CircleImageView ivFace3) {
    this.rootView = rootView;
    this.ivFace1 = ivFace1;
    this.ivFace2 = ivFace2;
    this.ivFace3 = ivFace3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonFaceListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonFaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by addView afterwards, which throws NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.item_common_face_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonFaceListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivFace1;
      CircleImageView ivFace1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace1 == null) {
        break missingId;
      }

      // Reached only if ivFace1 exists; a missing ivFace2 breaks with id = R.id.ivFace2, and
      // ivFace3 is never checked.
      id = R.id.ivFace2;
      CircleImageView ivFace2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace2 == null) {
        break missingId;
      }

      id = R.id.ivFace3;
      CircleImageView ivFace3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, failing with ClassCastException for another root type.
      return new ItemCommonFaceListBinding((LinearLayout) rootView, ivFace1, ivFace2, ivFace3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
