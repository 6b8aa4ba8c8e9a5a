/*
 * Binds the view_info_window_player layout, whose LinearLayout root holds a gift ImageView and two
 * TextViews for name and title. bind looks up imgGift, txtPlayerName and txtPlayerTitle by ID. The
 * container field is not looked up; it is the root view itself. inflate builds the tree and
 * delegates to bind, which throws on the first missing ID.
 */
package com.ixvaren.realtimelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaren.realtimelive.R;

public final class ViewInfoWindowPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGift;

  /**
   * The same object as rootView, so this field and getRoot return one view; a change made through
   * either one shows in both.
   */
  @NonNull
  public final LinearLayout linearInfoWindowPlayer;

  @NonNull
  public final TextView txtPlayerName;

  @NonNull
  public final TextView txtPlayerTitle;

  private ViewInfoWindowPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgGift,
      @NonNull LinearLayout linearInfoWindowPlayer, @NonNull TextView txtPlayerName,
      @NonNull TextView txtPlayerTitle) {
    this.rootView = rootView;
    this.imgGift = imgGift;
    this.linearInfoWindowPlayer = linearInfoWindowPlayer;
    this.txtPlayerName = txtPlayerName;
    this.txtPlayerTitle = txtPlayerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoWindowPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root without parent layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoWindowPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView runs below when requested and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_info_window_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoWindowPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Only the three ID lookups can break out. The root cast between them has no null check and
    // can only fail with ClassCastException.
    missingId: {
      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      // The root layout itself is the info window container.
      LinearLayout linearInfoWindowPlayer = (LinearLayout) rootView;

      // Lookups continue after the cast. If imgGift was found but this view is missing, the
      // message names txtPlayerName.
      id = R.id.txtPlayerName;
      TextView txtPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayerName == null) {
        break missingId;
      }

      id = R.id.txtPlayerTitle;
      TextView txtPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayerTitle == null) {
        break missingId;
      }

      // The root appears twice in the argument list, once as rootView and once as the container.
      return new ViewInfoWindowPlayerBinding((LinearLayout) rootView, imgGift,
          linearInfoWindowPlayer, txtPlayerName, txtPlayerTitle);
    }
    // Resolves the ID left by the failed lookup into a resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
