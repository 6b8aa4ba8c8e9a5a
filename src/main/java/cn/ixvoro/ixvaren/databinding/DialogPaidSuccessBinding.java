/*
 * Holds typed references to the dialog_paid_success tree: a CardView root and five TextViews, from
 * contentText to tvPaidPrice. Either inflate method creates the tree and passes it to bind. bind
 * checks the five ids one after another and only constructs the object once all are found.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class DialogPaidSuccessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPaidPrice;

  private DialogPaidSuccessBinding(@NonNull CardView rootView, @NonNull TextView contentText,
      @NonNull TextView titleText, @NonNull TextView tvClose, @NonNull TextView tvConfirm,
      @NonNull TextView tvPaidPrice) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.titleText = titleText;
    this.tvClose = tvClose;
    this.tvConfirm = tvConfirm;
    this.tvPaidPrice = tvPaidPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaidSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers with no container; the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaidSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so inflate always returns the layout's own
    // root. Attaching happens next only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_paid_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaidSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    // Five lookups, each able to break out early; later ids are not searched once one is missing.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvPaidPrice;
      TextView tvPaidPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidPrice == null) {
        break missingId;
      }

      // rootView is cast to CardView only after every child was found; a different root type
      // throws ClassCastException.
      return new DialogPaidSuccessBinding((CardView) rootView, contentText, titleText, tvClose,
          tvConfirm, tvPaidPrice);
    }
    // Example: if contentText, titleText and tvClose exist but tvConfirm does not, the fourth
    // check breaks with id set to R.id.tvConfirm. tvPaidPrice is never searched, and the message
    // carries the tvConfirm resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
