/*
 * Binds the dialog_privacy layout: a LinearLayout root with three TextViews, contentText, noText
 * and yesText. inflate creates the tree from the layout and hands it to bind, which finds the
 * three children by id and builds the binding only when all are present.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class DialogPrivacyBinding implements ViewBinding {
  /**
   * Declared as LinearLayout because bind casts the root to that type; getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView noText;

  @NonNull
  public final TextView yesText;

  private DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
      @NonNull TextView noText, @NonNull TextView yesText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.noText = noText;
    this.yesText = yesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no container, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so root is always the layout's own root. The
    // addView that follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.noText;
      TextView noText = ViewBindings.findChildViewById(rootView, id);
      if (noText == null) {
        break missingId;
      }

      id = R.id.yesText;
      TextView yesText = ViewBindings.findChildViewById(rootView, id);
      if (yesText == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException.
      return new DialogPrivacyBinding((LinearLayout) rootView, contentText, noText, yesText);
    }
    // Example: if noText is missing, the break happens with id set to R.id.noText and yesText is
    // not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
