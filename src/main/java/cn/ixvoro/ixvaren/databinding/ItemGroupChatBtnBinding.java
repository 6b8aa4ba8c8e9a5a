/*
 * Gives typed, null-checked access to the views of the item_group_chat_btn layout. inflate builds
 * the tree and passes its root to bind, which finds three child views by id, takes the root itself
 * as rootParent, and keeps all of them in an immutable holder. The first view not found ends bind
 * with a NullPointerException.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeTextView;

public final class ItemGroupChatBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon1;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout rootParent;

  @NonNull
  public final TextView tvBtnName;

  @NonNull
  public final ShapeTextView tvRot1;

  private ItemGroupChatBtnBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon1,
      @NonNull ConstraintLayout rootParent, @NonNull TextView tvBtnName,
      @NonNull ShapeTextView tvRot1) {
    this.rootView = rootView;
    this.ivIcon1 = ivIcon1;
    this.rootParent = rootParent;
    this.tvBtnName = tvBtnName;
    this.tvRot1 = tvRot1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupChatBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChatBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then calls addView by hand only when asked; a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_group_chat_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChatBtnBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivIcon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      // rootParent is the root itself, taken by cast rather than by id lookup. A root that is not
      // a ConstraintLayout throws ClassCastException here, after ivIcon1 was already found.
      ConstraintLayout rootParent = (ConstraintLayout) rootView;

      id = R.id.tvBtnName;
      TextView tvBtnName = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnName == null) {
        break missingId;
      }

      id = R.id.tvRot1;
      // The view with this id must be a ShapeTextView. The lookup's type comes from this variable,
      // so any other class fails the cast.
      ShapeTextView tvRot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRot1 == null) {
        break missingId;
      }

      return new ItemGroupChatBtnBinding((ConstraintLayout) rootView, ivIcon1, rootParent,
          tvBtnName, tvRot1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
