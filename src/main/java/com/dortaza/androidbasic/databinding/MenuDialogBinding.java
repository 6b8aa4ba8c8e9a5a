/*
 * Binds the menu_dialog layout, a LinearLayout root with a RecyclerView list and two SmartTextView
 * labels, to final fields. inflate builds the tree and calls bind. bind looks up rv_menu_list,
 * tv_menu_cancel and txtTitle in that order and returns a binding only when all three exist.
 * Otherwise it throws with the first missing id's resource name.
 */
package com.dortaza.androidbasic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortaza.androidbasic.R;
import com.dortaza.androidbasic.view.SmartTextView;

public final class MenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMenuList;

  @NonNull
  public final SmartTextView tvMenuCancel;

  @NonNull
  public final SmartTextView txtTitle;

  private MenuDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMenuList,
      @NonNull SmartTextView tvMenuCancel, @NonNull SmartTextView txtTitle) {
    this.rootView = rootView;
    this.rvMenuList = rvMenuList;
    this.tvMenuCancel = tvMenuCancel;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDialogBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id naming the missing view.
    int id;
    missingId: {
      // Layout ids in snake_case map to camelCase fields, so rv_menu_list fills rvMenuList, while
      // txtTitle keeps its name.
      id = R.id.rv_menu_list;
      RecyclerView rvMenuList = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuList == null) {
        break missingId;
      }

      id = R.id.tv_menu_cancel;
      // Both labels share the SmartTextView type, so a plain TextView under either id makes the
      // assignment throw ClassCastException.
      SmartTextView tvMenuCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuCancel == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      SmartTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new MenuDialogBinding((LinearLayout) rootView, rvMenuList, tvMenuCancel, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
