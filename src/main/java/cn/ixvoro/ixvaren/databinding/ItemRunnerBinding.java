/*
 * Inflates the item_runner layout, or wraps an existing copy, and exposes its LinearLayout root
 * plus an ImageView, a ShapeTextView and two TextViews through final fields. Both inflate
 * overloads end in bind, which must find every child before the private constructor builds the
 * binding. tvName and tvSign come from the snake_case ids tv_name and tv_sign, while portraitImage
 * and tvFollow use camelCase ids. Any missing child ends in a NullPointerException naming the
 * first absent id.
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

import com.hjq.shape.view.ShapeTextView;

public final class ItemRunnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView portraitImage;

  @NonNull
  public final ShapeTextView tvFollow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSign;

  private ItemRunnerBinding(@NonNull LinearLayout rootView, @NonNull ImageView portraitImage,
      @NonNull ShapeTextView tvFollow, @NonNull TextView tvName, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.portraitImage = portraitImage;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRunnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRunnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching lets the root take layout params from it. The addView
    // below then attaches the root and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_runner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRunnerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      // The lookup order portraitImage, tvFollow, tv_name, tv_sign decides which id the exception
      // reports when several are missing, since the first break ends the search.
      id = R.id.portraitImage;
      ImageView portraitImage = ViewBindings.findChildViewById(rootView, id);
      if (portraitImage == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      ShapeTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      // Filled from R.id.tv_name, so the field name and the layout id differ in spelling and both
      // must be kept in step when either is renamed.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found, so a root of
      // another class raises ClassCastException at this point.
      return new ItemRunnerBinding((LinearLayout) rootView, portraitImage, tvFollow, tvName, tvSign);
    }
    // Example: if tvFollow is absent, id equals R.id.tvFollow at the break, so its resource name
    // ends the message, and tv_name and tv_sign are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
