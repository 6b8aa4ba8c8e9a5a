/*
 * Gives typed access to the dialog_set_payment_code_v2 layout: a CodeEditText, a close ImageView,
 * a LinearLayout, a ShapeTextView and two TextViews under a ShapeLinearLayout root. inflate builds
 * the view tree and passes its root to bind, and callers with an existing tree call bind directly.
 * bind looks up the six children in order and, at the first ID not found, throws a
 * NullPointerException carrying that ID's resource name. Only a tree with every child present
 * yields a binding, whose final fields all point into that one tree.
 */
package com.example.playlive.databinding;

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

import com.example.playlive.R;
import com.example.playlive.view.CodeEditText;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class DialogSetPaymentCodeV2Binding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * A project view from the view package, bound like any other child.
   */
  @NonNull
  public final CodeEditText etCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linUpdatePhone;

  @NonNull
  public final ShapeTextView tvCommit;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUpdatePhone;

  /**
   * Private, so bind is the only way to get an instance and every field is checked before it is
   * set.
   */
  private DialogSetPaymentCodeV2Binding(@NonNull ShapeLinearLayout rootView,
      @NonNull CodeEditText etCode, @NonNull ImageView ivClose,
      @NonNull LinearLayout linUpdatePhone, @NonNull ShapeTextView tvCommit,
      @NonNull TextView tvTips, @NonNull TextView tvUpdatePhone) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.ivClose = ivClose;
    this.linUpdatePhone = linUpdatePhone;
    this.tvCommit = tvCommit;
    this.tvTips = tvTips;
    this.tvUpdatePhone = tvUpdatePhone;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetPaymentCodeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetPaymentCodeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while false keeps it
    // unattached until the check below.
    View root = inflater.inflate(R.layout.dialog_set_payment_code_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetPaymentCodeV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The XML ID is et_code while the field is etCode; the ID given to getResourceName on
      // failure is the R.id value, not the field name.
      id = R.id.et_code;
      // findChildViewById looks below the root only, so the root's own ID never matches here.
      CodeEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linUpdatePhone;
      LinearLayout linUpdatePhone = ViewBindings.findChildViewById(rootView, id);
      if (linUpdatePhone == null) {
        break missingId;
      }

      // tvCommit must be a ShapeTextView; a plain TextView with this ID would throw
      // ClassCastException on assignment.
      id = R.id.tvCommit;
      ShapeTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      // For example, if tvTips and tvUpdatePhone are both absent, id is R.id.tvTips at the break,
      // and the message names only that one.
      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvUpdatePhone;
      TextView tvUpdatePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePhone == null) {
        break missingId;
      }

      // The root is cast to ShapeLinearLayout after the six lookups, so missing children are
      // reported first.
      return new DialogSetPaymentCodeV2Binding((ShapeLinearLayout) rootView, etCode, ivClose,
          linUpdatePhone, tvCommit, tvTips, tvUpdatePhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
