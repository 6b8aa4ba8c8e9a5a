/*
 * Holds typed references into item_author: a LinearLayout root, a ShapeableImageView and a
 * TextView. Each inflate overload builds the view tree and hands it to bind. bind looks up each
 * required child by id and either returns a binding holding all of them or throws, naming the
 * first id it could not find.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView siAuthor;

  @NonNull
  public final TextView tvNumberPlate;

  private ItemAuthorBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView siAuthor,
      @NonNull TextView tvNumberPlate) {
    this.rootView = rootView;
    this.siAuthor = siAuthor;
    this.tvNumberPlate = tvNumberPlate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id set
    // to the missing view; the label and the String below share a name but live in separate
    // namespaces.
    missingId: {
      id = R.id.si_author;
      ShapeableImageView siAuthor = ViewBindings.findChildViewById(rootView, id);
      if (siAuthor == null) {
        break missingId;
      }

      id = R.id.tv_number_plate;
      TextView tvNumberPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberPlate == null) {
        break missingId;
      }

      return new ItemAuthorBinding((LinearLayout) rootView, siAuthor, tvNumberPlate);
    }
    // getResourceName turns the int id into its package:type/entry form, so a missing
    // tv_number_plate is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
