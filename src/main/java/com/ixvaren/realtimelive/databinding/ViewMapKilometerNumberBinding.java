/*
 * Binds the view_map_kilometer_number layout, a FrameLayout root with one TextView, exposing
 * txtKilometerNumber for code that sets its text. inflate builds the tree and passes it to bind,
 * which checks that the text view is present and throws otherwise.
 */
package com.ixvaren.realtimelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaren.realtimelive.R;

public final class ViewMapKilometerNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtKilometerNumber;

  private ViewMapKilometerNumberBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtKilometerNumber) {
    this.rootView = rootView;
    this.txtKilometerNumber = txtKilometerNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapKilometerNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapKilometerNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params. When attachToParent is true, parent must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.view_map_kilometer_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapKilometerNumberBinding bind(@NonNull View rootView) {
    int id;
    // Only txtKilometerNumber is required, so it is the only ID the error can name.
    missingId: {
      id = R.id.txtKilometerNumber;
      TextView txtKilometerNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtKilometerNumber == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws here.
      return new ViewMapKilometerNumberBinding((FrameLayout) rootView, txtKilometerNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as an unchecked NullPointerException naming the resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
