/*
 * Binds the item_telephone_list layout: bind uses the root LinearLayout both as the root and as
 * the layout field, and finds three children by ID, two TextViews and an ImageView. Either inflate
 * overload ends in bind, and a missing child stops it with a NullPointerException naming the ID.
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

public final class ItemTelephoneListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dianhuText;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView nameText;

  /**
   * Despite the txt prefix this is an ImageView; the layout must declare an ImageView, or a
   * subclass, under txtStatus, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView txtStatus;

  private ItemTelephoneListBinding(@NonNull LinearLayout rootView, @NonNull TextView dianhuText,
      @NonNull LinearLayout layout, @NonNull TextView nameText, @NonNull ImageView txtStatus) {
    this.rootView = rootView;
    this.dianhuText = dianhuText;
    this.layout = layout;
    this.nameText = nameText;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTelephoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTelephoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_telephone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTelephoneListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.dianhuText;
      TextView dianhuText = ViewBindings.findChildViewById(rootView, id);
      if (dianhuText == null) {
        break missingId;
      }

      // layout is the root cast to LinearLayout, so it and getRoot return the same view. The cast
      // runs after dianhuText is found, so a missing dianhuText is reported before a wrong root
      // type.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      ImageView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // rootView is cast a second time here; this cast cannot fail, since the same cast already
      // succeeded above.
      return new ItemTelephoneListBinding((LinearLayout) rootView, dianhuText, layout, nameText,
          txtStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
