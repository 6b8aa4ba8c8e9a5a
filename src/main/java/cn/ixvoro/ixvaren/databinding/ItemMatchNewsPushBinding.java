/*
 * Binds the item_match_news_push layout: a ShapeConstraintLayout root holding an image and two
 * text views. inflate builds the layout without attaching it during inflation, adds it to the
 * parent on request, and delegates to bind. bind checks imgMatch, txtMatchName and txtMessage in
 * that order and throws for the first one absent.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ItemMatchNewsPushBinding implements ViewBinding {
  /**
   * Typed as ShapeConstraintLayout, so getRoot() returns that subtype and callers need no cast.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgMatch;

  @NonNull
  public final TextView txtMatchName;

  @NonNull
  public final TextView txtMessage;

  private ItemMatchNewsPushBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imgMatch, @NonNull TextView txtMatchName, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.imgMatch = imgMatch;
    this.txtMatchName = txtMatchName;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchNewsPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchNewsPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_news_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchNewsPushBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The label lets each null check jump straight to the error path while id still names the
    // failed lookup.
    missingId: {
      id = R.id.imgMatch;
      ImageView imgMatch = ViewBindings.findChildViewById(rootView, id);
      if (imgMatch == null) {
        break missingId;
      }

      id = R.id.txtMatchName;
      TextView txtMatchName = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchName == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The root is cast only after all child lookups pass. A tree whose root is another layout
      // class therefore fails here with ClassCastException, not with the missing-view error.
      return new ItemMatchNewsPushBinding((ShapeConstraintLayout) rootView, imgMatch, txtMatchName,
          txtMessage);
    }
    // id still holds the value set just before the failing lookup. For example, if only txtMessage
    // is absent, it equals R.id.txtMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
