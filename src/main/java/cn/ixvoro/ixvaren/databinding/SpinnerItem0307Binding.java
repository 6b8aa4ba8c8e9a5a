/*
 * Inflates or wraps spinner_item_0307, a FrameLayout holding an AppCompatTextView and a plain
 * View, and exposes both. inflate builds the tree and passes it to bind. bind finds tv_menu_text
 * and then v_menu_line, and either builds the binding or throws NullPointerException naming the
 * first id it could not find.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class SpinnerItem0307Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvMenuText;

  /**
   * Typed as View, so any view class carrying v_menu_line is accepted without a cast failure.
   */
  @NonNull
  public final View vMenuLine;

  private SpinnerItem0307Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvMenuText, @NonNull View vMenuLine) {
    this.rootView = rootView;
    this.tvMenuText = tvMenuText;
    this.vMenuLine = vMenuLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItem0307Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItem0307Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; the root is returned rather than the parent, and
    // attaching below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_item_0307, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItem0307Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tv_menu_text;
      // The result is checked against AppCompatTextView at this assignment, so a plain TextView
      // with this id throws ClassCastException.
      AppCompatTextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      id = R.id.v_menu_line;
      View vMenuLine = ViewBindings.findChildViewById(rootView, id);
      if (vMenuLine == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after both children were found; a different root type
      // throws ClassCastException.
      return new SpinnerItem0307Binding((FrameLayout) rootView, tvMenuText, vMenuLine);
    }
    // If both ids are missing, tv_menu_text is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
