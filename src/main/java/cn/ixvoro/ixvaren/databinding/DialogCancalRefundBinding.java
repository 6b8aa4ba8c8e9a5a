/*
 * Holds typed references into the dialog_cancal_refund layout: a CardView root with two TextViews
 * and a LinearLayout. The inflate overloads create the view tree, and bind checks the three
 * children in order before calling the private constructor. Instances exist only when every child
 * was found.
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

public final class DialogCancalRefundBinding implements ViewBinding {
  /**
   * Private so the root is only reachable through getRoot, which narrows the ViewBinding return
   * type to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView ivCallback;

  @NonNull
  public final TextView ivDefine;

  @NonNull
  public final LinearLayout llTitle;

  private DialogCancalRefundBinding(@NonNull CardView rootView, @NonNull TextView ivCallback,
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
  public static DialogCancalRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancalRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cancal_refund, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancalRefundBinding bind(@NonNull View rootView) {
    int id;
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

      // The LinearLayout is checked last, so a layout missing both ivDefine and llTitle reports
      // ivDefine.
      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The root cast requires a CardView; the three children have already been confirmed
      // non-null.
      return new DialogCancalRefundBinding((CardView) rootView, ivCallback, ivDefine, llTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
