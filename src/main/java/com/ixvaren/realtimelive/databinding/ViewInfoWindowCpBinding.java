/*
 * Binds the view_info_window_cp layout, a FrameLayout root holding one TextView, so code can set
 * the text through txtCPInfo. inflate builds the tree and passes it to bind, which throws if
 * txtCPInfo is not found.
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

public final class ViewInfoWindowCpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtCPInfo;

  private ViewInfoWindowCpBinding(@NonNull FrameLayout rootView, @NonNull TextView txtCPInfo) {
    this.rootView = rootView;
    this.txtCPInfo = txtCPInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoWindowCpBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoWindowCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching depends only on the flag below.
    View root = inflater.inflate(R.layout.view_info_window_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoWindowCpBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure reports txtCPInfo.
    missingId: {
      id = R.id.txtCPInfo;
      TextView txtCPInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCPInfo == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type fails this cast.
      return new ViewInfoWindowCpBinding((FrameLayout) rootView, txtCPInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception whose message carries the resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
