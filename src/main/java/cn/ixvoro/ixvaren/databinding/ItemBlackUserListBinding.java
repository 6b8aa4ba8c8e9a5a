/*
 * Gives typed access to the item_black_user_list layout: a LinearLayout root with a portrait image
 * and a name text view. bind resolves portraitImage before tvName and builds the binding only if
 * both are found, so callers of either inflate overload get fully populated fields or a
 * NullPointerException naming the first absent ID.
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

public final class ItemBlackUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView portraitImage;

  @NonNull
  public final TextView tvName;

  private ItemBlackUserListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView portraitImage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.portraitImage = portraitImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlackUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlackUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView afterwards, not by the inflater, so the same bind path
    // runs in both cases.
    View root = inflater.inflate(R.layout.item_black_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackUserListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.portraitImage;
      ImageView portraitImage = ViewBindings.findChildViewById(rootView, id);
      if (portraitImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is cast to LinearLayout, which fails with
      // ClassCastException for any other root type.
      return new ItemBlackUserListBinding((LinearLayout) rootView, portraitImage, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
