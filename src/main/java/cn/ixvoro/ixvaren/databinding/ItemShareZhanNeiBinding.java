/*
 * Binds the item_share_zhan_nei layout, whose LinearLayout root is exposed both through getRoot
 * and through the public field layout. inflate builds the view unattached, adds it to the parent
 * when asked and hands it to bind. bind looks up four children by id and takes layout straight
 * from the root instead of searching for it. It throws a NullPointerException naming the first id
 * not found.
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

public final class ItemShareZhanNeiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Holds the same object as rootView, so changes made through either reference affect the one
   * root view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView portraitImage;

  @NonNull
  public final ShapeTextView tvTag;

  private ItemShareZhanNeiBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout layout, @NonNull TextView nameText, @NonNull ImageView portraitImage,
      @NonNull ShapeTextView tvTag) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.layout = layout;
    this.nameText = nameText;
    this.portraitImage = portraitImage;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareZhanNeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareZhanNeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_share_zhan_nei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareZhanNeiBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // There is no lookup or null check here, because this view is the root itself and so can
      // never be reported missing. The cast runs after iconImage is found but before nameText is
      // checked. A root that is not a LinearLayout therefore throws ClassCastException even if
      // later ids are also missing.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.portraitImage;
      ImageView portraitImage = ViewBindings.findChildViewById(rootView, id);
      if (portraitImage == null) {
        break missingId;
      }

      id = R.id.tvTag;
      ShapeTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemShareZhanNeiBinding((LinearLayout) rootView, iconImage, layout, nameText,
          portraitImage, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
