/*
 * Binds the dialog_paid_failed layout, whose required children are three TextViews: contentText,
 * titleText and tvClose. inflate creates the tree and delegates to bind, which finds each child by
 * id and fails with a NullPointerException naming the first one absent.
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

public final class DialogPaidFailedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvClose;

  /**
   * Only bind calls this, and only with non-null views, so each field is set exactly once and
   * never null.
   */
  private DialogPaidFailedBinding(@NonNull CardView rootView, @NonNull TextView contentText,
      @NonNull TextView titleText, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.titleText = titleText;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaidFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is unattached and its layout params are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaidFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_paid_failed, parent, false);
    // Runs after inflation because the inflater was told not to attach; parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaidFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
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

      return new DialogPaidFailedBinding((CardView) rootView, contentText, titleText, tvClose);
    }
    // Example: a layout missing both titleText and tvClose stops at titleText, since that lookup
    // comes first, and the message is built from its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
