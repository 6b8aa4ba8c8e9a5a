/*
 * Holds typed references to the views of the item_new_info layout: an image and three text views
 * under a ConstraintLayout root. Both inflate overloads end in bind, which finds each child by ID
 * and builds the holder only once all four are found. Otherwise it throws, naming the missing ID.
 * The fields are final and set once in the private constructor, so a holder keeps the views it was
 * bound to.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemNewInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMatch;

  @NonNull
  public final TextView txtMatchName;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTime;

  private ItemNewInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgMatch,
      @NonNull TextView txtMatchName, @NonNull TextView txtMessage, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgMatch = imgMatch;
    this.txtMatchName = txtMatchName;
    this.txtMessage = txtMessage;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it. Attaching by hand afterwards means bind receives the inflated
    // root rather than parent.
    View root = inflater.inflate(R.layout.item_new_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewInfoBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order and stop at the first null. If both txtMessage and txtTime are
    // absent, only txtMessage is reported.
    missingId: {
      id = R.id.imgMatch;
      ImageView imgMatch = ViewBindings.findChildViewById(rootView, id);
      if (imgMatch == null) {
        break missingId;
      }

      id = R.id.txtMatchName;
      TextView txtMatchName = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchName == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast is reached only after every child is found. A root of another type fails here
      // with ClassCastException, not the missing-ID error.
      return new ItemNewInfoBinding((ConstraintLayout) rootView, imgMatch, txtMatchName, txtMessage,
          txtTime);
    }
    // getResourceName returns the package-qualified name, such as cn.ixvoro.ixvaren:id/txtTime, so
    // the message points at the exact ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
