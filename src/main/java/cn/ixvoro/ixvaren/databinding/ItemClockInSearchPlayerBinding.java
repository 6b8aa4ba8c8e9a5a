/*
 * Holds the views of one item_clock_in_search_player row: a focus CheckBox, a player avatar image
 * and a player name text inside a LinearLayout root. bind looks up checkBoxFocus, imgPlayerAvatar
 * and txtPlayerName in that order and returns a binding only when all three are present, so code
 * using the fields can read or toggle them without null checks. The first absent ID is turned into
 * a NullPointerException message via getResourceName.
 */
package cn.ixvoro.ixvaren.databinding;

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

import cn.ixvoro.ixvaren.R;

public final class ItemClockInSearchPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxFocus;

  @NonNull
  public final ImageView imgPlayerAvatar;

  @NonNull
  public final TextView txtPlayerName;

  private ItemClockInSearchPlayerBinding(@NonNull LinearLayout rootView,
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
  public static ItemClockInSearchPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockInSearchPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment comes from addView below, never from the inflater; passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_clock_in_search_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockInSearchPlayerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // If checkBoxFocus is missing, the block breaks at once with id = R.id.checkBoxFocus, and the
    // avatar and name lookups are skipped.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemClockInSearchPlayerBinding((LinearLayout) rootView, checkBoxFocus,
          imgPlayerAvatar, txtPlayerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
