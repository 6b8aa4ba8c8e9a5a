/*
 * Wraps the item_clock layout, a LinearLayout root with one cp_name text view exposed as cpName.
 * Both inflate overloads end in bind, which returns a binding only if cp_name is found and
 * otherwise throws a NullPointerException with that resource name.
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

public final class ItemClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cpName;

  private ItemClockBinding(@NonNull LinearLayout rootView, @NonNull TextView cpName) {
    this.rootView = rootView;
    this.cpName = cpName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only; the addView call below does any
    // attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.item_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    // With a single lookup, a break can only mean R.id.cp_name is missing.
    missingId: {
      id = R.id.cp_name;
      TextView cpName = ViewBindings.findChildViewById(rootView, id);
      if (cpName == null) {
        break missingId;
      }

      // cp_name was found; the root cast requires a LinearLayout.
      return new ItemClockBinding((LinearLayout) rootView, cpName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
