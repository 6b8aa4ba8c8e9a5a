/*
 * Gives typed, null-checked access to the views of the item_hot_list layout. inflate builds the
 * tree and passes its root to bind. bind finds the two text views and the image by id, exposes the
 * root LinearLayout again as linearLayout, and stores everything in an immutable holder, or throws
 * a NullPointerException naming the first missing id.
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

public final class ItemHotListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView image;

  /**
   * The root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleText;

  private ItemHotListBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
      @NonNull ImageView image, @NonNull LinearLayout linearLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.image = image;
    this.linearLayout = linearLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching happens only through addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_hot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // linearLayout is the root, taken by cast rather than by id. A root that is not a
      // LinearLayout throws ClassCastException here, after contentText and image were found but
      // before titleText is checked.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemHotListBinding((LinearLayout) rootView, contentText, image, linearLayout,
          titleText);
    }
    // id is whichever of the three lookup ids broke out, for example R.id.titleText when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
