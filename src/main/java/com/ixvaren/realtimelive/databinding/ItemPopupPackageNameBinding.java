/*
 * Wraps the item_popup_package_name layout, a LinearLayout root with one TextView, so the package
 * name view is reached through a field. Both inflate overloads end in bind. bind can also wrap a
 * tree built elsewhere, and it throws if the text view is absent.
 */
package com.ixvaren.realtimelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaren.realtimelive.R;

public final class ItemPopupPackageNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPackageName;

  private ItemPopupPackageNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtPackageName) {
    this.rootView = rootView;
    this.txtPackageName = txtPackageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupPackageNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupPackageNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the attachToParent flag alone decides whether addView runs
    // below.
    View root = inflater.inflate(R.layout.item_popup_package_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupPackageNameBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so when the break is taken, id can only be txtPackageName.
    missingId: {
      id = R.id.txtPackageName;
      TextView txtPackageName = ViewBindings.findChildViewById(rootView, id);
      if (txtPackageName == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException at this cast.
      return new ItemPopupPackageNameBinding((LinearLayout) rootView, txtPackageName);
    }
    // Reports the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
