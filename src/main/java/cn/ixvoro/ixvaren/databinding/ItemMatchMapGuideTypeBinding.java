/*
 * Binds the item_match_map_guide_type layout, whose root LinearLayout doubles as the linLabel
 * field, together with an image, a text view and a plain View. inflate produces the tree and bind
 * resolves the three real children by id. linLabel needs no lookup because it is the root itself.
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

public final class ItemMatchMapGuideTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLabel;

  /**
   * Refers to the same object as rootView, so linLabel and getRoot() return one and the same view.
   */
  @NonNull
  public final LinearLayout linLabel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final View viewLabel;

  private ItemMatchMapGuideTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLabel,
      @NonNull LinearLayout linLabel, @NonNull TextView tvLabel, @NonNull View viewLabel) {
    this.rootView = rootView;
    this.ivLabel = ivLabel;
    this.linLabel = linLabel;
    this.tvLabel = tvLabel;
    this.viewLabel = viewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchMapGuideTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchMapGuideTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_map_guide_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchMapGuideTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id on the failed lookup; reaching the end of it always
    // means a required child was absent.
    missingId: {
      id = R.id.ivLabel;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      // There is no lookup or id update here because the root is linLabel. A missing view reported
      // after this point is therefore tvLabel or viewLabel, never linLabel.
      LinearLayout linLabel = (LinearLayout) rootView;

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.viewLabel;
      // Typed as View, so any widget class under this id is accepted and no cast can fail for it.
      View viewLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel == null) {
        break missingId;
      }

      // rootView effectively goes in twice, once as the root and once through linLabel; the cast
      // fails if the root is not a LinearLayout.
      return new ItemMatchMapGuideTypeBinding((LinearLayout) rootView, ivLabel, linLabel, tvLabel,
          viewLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
