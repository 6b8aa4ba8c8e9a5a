/*
 * Binds the activity_set_pwd_input_code layout to typed view references. inflate builds the view
 * tree and hands its root to bind, which finds six child views by id and passes them, with the
 * root cast to LinearLayout, to the private constructor. After that single bind call, callers read
 * each view from a final field. If any lookup returns null, no binding is built and bind throws a
 * NullPointerException naming the missing id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.CodeEditText;
import cn.ixvoro.ixvaren.widget.CountDownView;
import cn.ixvoro.ixvaren.widget.StepView;

public final class ActivitySetPwdInputCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final CodeEditText etCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final StepView stepView;

  /**
   * Typed as ImageButton despite the tv prefix, so text setters of TextView are not available on
   * it.
   */
  @NonNull
  public final ImageButton tvCommit;

  @NonNull
  public final TextView tvSendTo;

  private ActivitySetPwdInputCodeBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownView countDownView, @NonNull CodeEditText etCode,
      @NonNull ImageView ivBack, @NonNull StepView stepView, @NonNull ImageButton tvCommit,
      @NonNull TextView tvSendTo) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.etCode = etCode;
    this.ivBack = ivBack;
    this.stepView = stepView;
    this.tvCommit = tvCommit;
    this.tvSendTo = tvSendTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPwdInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPwdInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the returned view is the layout's own
    // root, which is what bind needs. parent is passed only so that root gets layout params from
    // it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_set_pwd_input_code, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPwdInputCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only the earliest missing view
    // is reported. For example, if iv_back is absent, id still holds R.id.iv_back when control
    // leaves the block, even if later views are missing too.
    missingId: {
      id = R.id.countDownView;
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.et_code;
      CodeEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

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

      id = R.id.tv_commit;
      ImageButton tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySetPwdInputCodeBinding((LinearLayout) rootView, countDownView, etCode,
          ivBack, stepView, tvCommit, tvSendTo);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
