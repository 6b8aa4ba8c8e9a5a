/*
 * Holds the three required views of the dialog_multi_qr_code_select layout under a FrameLayout
 * root: the FrameLayout frameSelector, the ImageView imgRecognized and the TextView txtCancel. The
 * inflate overloads end in bind, which looks the views up in that order. It builds the holder, or
 * throws for the first missing ID.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class DialogMultiQrCodeSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * frameSelector is a FrameLayout like the root, but it is a separate view below the root, found
   * by its own ID.
   */
  @NonNull
  public final FrameLayout frameSelector;

  @NonNull
  public final ImageView imgRecognized;

  @NonNull
  public final TextView txtCancel;

  private DialogMultiQrCodeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameSelector, @NonNull ImageView imgRecognized,
      @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.frameSelector = frameSelector;
    this.imgRecognized = imgRecognized;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiQrCodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiQrCodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from parent here. Attaching is done below when attachToParent is
    // true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.dialog_multi_qr_code_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiQrCodeSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameSelector;
      FrameLayout frameSelector = ViewBindings.findChildViewById(rootView, id);
      if (frameSelector == null) {
        break missingId;
      }

      id = R.id.imgRecognized;
      ImageView imgRecognized = ViewBindings.findChildViewById(rootView, id);
      if (imgRecognized == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; by this point all three children have been
      // found non-null.
      return new DialogMultiQrCodeSelectBinding((FrameLayout) rootView, frameSelector,
          imgRecognized, txtCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
