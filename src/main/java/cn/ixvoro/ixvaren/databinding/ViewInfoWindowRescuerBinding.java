/*
 * Wraps the view_info_window_rescuer layout, whose root is a FrameLayout, with one typed field for
 * its text view. inflate builds the tree and hands it to bind, which finds the TextView or throws
 * a NullPointerException naming the missing id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ViewInfoWindowRescuerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtRescuerNameMobile;

  private ViewInfoWindowRescuerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtRescuerNameMobile) {
    this.rootView = rootView;
    this.txtRescuerNameMobile = txtRescuerNameMobile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoWindowRescuerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoWindowRescuerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind. parent shapes only its layout
    // params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_info_window_rescuer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoWindowRescuerBinding bind(@NonNull View rootView) {
    TextView txtRescuerNameMobile = ViewBindings.findChildViewById(rootView, R.id.txtRescuerNameMobile);
    if (txtRescuerNameMobile == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtRescuerNameMobile);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to FrameLayout here, so a root of any other class fails with a
    // ClassCastException after the child lookup has passed.
    return new ViewInfoWindowRescuerBinding((FrameLayout) rootView, txtRescuerNameMobile);
  }
}
