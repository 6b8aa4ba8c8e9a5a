/*
 * Holds typed references to the views of the item_itra_contibution_list layout, whose root is a
 * LinearLayout. Callers get an instance through inflate, which builds the view tree and hands it
 * to bind, or they call bind directly on a tree that is already inflated. bind looks up each
 * required child by id and throws a NullPointerException naming the first one it cannot find, so a
 * returned binding always has every field set.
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

public final class ItemItraContibutionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fractionText;

  /**
   * Not a separate child: bind fills this with the root itself, so layout and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView touXiang;

  @NonNull
  public final TextView tvGameName;

  private ItemItraContibutionListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fractionText, @NonNull LinearLayout layout, @NonNull TextView nameText,
      @NonNull ImageView touXiang, @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.fractionText = fractionText;
    this.layout = layout;
    this.nameText = nameText;
    this.touXiang = touXiang;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItraContibutionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItraContibutionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it. Attaching happens below only when asked, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_itra_contibution_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItraContibutionListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // naming the view that was missing. For example, if fractionText and nameText are found but
    // touXiang is not, the exception message ends with the resource name of R.id.touXiang.
    missingId: {
      id = R.id.fractionText;
      TextView fractionText = ViewBindings.findChildViewById(rootView, id);
      if (fractionText == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.touXiang;
      ImageView touXiang = ViewBindings.findChildViewById(rootView, id);
      if (touXiang == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      return new ItemItraContibutionListBinding((LinearLayout) rootView, fractionText, layout,
          nameText, touXiang, tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
