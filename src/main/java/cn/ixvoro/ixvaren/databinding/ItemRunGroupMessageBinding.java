/*
 * Inflates the item_run_group_message layout, or wraps an existing copy, and exposes its
 * ShapeLinearLayout root and six child views through final fields. Both inflate overloads end in
 * bind, so a binding exists only once every child has been found. This makes the non-null
 * annotations on the fields hold for any instance a caller receives. The ids mix naming styles:
 * some are camelCase, like ivRed, while others are snake_case, like tv_group_name, yet all fields
 * are camelCase. A missing child ends in a NullPointerException that names the first absent id.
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

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;

public final class ItemRunGroupMessageBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivMessageType;

  @NonNull
  public final ShapeImageView ivRed;

  @NonNull
  public final TextView tvContent;

  /**
   * Filled from R.id.tv_group_name, not from an id spelled tvGroupName, so renaming the layout id
   * means editing the lookup in bind.
   */
  @NonNull
  public final TextView tvGroupName;

  /**
   * Filled from R.id.tv_message_type, although the image beside it, ivMessageType, uses a
   * camelCase id.
   */
  @NonNull
  public final TextView tvMessageType;

  @NonNull
  public final TextView tvTime;

  private ItemRunGroupMessageBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView ivMessageType, @NonNull ShapeImageView ivRed, @NonNull TextView tvContent,
      @NonNull TextView tvGroupName, @NonNull TextView tvMessageType, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivMessageType = ivMessageType;
    this.ivRed = ivRed;
    this.tvContent = tvContent;
    this.tvGroupName = tvGroupName;
    this.tvMessageType = tvMessageType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRunGroupMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRunGroupMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit it. Attaching happens in the
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_run_group_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRunGroupMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      // Children are searched in declaration order, from ivMessageType through tvTime. The first
      // one missing stops the search, so later gaps in the layout stay unreported until it is
      // fixed.
      id = R.id.ivMessageType;
      ImageView ivMessageType = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageType == null) {
        break missingId;
      }

      id = R.id.ivRed;
      ShapeImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // This is the first lookup with a snake_case id. tv_message_type below follows the same
      // style, and tvTime goes back to camelCase.
      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_message_type;
      TextView tvMessageType = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageType == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to ShapeLinearLayout is reached only after all six children are found. A root of
      // another class raises ClassCastException here, not the missing-view error.
      return new ItemRunGroupMessageBinding((ShapeLinearLayout) rootView, ivMessageType, ivRed,
          tvContent, tvGroupName, tvMessageType, tvTime);
    }
    // Example: if tvContent is absent, id equals R.id.tvContent at the break, so the message gives
    // its resource name, and tv_group_name, tv_message_type and tvTime are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
