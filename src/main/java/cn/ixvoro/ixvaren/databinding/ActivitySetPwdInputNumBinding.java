/*
 * Gives typed access to the views of the activity_set_pwd_input_num layout. inflate creates the
 * tree from that layout and passes its root to bind. bind resolves five children by id and stores
 * them, with the root, in final fields through the private constructor. A missing child stops
 * binding with a NullPointerException that carries that child's resource name.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.StepView;

public final class ActivitySetPwdInputNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText editNum;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final ImageButton txtSend;

  private ActivitySetPwdInputNumBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull EditText editNum, @NonNull StepView stepView, @NonNull TextView txtContent,
      @NonNull ImageButton txtSend) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.editNum = editNum;
    this.stepView = stepView;
    this.txtContent = txtContent;
    this.txtSend = txtSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPwdInputNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPwdInputNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the inflated root rather than parent.
    // That root is what bind searches and casts.
    View root = inflater.inflate(R.layout.activity_set_pwd_input_num, parent, false);
    // Attaching needs parent to be non-null; the one-argument inflate passes null together with
    // false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPwdInputNumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving the block early skips the constructor. id keeps the value set just before the failed
    // lookup, e.g. R.id.editNum when only the EditText is absent.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.editNum;
      EditText editNum = ViewBindings.findChildViewById(rootView, id);
      if (editNum == null) {
        break missingId;
      }

      id = R.id.stepView;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtSend;
      ImageButton txtSend = ViewBindings.findChildViewById(rootView, id);
      if (txtSend == null) {
        break missingId;
      }

      // Constructor arguments follow the parameter order; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new ActivitySetPwdInputNumBinding((LinearLayout) rootView, btnBack, editNum, stepView,
          txtContent, txtSend);
    }
    // getResourceName throws Resources.NotFoundException instead if id has no entry in the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
