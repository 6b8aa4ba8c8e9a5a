/*
 * Binds the item_my_run_group_header layout under a ConstraintLayout root holding an ImageView, a
 * LinearLayout and a RecyclerView. The inflate overloads inflate the layout detached and pass the
 * root to bind. bind looks up the three children by id, fills main from the root itself, and
 * constructs the binding only when all three children are found.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemMyRunGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout linEmptyView;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvMyRunGroup;

  /**
   * Receives the root twice, as rootView and as main; bind passes the same ConstraintLayout for
   * both.
   */
  private ItemMyRunGroupHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitle, @NonNull LinearLayout linEmptyView,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvMyRunGroup) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.linEmptyView = linEmptyView;
    this.main = main;
    this.rvMyRunGroup = rvMyRunGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyRunGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyRunGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the layout root itself is returned; with attachToParent
    // true a null parent makes addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.item_my_run_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyRunGroupHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The children are checked in the order ivTitle, linEmptyView, rvMyRunGroup. If linEmptyView
    // is missing, id is R.id.linEmptyView at the break and rvMyRunGroup is never searched for.
    missingId: {
      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.linEmptyView;
      LinearLayout linEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (linEmptyView == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so main is taken from the root directly; a
      // root that is not a ConstraintLayout throws ClassCastException here, before rvMyRunGroup is
      // looked up.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvMyRunGroup;
      RecyclerView rvMyRunGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvMyRunGroup == null) {
        break missingId;
      }

      return new ItemMyRunGroupHeaderBinding((ConstraintLayout) rootView, ivTitle, linEmptyView,
          main, rvMyRunGroup);
    }
    // Reached only by a break; converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
