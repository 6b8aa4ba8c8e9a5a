/*
 * Binds the view_record_km_number layout, whose root is a LinearLayout holding one kilometer
 * TextView. Each inflate builds the view tree and hands it to bind, which finds the text view by
 * id and wraps the root and the text view in a new binding. A layout without that text view makes
 * bind throw rather than return a partial binding.
 */
package com.ixrelin.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrelin.map.R;

/** A view binding for the layout resource {@code view_record_km_number}. */
public final class ViewRecordKmNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtKilometerNumber;

  private ViewRecordKmNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtKilometerNumber) {
    this.rootView = rootView;
    this.txtKilometerNumber = txtKilometerNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordKmNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordKmNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards means bind always gets the
    // layout's own root, not the parent. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_record_km_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordKmNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block sends a failed lookup to one shared error path after it.
    missingId: {
      id = R.id.txtKilometerNumber;
      TextView txtKilometerNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtKilometerNumber == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout.
      return new ViewRecordKmNumberBinding((LinearLayout) rootView, txtKilometerNumber);
    }
    // The id is turned into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
