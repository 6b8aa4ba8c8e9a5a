/*
 * Binds the item_add_id_photo layout: a FrameLayout root holding an add button, a remove button,
 * an inner FrameLayout and a ShapeImageView. inflate creates the tree and calls bind, which looks
 * up btnAddPhoto, btnRemove, framePhotoAdded and imgIdPhoto in that order. The first missing view
 * makes bind throw a NullPointerException carrying that view's resource name; otherwise all four
 * are stored once in final fields.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeImageView;

public final class ItemAddIdPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnAddPhoto;

  @NonNull
  public final ImageButton btnRemove;

  /**
   * A FrameLayout distinct from the root, found by its own id among the root's descendants.
   */
  @NonNull
  public final FrameLayout framePhotoAdded;

  @NonNull
  public final ShapeImageView imgIdPhoto;

  private ItemAddIdPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnAddPhoto,
      @NonNull ImageButton btnRemove, @NonNull FrameLayout framePhotoAdded,
      @NonNull ShapeImageView imgIdPhoto) {
    this.rootView = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.btnRemove = btnRemove;
    this.framePhotoAdded = framePhotoAdded;
    this.imgIdPhoto = imgIdPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddIdPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddIdPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_add_id_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddIdPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For a layout missing both btnRemove and imgIdPhoto, the message names btnRemove, the earlier
    // of the two in this order.
    missingId: {
      id = R.id.btnAddPhoto;
      ImageButton btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.framePhotoAdded;
      FrameLayout framePhotoAdded = ViewBindings.findChildViewById(rootView, id);
      if (framePhotoAdded == null) {
        break missingId;
      }

      id = R.id.imgIdPhoto;
      ShapeImageView imgIdPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgIdPhoto == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root must be a FrameLayout or the
      // cast throws.
      return new ItemAddIdPhotoBinding((FrameLayout) rootView, btnAddPhoto, btnRemove,
          framePhotoAdded, imgIdPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
