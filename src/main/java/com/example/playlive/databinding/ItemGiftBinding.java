/*
 * Binds item_gift: a LinearLayout root with an ImageView and two TextViews looked up by id, plus
 * llSelectGift, which is the root view itself. bind checks the three children in order and throws
 * with the name of the first id that is absent.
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

public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout llSelectGift;

  @NonNull
  public final ImageView idIVcourseIV;

  @NonNull
  public final TextView idTVCourse;

  @NonNull
  public final TextView idTVGiftName;

  /**
   * Parameters come in a different order from the fields, with llSelectGift last. A new field must
   * therefore be added to both this signature and the single call in bind, in matching positions.
   */
  private ItemGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView idIVcourseIV,
      @NonNull TextView idTVCourse, @NonNull TextView idTVGiftName,
      @NonNull LinearLayout llSelectGift) {
    this.rootView = rootView;
    this.llSelectGift = llSelectGift;
    this.idIVcourseIV = idIVcourseIV;
    this.idTVCourse = idTVCourse;
    this.idTVGiftName = idTVGiftName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.idIVcourseIV;
      ImageView idIVcourseIV = ViewBindings.findChildViewById(rootView, id);
      if (idIVcourseIV == null) {
        break missingId;
      }

      id = R.id.idTVCourse;
      TextView idTVCourse = ViewBindings.findChildViewById(rootView, id);
      if (idTVCourse == null) {
        break missingId;
      }

      id = R.id.idTVGiftName;
      TextView idTVGiftName = ViewBindings.findChildViewById(rootView, id);
      if (idTVGiftName == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself is used. Since this runs after
      // the lookups, a wrong root type shows up only once all three children were found.
      LinearLayout llSelectGift = (LinearLayout) rootView;

      return new ItemGiftBinding((LinearLayout) rootView, idIVcourseIV, idTVCourse, idTVGiftName,
          llSelectGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
