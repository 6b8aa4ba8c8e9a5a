/*
 * Binds item_select_thirdpart_map, a LinearLayout root holding a TextView under tvTitle and a view
 * under viewDivider. inflate inflates the layout and passes the root to bind. bind looks up
 * tvTitle, then viewDivider, and returns a binding with both, or throws a NullPointerException
 * naming the first missing id.
 */
package com.ixrelin.matchhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrelin.matchhelper.R;

public final class ItemSelectThirdpartMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The divider is held as a plain View, so any view type under the id viewDivider satisfies bind;
   * only its presence is checked.
   */
  @NonNull
  public final View viewDivider;

  private ItemSelectThirdpartMapBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectThirdpartMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectThirdpartMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; attachment, if requested, is the addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_select_thirdpart_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectThirdpartMapBinding bind(@NonNull View rootView) {
    // id holds the view id that could not be found when the block is left early.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemSelectThirdpartMapBinding((LinearLayout) rootView, tvTitle, viewDivider);
    }
    // If tvTitle is missing, viewDivider is never searched and the message names tvTitle only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
