/*
 * Binds the activity_set_pwd layout: a back image, a StepView, a confirm button, and an included
 * section. The included section's views are reached through the nested
 * LayoutSetPwdInputContentBinding in the content field. bind finds the include's top view by id
 * and binds it with that class's own bind. It then checks the remaining ids and throws, naming the
 * first absent one.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.StepView;

public final class ActivitySetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding rather than a View; its root is the view found under the content id.
   */
  @NonNull
  public final LayoutSetPwdInputContentBinding content;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final ImageButton tvConfirm;

  private ActivitySetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSetPwdInputContentBinding content, @NonNull ImageView ivBack,
      @NonNull StepView stepView, @NonNull ImageButton tvConfirm) {
    this.rootView = rootView;
    this.content = content;
    this.ivBack = ivBack;
    this.stepView = stepView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPwdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.content;
      // Looked up as a plain View, since only the nested binding's bind knows the include's root
      // type and inner views.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Runs before iv_back, stepView and tv_confirm are checked. A missing view inside the
      // include therefore surfaces from the nested bind first, even when ids checked later here
      // are also absent.
      LayoutSetPwdInputContentBinding binding_content = LayoutSetPwdInputContentBinding.bind(content);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.stepView;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      // The layout id is tv_confirm while the field is tvConfirm, and that view must be an
      // ImageButton.
      id = R.id.tv_confirm;
      ImageButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ActivitySetPwdBinding((LinearLayout) rootView, binding_content, ivBack, stepView,
          tvConfirm);
    }
    // Example: if stepView is absent, the content and iv_back checks pass and the message ends in
    // ":id/stepView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
