/*
 * Inflates or wraps share_list_item and keeps typed references to its LinearLayout root, an image
 * view and a name text view. The fields and lookup order match ShareListItem2Binding; only the
 * layout resource differs. inflate builds the tree and calls bind. bind either fills every field
 * or throws NullPointerException naming the first id it could not resolve.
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

public final class ShareListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Not a child: it is rootView cast to LinearLayout, so changes made through this field or
   * through getRoot() act on the same view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView nameText;

  private ShareListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout layout, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout = layout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only for layout params and not attached, so the root comes back
    // directly; attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.share_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, which is why the root is obtained by
      // this cast.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ShareListItemBinding((LinearLayout) rootView, imageView, layout, nameText);
    }
    // imageView is looked up before nameText, so a layout lacking both reports imageView;
    // getResourceName gives it as text such as package:id/imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
