/*
 * Wraps the dialog_below_the_line layout so callers get its LinearLayout root and four child views
 * as typed final fields instead of looking them up by ID. Both inflate methods end in bind, and
 * bind can also wrap a view inflated elsewhere. bind is the only path to the private constructor,
 * so an instance exists only once every child has been found under that root.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class DialogBelowTheLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  private DialogBelowTheLineBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout cardLayout, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cardLayout = cardLayout;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBelowTheLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBelowTheLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view, which bind needs, while parent
    // still supplies layout params. Attaching happens separately below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_below_the_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBelowTheLineBinding bind(@NonNull View rootView) {
    // id keeps the ID of the last lookup tried. If btnSubmit and cardLayout are found but timeText
    // is not, the message names timeText and titleText is never searched.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogBelowTheLineBinding((LinearLayout) rootView, btnSubmit, cardLayout,
          timeText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
