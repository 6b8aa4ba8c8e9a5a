/*
 * Holds the two required TextViews, contentName and ivCallback, of the dialog_me_knows layout
 * under a CardView root. Both inflate overloads end in bind, which resolves the views by ID and
 * builds the holder or throws.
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

public final class DialogMeKnowsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView contentName;

  @NonNull
  public final TextView ivCallback;

  private DialogMeKnowsBinding(@NonNull CardView rootView, @NonNull TextView contentName,
      @NonNull TextView ivCallback) {
    this.rootView = rootView;
    this.contentName = contentName;
    this.ivCallback = ivCallback;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeKnowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeKnowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. When attachToParent is true the root is added to
    // parent here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_me_knows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeKnowsBinding bind(@NonNull View rootView) {
    int id;
    // contentName is checked before ivCallback, so if both are absent the error names contentName.
    missingId: {
      id = R.id.contentName;
      TextView contentName = ViewBindings.findChildViewById(rootView, id);
      if (contentName == null) {
        break missingId;
      }

      id = R.id.ivCallback;
      TextView ivCallback = ViewBindings.findChildViewById(rootView, id);
      if (ivCallback == null) {
        break missingId;
      }

      // The cast needs the root element of the layout to be a CardView.
      return new DialogMeKnowsBinding((CardView) rootView, contentName, ivCallback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
