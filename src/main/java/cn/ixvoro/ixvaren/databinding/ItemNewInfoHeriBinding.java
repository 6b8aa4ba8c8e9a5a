/*
 * Binds the item_new_info_heri layout to typed fields. It uses the same four child IDs as
 * ItemNewInfoBinding (imgMatch, txtMatchName, txtMessage, txtTime) but has a LinearLayout root.
 * Either inflate overload leads to bind, which checks the children in order and returns a holder
 * only when all exist. The first missing one produces a NullPointerException carrying its resource
 * name.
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

public final class ItemNewInfoHeriBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMatch;

  @NonNull
  public final TextView txtMatchName;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTime;

  private ItemNewInfoHeriBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMatch,
      @NonNull TextView txtMatchName, @NonNull TextView txtMessage, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgMatch = imgMatch;
    this.txtMatchName = txtMatchName;
    this.txtMessage = txtMessage;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewInfoHeriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewInfoHeriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done separately so the value passed to
    // bind is the inflated root itself.
    View root = inflater.inflate(R.layout.item_new_info_heri, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewInfoHeriBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // The first failed lookup jumps past the return to the error code. Views later in the sequence
    // are then never searched.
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

      // The LinearLayout cast runs only after all four children are found. A root of another type
      // throws ClassCastException here.
      return new ItemNewInfoHeriBinding((LinearLayout) rootView, imgMatch, txtMatchName, txtMessage,
          txtTime);
    }
    // The name comes from the ID of the lookup that failed, for example
    // cn.ixvoro.ixvaren:id/imgMatch when the image view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
