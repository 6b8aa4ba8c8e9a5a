/*
 * Binds the fragment_weight_modify layout, a ConstraintLayout root with a submit Button and an
 * EditText for the weight. The inflate overloads inflate the root without attaching, optionally
 * add it to the parent, then call bind. bind checks both IDs in order and throws a
 * NullPointerException naming the first one missing.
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

public final class FragmentWeightModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * A plain EditText: the binding does no parsing or checking of what is typed into it.
   */
  @NonNull
  public final EditText weightInputView;

  private FragmentWeightModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText weightInputView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.weightInputView = weightInputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weight_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightModifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_submit is looked up first, so when both views are missing only its ID appears in the
      // exception.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.weight_input_view;
      EditText weightInputView = ViewBindings.findChildViewById(rootView, id);
      if (weightInputView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is another
      // class.
      return new FragmentWeightModifyBinding((ConstraintLayout) rootView, btnSubmit,
          weightInputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
