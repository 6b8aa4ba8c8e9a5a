/*
 * Binds item_tuandui_portrait: bind looks up two TextViews and a CircleImageView by ID under the
 * root LinearLayout and stores them with the root in an immutable binding. The inflate overloads
 * only create the tree and delegate to bind. A missing view stops binding with a
 * NullPointerException naming the first absent ID, checked in the order kmText, nameText,
 * portraitImage.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTuanduiPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView kmText;

  @NonNull
  public final TextView nameText;

  /**
   * Typed as CircleImageView from the de.hdodenhof library; the lookup result is cast to that
   * type, so the layout must use it for portraitImage.
   */
  @NonNull
  public final CircleImageView portraitImage;

  private ItemTuanduiPortraitBinding(@NonNull LinearLayout rootView, @NonNull TextView kmText,
      @NonNull TextView nameText, @NonNull CircleImageView portraitImage) {
    this.rootView = rootView;
    this.kmText = kmText;
    this.nameText = nameText;
    this.portraitImage = portraitImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuanduiPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuanduiPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tuandui_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuanduiPortraitBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.kmText;
      TextView kmText = ViewBindings.findChildViewById(rootView, id);
      if (kmText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Checked last, so if all three views are missing the message names kmText, not
      // portraitImage.
      id = R.id.portraitImage;
      CircleImageView portraitImage = ViewBindings.findChildViewById(rootView, id);
      if (portraitImage == null) {
        break missingId;
      }

      // The root is cast only after all three lookups, so missing views are reported before a
      // wrong root type.
      return new ItemTuanduiPortraitBinding((LinearLayout) rootView, kmText, nameText,
          portraitImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
