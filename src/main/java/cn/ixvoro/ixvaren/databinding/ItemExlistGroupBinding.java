/*
 * Binds an item_exlist_group row, a LinearLayout root with three text views for a group name, a
 * distance and an hour count. bind takes itemLy straight from the root, then looks up the three
 * texts in order. It stops with a NullPointerException naming the first one not found. Both
 * inflate overloads return through bind.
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

public final class ItemExlistGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLy;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvNumberHour;

  private ItemExlistGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLy,
      @NonNull TextView tvGroupName, @NonNull TextView tvKm, @NonNull TextView tvNumberHour) {
    this.rootView = rootView;
    this.itemLy = itemLy;
    this.tvGroupName = tvGroupName;
    this.tvKm = tvKm;
    this.tvNumberHour = tvNumberHour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExlistGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExlistGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the item view; attaching is handled by the check below.
    View root = inflater.inflate(R.layout.item_exlist_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExlistGroupBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // itemLy is the root itself, so this cannot fail, and itemLy and getRoot() return the same
      // object. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout itemLy = (LinearLayout) rootView;

      // All three ids are snake_case and map to camelCase fields; the lookups use the ids, not the
      // field names.
      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_km;
      TextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tv_number_hour;
      TextView tvNumberHour = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberHour == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and itemLy.
      return new ItemExlistGroupBinding((LinearLayout) rootView, itemLy, tvGroupName, tvKm,
          tvNumberHour);
    }
    // Lookup order is tv_group_name, tv_km, tv_number_hour. If tv_km is missing, id still holds
    // R.id.tv_km and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
