/*
 * Keeps direct references to the child views of the dialog_share layout, whose root is a
 * ShapeLinearLayout. Both inflate methods end in bind, which looks up each required child by id
 * and throws if one is absent, so a returned object always holds every view. After construction it
 * keeps no other state.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView quXiaoBt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeTextView txtRecognizeQrCodeHint;

  private DialogShareBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView quXiaoBt,
      @NonNull RecyclerView recyclerView, @NonNull ShapeTextView txtRecognizeQrCodeHint) {
    this.rootView = rootView;
    this.quXiaoBt = quXiaoBt;
    this.recyclerView = recyclerView;
    this.txtRecognizeQrCodeHint = txtRecognizeQrCodeHint;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done by
    // addView below, so the view is added at most once.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be named in the error.
    int id;
    // Lookups run in order and the first null breaks out: if quXiaoBt is found but recyclerView is
    // not, id still holds R.id.recyclerView, so that name is reported.
    missingId: {
      id = R.id.quXiaoBt;
      TextView quXiaoBt = ViewBindings.findChildViewById(rootView, id);
      if (quXiaoBt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtRecognizeQrCodeHint;
      ShapeTextView txtRecognizeQrCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (txtRecognizeQrCodeHint == null) {
        break missingId;
      }

      return new DialogShareBinding((ShapeLinearLayout) rootView, quXiaoBt, recyclerView,
          txtRecognizeQrCodeHint);
    }
    // Only a break reaches here; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
