/*
 * Holds typed references to the four TextViews inside the item_ji_fen_list layout, whose root is a
 * LinearLayout. inflate builds the tree and passes it to bind, and bind can also be called on a
 * tree that is already inflated. bind resolves each child by id in a fixed order and rejects a
 * tree that lacks any one of them.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemJiFenListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView fenShuText;

  @NonNull
  public final TextView fenText;

  @NonNull
  public final TextView niText;

  private ItemJiFenListBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
      @NonNull TextView fenShuText, @NonNull TextView fenText, @NonNull TextView niText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.fenShuText = fenShuText;
    this.fenText = fenText;
    this.niText = niText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJiFenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJiFenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. Adding to the parent is a separate step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ji_fen_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJiFenListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break carries the id that failed to the message
    // below. The lookups run in field order, which decides which id is reported when several are
    // absent.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.fenShuText;
      TextView fenShuText = ViewBindings.findChildViewById(rootView, id);
      if (fenShuText == null) {
        break missingId;
      }

      id = R.id.fenText;
      TextView fenText = ViewBindings.findChildViewById(rootView, id);
      if (fenText == null) {
        break missingId;
      }

      id = R.id.niText;
      TextView niText = ViewBindings.findChildViewById(rootView, id);
      if (niText == null) {
        break missingId;
      }

      return new ItemJiFenListBinding((LinearLayout) rootView, contentText, fenShuText, fenText,
          niText);
    }
    // getResourceName yields the package:type/entry form. For example, if fenText is the first
    // view not found, the message reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
