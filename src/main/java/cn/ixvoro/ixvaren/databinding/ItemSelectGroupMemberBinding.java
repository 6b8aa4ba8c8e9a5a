/*
 * Binds the item_select_group_member layout, whose root is a LinearLayout, to five typed child
 * views. inflate never lets the inflater attach; it adds the root itself when asked and then calls
 * bind. bind looks the children up by id in field order and throws a NullPointerException naming
 * the first id that is absent.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemSelectGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectMember;

  @NonNull
  public final LinearLayout linParent;

  @NonNull
  public final ImageView portraitImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View view;

  private ItemSelectGroupMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectMember, @NonNull LinearLayout linParent,
      @NonNull ImageView portraitImage, @NonNull TextView tvName, @NonNull View view) {
    this.rootView = rootView;
    this.ivSelectMember = ivSelectMember;
    this.linParent = linParent;
    this.portraitImage = portraitImage;
    this.tvName = tvName;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs afterward. A true value requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_select_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectGroupMemberBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The field ivSelectMember is looked up by the id iv_select_member, so that id is the one
      // named if this view is missing.
      id = R.id.iv_select_member;
      ImageView ivSelectMember = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMember == null) {
        break missingId;
      }

      id = R.id.linParent;
      LinearLayout linParent = ViewBindings.findChildViewById(rootView, id);
      if (linParent == null) {
        break missingId;
      }

      id = R.id.portraitImage;
      ImageView portraitImage = ViewBindings.findChildViewById(rootView, id);
      if (portraitImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Built only when all five lookups succeed. Casting the root to LinearLayout throws
      // ClassCastException if bind is given a view of another type.
      return new ItemSelectGroupMemberBinding((LinearLayout) rootView, ivSelectMember, linParent,
          portraitImage, tvName, view);
    }
    // Turns the failed numeric id into its resource name, so the message shows which view is
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
