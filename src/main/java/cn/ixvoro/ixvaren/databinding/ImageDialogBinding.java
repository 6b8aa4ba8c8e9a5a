/*
 * Wraps the image_dialog layout, whose whole tree is a single AppCompatImageView, so the binding
 * needs no child lookups. bind only checks for null and casts the root, and tvImageImage and
 * getRoot() return the same view.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.ixvoro.ixvaren.R;

public final class ImageDialogBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView tvImageImage;

  private ImageDialogBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView tvImageImage) {
    this.rootView = rootView;
    this.tvImageImage = tvImageImage;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image view itself; the cast throws ClassCastException if rootView is any
    // other type.
    AppCompatImageView tvImageImage = (AppCompatImageView) rootView;

    return new ImageDialogBinding((AppCompatImageView) rootView, tvImageImage);
  }
}
