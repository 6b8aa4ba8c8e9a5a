/*
 * Binds the item_match_notice_ordinary layout, a LinearLayout root with three text views and an
 * ImageView, so each row can be updated through fields rather than lookups. inflate inflates
 * detached, attaches on request and delegates to bind. bind requires contentText, dianjiText,
 * redDot and timeText, checked in that order.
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

public final class ItemMatchNoticeOrdinaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dianjiText;

  @NonNull
  public final ImageView redDot;

  @NonNull
  public final TextView timeText;

  private ItemMatchNoticeOrdinaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull TextView dianjiText, @NonNull ImageView redDot,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.dianjiText = dianjiText;
    this.redDot = redDot;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchNoticeOrdinaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchNoticeOrdinaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the XML root's layout_ attributes resolve
    // against the parent's LayoutParams type; a null parent would drop them.
    View root = inflater.inflate(R.layout.item_match_notice_ordinary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchNoticeOrdinaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result breaks out of this block, skipping construction and leaving id on the view
    // that was not found.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.dianjiText;
      TextView dianjiText = ViewBindings.findChildViewById(rootView, id);
      if (dianjiText == null) {
        break missingId;
      }

      id = R.id.redDot;
      // redDot is the only ImageView here. The assignment casts to ImageView, so a different
      // widget under this id throws ClassCastException.
      ImageView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order. contentText, dianjiText and timeText
      // are all TextViews, so a swap would compile unnoticed.
      return new ItemMatchNoticeOrdinaryBinding((LinearLayout) rootView, contentText, dianjiText,
          redDot, timeText);
    }
    // For example, if dianjiText is absent, contentText has already passed, id equals
    // R.id.dianjiText, and redDot and timeText are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
