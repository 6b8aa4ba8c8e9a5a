/*
 * Binds the item_collection layout, whose LinearLayout root is exposed twice, as the private
 * rootView and the public layout field, alongside a medalImage child. bind casts the root first
 * and then requires medalImage, throwing a NullPointerException with its resource name when it is
 * absent.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView medalImage;

  private ItemCollectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView medalImage) {
    this.rootView = rootView;
    this.layout = layout;
    this.medalImage = medalImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below is the only place attachment happens, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    // The root itself is also exposed as "layout"; a missing view breaks out to the error below.
    LinearLayout layout = (LinearLayout) rootView;
    // Because the cast above runs first, a root of the wrong type throws ClassCastException before
    // medalImage is even looked up.
    int id;
    missingId: {
      id = R.id.medalImage;
      ImageView medalImage = ViewBindings.findChildViewById(rootView, id);
      if (medalImage == null) {
        break missingId;
      }

      // layout and the cast rootView are the same object, so getRoot() and the layout field return
      // one view.
      return new ItemCollectionBinding((LinearLayout) rootView, layout, medalImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
