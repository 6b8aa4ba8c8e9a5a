/*
 * Binds the view_info_window_sp layout, a FrameLayout root with one TextView, so info text is
 * written through txtSPInfo. Both inflate overloads end in bind, which throws if that view is not
 * found.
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

public final class ViewInfoWindowSpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtSPInfo;

  private ViewInfoWindowSpBinding(@NonNull FrameLayout rootView, @NonNull TextView txtSPInfo) {
    this.rootView = rootView;
    this.txtSPInfo = txtSPInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoWindowSpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoWindowSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the attachToParent flag decides whether addView runs below.
    View root = inflater.inflate(R.layout.view_info_window_sp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoWindowSpBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, so a failure always reports txtSPInfo.
    missingId: {
      id = R.id.txtSPInfo;
      TextView txtSPInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSPInfo == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewInfoWindowSpBinding((FrameLayout) rootView, txtSPInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
