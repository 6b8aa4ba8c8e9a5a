/*
 * Inflates or wraps share_list_item2, a row with a LinearLayout root that holds an image view and
 * a name text. bind finds imageView and nameText below the root and takes layout as the root
 * itself. It throws NullPointerException naming the first id it cannot find. inflate always
 * finishes in bind, so both routes give a fully populated binding.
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

public final class ShareListItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Refers to the same view as getRoot(); bind fills it by casting rootView, not by a lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView nameText;

  private ShareListItem2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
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
  public static ShareListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for its layout params but is not attached, so the root
    // itself is returned; the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.share_list_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareListItem2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast comes after the imageView lookup, so a missing imageView is reported before a
      // root that is not a LinearLayout causes a ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layout, so both fields point to one
      // view.
      return new ShareListItem2Binding((LinearLayout) rootView, imageView, layout, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
