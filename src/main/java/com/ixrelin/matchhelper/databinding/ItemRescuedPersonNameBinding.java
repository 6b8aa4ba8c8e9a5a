/*
 * Binds item_rescued_person_name, whose layout root is itself a TextView, so the root and
 * txtRescuedPersonName are the same object. bind searches for no children: it only checks for null
 * and casts, so a root that is not a TextView throws ClassCastException.
 */
package com.ixrelin.matchhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrelin.matchhelper.R;

public final class ItemRescuedPersonNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtRescuedPersonName;

  private ItemRescuedPersonNameBinding(@NonNull TextView rootView,
      @NonNull TextView txtRescuedPersonName) {
    this.rootView = rootView;
    this.txtRescuedPersonName = txtRescuedPersonName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRescuedPersonNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRescuedPersonNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; attachToParent true requires a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_rescued_person_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRescuedPersonNameBinding bind(@NonNull View rootView) {
    // The explicit check gives a null argument a NullPointerException with the message rootView,
    // since there is no id lookup here that could report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txtRescuedPersonName = (TextView) rootView;

    return new ItemRescuedPersonNameBinding((TextView) rootView, txtRescuedPersonName);
  }
}
