/*
 * Inflates the item_run_group_custom_setting layout, or wraps an existing copy, and exposes its
 * ShapeLinearLayout root and four child views through final fields. Both inflate overloads end in
 * bind, which must resolve every child before the private constructor is reached, so every field
 * of a returned binding is non-null. linDelete has the same class as the root but is a separate
 * child looked up by its own id. Any missing id ends in a NullPointerException that names it.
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

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemRunGroupCustomSettingBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivRequired;

  /**
   * Shares the ShapeLinearLayout class with the root but is a different view: bind finds it among
   * the children by R.id.linDelete, while the root is the view passed in.
   */
  @NonNull
  public final ShapeLinearLayout linDelete;

  @NonNull
  public final LinearLayout linRequired;

  @NonNull
  public final TextView tvLabel;

  private ItemRunGroupCustomSettingBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView ivRequired, @NonNull ShapeLinearLayout linDelete,
      @NonNull LinearLayout linRequired, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivRequired = ivRequired;
    this.linDelete = linDelete;
    this.linRequired = linRequired;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRunGroupCustomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRunGroupCustomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root joins the parent solely
    // through the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_run_group_custom_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRunGroupCustomSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      // The lookups go ivRequired, linDelete, linRequired, tvLabel. When several are absent, only
      // the first is reported, because each break skips the lookups after it.
      id = R.id.ivRequired;
      ImageView ivRequired = ViewBindings.findChildViewById(rootView, id);
      if (ivRequired == null) {
        break missingId;
      }

      id = R.id.linDelete;
      ShapeLinearLayout linDelete = ViewBindings.findChildViewById(rootView, id);
      if (linDelete == null) {
        break missingId;
      }

      id = R.id.linRequired;
      LinearLayout linRequired = ViewBindings.findChildViewById(rootView, id);
      if (linRequired == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another class gives
      // ClassCastException instead of the missing-view message.
      return new ItemRunGroupCustomSettingBinding((ShapeLinearLayout) rootView, ivRequired,
          linDelete, linRequired, tvLabel);
    }
    // Example: if linRequired is the first missing child, id equals R.id.linRequired at the break,
    // and its resource name is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
