/*
 * Gives typed, null-checked access to the views of the item_group_list layout under its
 * LinearLayout root. inflate builds the tree and hands its root to bind. bind looks up each child
 * view by id in a fixed order and keeps them with the root in an immutable holder. The first
 * failed lookup stops bind with a NullPointerException, so a returned holder never carries a null
 * view.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class ItemGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeImageView ivHeader;

  @NonNull
  public final TextView promptTextView;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final ShapeTextView tvIntoGroup;

  @NonNull
  public final TextView tvLastMessage;

  @NonNull
  public final ShapeTextView tvRot;

  /**
   * Private, so instances exist only as bind builds them after all six checks pass.
   */
  private ItemGroupListBinding(@NonNull LinearLayout rootView, @NonNull ShapeImageView ivHeader,
      @NonNull TextView promptTextView, @NonNull TextView tvGroupName,
      @NonNull ShapeTextView tvIntoGroup, @NonNull TextView tvLastMessage,
      @NonNull ShapeTextView tvRot) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.promptTextView = promptTextView;
    this.tvGroupName = tvGroupName;
    this.tvIntoGroup = tvIntoGroup;
    this.tvLastMessage = tvLastMessage;
    this.tvRot = tvRot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only supplies layout params. Attaching is a separate addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The checks run in declaration order and stop at the first null. If both tvGroupName and
    // tvRot are absent, the break happens with id set to R.id.tvGroupName, so only that name
    // appears in the message.
    missingId: {
      id = R.id.ivHeader;
      // ivHeader, tvIntoGroup and tvRot are typed as Shape views. A view with the right id but
      // another class throws ClassCastException rather than the missing-view error.
      ShapeImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.promptTextView;
      TextView promptTextView = ViewBindings.findChildViewById(rootView, id);
      if (promptTextView == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvIntoGroup;
      ShapeTextView tvIntoGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvIntoGroup == null) {
        break missingId;
      }

      id = R.id.tvLastMessage;
      TextView tvLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMessage == null) {
        break missingId;
      }

      id = R.id.tvRot;
      ShapeTextView tvRot = ViewBindings.findChildViewById(rootView, id);
      if (tvRot == null) {
        break missingId;
      }

      // The root cast runs last; a root that is not a LinearLayout throws ClassCastException only
      // after all lookups pass.
      return new ItemGroupListBinding((LinearLayout) rootView, ivHeader, promptTextView,
          tvGroupName, tvIntoGroup, tvLastMessage, tvRot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
