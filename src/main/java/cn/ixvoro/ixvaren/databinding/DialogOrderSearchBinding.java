/*
 * Binds the dialog_order_search layout. inflate builds its tree, and bind pulls ivCallback,
 * ivDefine (both TextViews) and llTitle out of it by id, then wraps them with the CardView root in
 * one object whose fields are all final.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class DialogOrderSearchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView ivCallback;

  @NonNull
  public final TextView ivDefine;

  @NonNull
  public final LinearLayout llTitle;

  private DialogOrderSearchBinding(@NonNull CardView rootView, @NonNull TextView ivCallback,
      @NonNull TextView ivDefine, @NonNull LinearLayout llTitle) {
    this.rootView = rootView;
    this.ivCallback = ivCallback;
    this.ivDefine = ivDefine;
    this.llTitle = llTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_order_search, parent, false);
    // Adding after inflation, rather than passing attachToParent to the inflater, keeps root as
    // the inflated view; parent must be non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    // Lookups run in declaration order, so when several views are missing only the first one, in
    // the order ivCallback, ivDefine, llTitle, is reported.
    missingId: {
      id = R.id.ivCallback;
      TextView ivCallback = ViewBindings.findChildViewById(rootView, id);
      if (ivCallback == null) {
        break missingId;
      }

      id = R.id.ivDefine;
      TextView ivDefine = ViewBindings.findChildViewById(rootView, id);
      if (ivDefine == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView.
      return new DialogOrderSearchBinding((CardView) rootView, ivCallback, ivDefine, llTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
