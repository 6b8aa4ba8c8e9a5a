/*
 * Binds an item_cp_list row, a LinearLayout with three text views for a name, a time and a time
 * used. inflate produces the view and bind resolves the children in order, failing with a
 * NullPointerException that names the first missing id.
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

public final class ItemCpListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cpName;

  @NonNull
  public final TextView cpTime;

  @NonNull
  public final TextView timeUsed;

  private ItemCpListBinding(@NonNull LinearLayout rootView, @NonNull TextView cpName,
      @NonNull TextView cpTime, @NonNull TextView timeUsed) {
    this.rootView = rootView;
    this.cpName = cpName;
    this.cpTime = cpTime;
    this.timeUsed = timeUsed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the result is the item root; attaching, if requested, is done separately
    // below.
    View root = inflater.inflate(R.layout.item_cp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Ids mix styles: cp_name and time_used are snake_case while cpTime is camelCase, so each
      // field name differs from its id in a different way.
      id = R.id.cp_name;
      TextView cpName = ViewBindings.findChildViewById(rootView, id);
      if (cpName == null) {
        break missingId;
      }

      id = R.id.cpTime;
      TextView cpTime = ViewBindings.findChildViewById(rootView, id);
      if (cpTime == null) {
        break missingId;
      }

      id = R.id.time_used;
      TextView timeUsed = ViewBindings.findChildViewById(rootView, id);
      if (timeUsed == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root element.
      return new ItemCpListBinding((LinearLayout) rootView, cpName, cpTime, timeUsed);
    }
    // Lookup order is cp_name, cpTime, time_used. If cpTime is missing, id equals R.id.cpTime
    // here, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
