/*
 * Binds the item_popup_search_player layout, a LinearLayout root holding a focus CheckBox, an
 * avatar ImageView and a name TextView. inflate creates the tree without letting the inflater
 * attach it, adds it to the parent only on request, then calls bind. bind checks the three IDs in
 * field order and stops at the first one missing.
 */
package com.ixvaren.realtimelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaren.realtimelive.R;

public final class ItemPopupSearchPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxFocus;

  /**
   * An ImageView reference only; this class loads no image into it.
   */
  @NonNull
  public final ImageView imgPlayerAvatar;

  @NonNull
  public final TextView txtPlayerName;

  private ItemPopupSearchPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxFocus, @NonNull ImageView imgPlayerAvatar,
      @NonNull TextView txtPlayerName) {
    this.rootView = rootView;
    this.checkBoxFocus = checkBoxFocus;
    this.imgPlayerAvatar = imgPlayerAvatar;
    this.txtPlayerName = txtPlayerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupSearchPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupSearchPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params; when attachToParent is true it must also be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_popup_search_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupSearchPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run checkBoxFocus, imgPlayerAvatar, txtPlayerName. If both of the last two are
    // absent, only imgPlayerAvatar is named, because the break fires there first.
    missingId: {
      id = R.id.checkBoxFocus;
      CheckBox checkBoxFocus = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFocus == null) {
        break missingId;
      }

      id = R.id.imgPlayerAvatar;
      ImageView imgPlayerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerAvatar == null) {
        break missingId;
      }

      id = R.id.txtPlayerName;
      TextView txtPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayerName == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root is cast to LinearLayout.
      return new ItemPopupSearchPlayerBinding((LinearLayout) rootView, checkBoxFocus,
          imgPlayerAvatar, txtPlayerName);
    }
    // Builds the error text from the resource name of whichever ID stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
