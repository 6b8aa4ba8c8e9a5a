/*
 * Binds the fragment_photo_item layout, a LinearLayout holding three image views and three text
 * views. The inflate overloads inflate the layout and pass its root to bind. bind resolves the six
 * ids in order, throws on the first missing one, and only then constructs the object, so all six
 * fields are set once an instance exists.
 */
package com.example.playlive.databinding;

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

import com.example.playlive.R;

public final class FragmentPhotoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView txtMatchName;

  @NonNull
  public final TextView txtMatchStateName;

  /**
   * Private, so bind is the only way to get an instance and its non-null checks can't be bypassed.
   */
  private FragmentPhotoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull TextView numberText,
      @NonNull TextView txtMatchName, @NonNull TextView txtMatchStateName) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.numberText = numberText;
    this.txtMatchName = txtMatchName;
    this.txtMatchStateName = txtMatchStateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not turned into LayoutParams.
    // An item that must keep its XML size needs the three-argument overload with its parent
    // instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing breaks out and is reported.
    int id;
    // Example: if image1 and image2 resolve but image3 does not, id equals R.id.image3 at the
    // break and numberText onward are skipped.
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.txtMatchName;
      TextView txtMatchName = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchName == null) {
        break missingId;
      }

      id = R.id.txtMatchStateName;
      TextView txtMatchStateName = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchStateName == null) {
        break missingId;
      }

      return new FragmentPhotoItemBinding((LinearLayout) rootView, image1, image2, image3,
          numberText, txtMatchName, txtMatchStateName);
    }
    // Failure is reported as a NullPointerException carrying the resource name rather than by
    // returning null, so callers of bind never see a partially filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
