/*
 * Exposes the item_chat_search layout's name text, portrait image and divider as typed fields over
 * a LinearLayout root. bind checks nameTextView, portraitImageView and view_divider in that order
 * and builds the binding only when all three are found. The divider is typed as a plain View, so
 * any view type with that ID satisfies it. A missing ID ends in a NullPointerException carrying
 * its resource name.
 */
package cn.ixvoro.ixvaren.databinding;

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

import cn.ixvoro.ixvaren.R;

public final class ItemChatSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView portraitImageView;

  @NonNull
  public final View viewDivider;

  private ItemChatSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTextView,
      @NonNull ImageView portraitImageView, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.portraitImageView = portraitImageView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so bind sees the same root either way; a true flag with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_chat_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.portraitImageView;
      ImageView portraitImageView = ViewBindings.findChildViewById(rootView, id);
      if (portraitImageView == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached once all three lookups succeed; the root is cast to LinearLayout.
      return new ItemChatSearchBinding((LinearLayout) rootView, nameTextView, portraitImageView,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
