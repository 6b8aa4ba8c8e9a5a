/*
 * Wraps the dialog_permission_guide layout: a ShapeLinearLayout root holding two ImageViews and
 * two ShapeTextViews, tvCancel and tvConfirm. inflate turns the layout into views and bind looks
 * those four up by id, so the same binding can be made from a fresh inflation or from an existing
 * tree.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class DialogPermissionGuideBinding implements ViewBinding {
  /**
   * Private with getRoot as its only accessor; the narrowed return type spares callers a cast.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivGuideImage;

  @NonNull
  public final ImageView ivGuideImage2;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final ShapeTextView tvConfirm;

  private DialogPermissionGuideBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView ivGuideImage, @NonNull ImageView ivGuideImage2,
      @NonNull ShapeTextView tvCancel, @NonNull ShapeTextView tvConfirm) {
    this.rootView = rootView;
    this.ivGuideImage = ivGuideImage;
    this.ivGuideImage2 = ivGuideImage2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside the inflater, which would return parent instead of this root;
    // attachToParent true therefore needs a real parent for the addView that follows.
    View root = inflater.inflate(R.layout.dialog_permission_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    // Checks ivGuideImage, ivGuideImage2, tvCancel and tvConfirm in that order; each must be
    // present for the next to be searched.
    missingId: {
      id = R.id.ivGuideImage;
      ImageView ivGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideImage == null) {
        break missingId;
      }

      id = R.id.ivGuideImage2;
      ImageView ivGuideImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideImage2 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogPermissionGuideBinding((ShapeLinearLayout) rootView, ivGuideImage,
          ivGuideImage2, tvCancel, tvConfirm);
    }
    // Example: if only tvConfirm is absent, the first three lookups pass and id ends as
    // R.id.tvConfirm. getResourceName turns it into the package:id/tvConfirm string used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
