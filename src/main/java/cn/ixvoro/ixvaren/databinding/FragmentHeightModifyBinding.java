/*
 * Gives typed access to the height-edit layout's submit button and text field. inflate builds the
 * view tree, optionally adds it to a parent, and delegates to bind. bind resolves both children by
 * ID and fails with the missing resource's name if either is absent.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class FragmentHeightModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText heightInputView;

  private FragmentHeightModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText heightInputView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.heightInputView = heightInputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeightModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeightModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView means bind receives the layout's own root and
    // never the parent passed in.
    View root = inflater.inflate(R.layout.fragment_height_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeightModifyBinding bind(@NonNull View rootView) {
    int id;
    // btn_submit is checked before height_input_view, so when both are missing the error reports
    // btn_submit.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.height_input_view;
      EditText heightInputView = ViewBindings.findChildViewById(rootView, id);
      if (heightInputView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so the constructor never receives a null child.
      return new FragmentHeightModifyBinding((ConstraintLayout) rootView, btnSubmit,
          heightInputView);
    }
    // Converts the integer ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
