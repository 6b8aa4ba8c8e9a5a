/*
 * Binds fragment_app_id_modify, a ConstraintLayout root with a Button, an EditText and a
 * FrameLayout resolved by ID. The resource IDs are snake_case while the fields are camelCase, so
 * the layout must keep names like btn_submit, not btnSubmit.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class FragmentAppIdModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Found under R.id.id_input_view. Reading or checking its text is left to the code using the
   * binding.
   */
  @NonNull
  public final EditText idInputView;

  /**
   * Required even though it is a container. If R.id.input_container is missing, bind throws just
   * as it would for the input itself.
   */
  @NonNull
  public final FrameLayout inputContainer;

  private FragmentAppIdModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText idInputView,
      @NonNull FrameLayout inputContainer) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.idInputView = idInputView;
    this.inputContainer = inputContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppIdModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppIdModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only provides layout parameters. addView attaches the root
    // afterward when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_id_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppIdModifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is btn_submit, id_input_view, input_container, and the first miss is the
    // one reported. The message uses the resource name, not the field name, so a missing input
    // field gives a message ending in id/id_input_view.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.id_input_view;
      EditText idInputView = ViewBindings.findChildViewById(rootView, id);
      if (idInputView == null) {
        break missingId;
      }

      id = R.id.input_container;
      FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      return new FragmentAppIdModifyBinding((ConstraintLayout) rootView, btnSubmit, idInputView,
          inputContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
