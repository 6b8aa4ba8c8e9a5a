/*
 * Keeps direct references to the contentText and queDingBt views of the
 * dialog_single_button_layout, whose root is a CardView. Both inflate methods hand the inflated
 * root to bind, which must find both children before it builds the object; otherwise it throws,
 * naming the first id it could not find.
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

public final class DialogSingleButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView queDingBt;

  private DialogSingleButtonLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView contentText, @NonNull TextView queDingBt) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.queDingBt = queDingBt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_single_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleButtonLayoutBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be named in the error.
    int id;
    // contentText is looked up first, so when both views are absent the error names contentText.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.queDingBt;
      TextView queDingBt = ViewBindings.findChildViewById(rootView, id);
      if (queDingBt == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root type fails here with a
      // ClassCastException.
      return new DialogSingleButtonLayoutBinding((CardView) rootView, contentText, queDingBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
