/*
 * Binds the my_collection_two_item layout, whose root is a CardView holding two ImageViews, to
 * typed fields. inflate builds the tree and hands its root to bind. bind finds both images by id
 * and throws, naming the first one missing, so a returned binding has both fields set.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class MyCollectionTwoItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageCollection;

  @NonNull
  public final ImageView imageView;

  private MyCollectionTwoItemBinding(@NonNull CardView rootView,
      @NonNull ImageView imageCollection, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageCollection = imageCollection;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCollectionTwoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCollectionTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through, so the inflater returns the card itself for bind. When
    // the flag is true, the card is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.my_collection_two_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCollectionTwoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageCollection;
      ImageView imageCollection = ViewBindings.findChildViewById(rootView, id);
      if (imageCollection == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when both lookups found a view. The root must be a CardView or the cast
      // throws ClassCastException.
      return new MyCollectionTwoItemBinding((CardView) rootView, imageCollection, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
