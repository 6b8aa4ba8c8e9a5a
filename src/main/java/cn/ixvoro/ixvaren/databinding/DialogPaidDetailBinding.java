/*
 * Collects the views of the dialog_paid_detail layout into one object: the CardView root, the
 * ibClose ImageButton, the rvDetail RecyclerView and the titleText TextView. Creating the tree and
 * finding the views are split between inflate and bind, so bind also works on a tree that was
 * inflated some other way.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class DialogPaidDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final TextView titleText;

  private DialogPaidDetailBinding(@NonNull CardView rootView, @NonNull ImageButton ibClose,
      @NonNull RecyclerView rvDetail, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.rvDetail = rvDetail;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaidDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, which leaves the new
    // view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaidDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false. Attaching through the inflater would make it return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_paid_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaidDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ibClose;
      // The result type is inferred from the variable, so a view under this id that is not an
      // ImageButton fails with ClassCastException here rather than returning null.
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.rvDetail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogPaidDetailBinding((CardView) rootView, ibClose, rvDetail, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
