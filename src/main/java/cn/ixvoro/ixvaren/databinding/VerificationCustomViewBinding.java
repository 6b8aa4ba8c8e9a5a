/*
 * Binds a layout rooted in a RelativeLayout with two image views, a LinearLayout, a nested
 * RelativeLayout and a text view. Both inflate overloads end in bind, which finds the five
 * children by id in a fixed order. It either returns a holder with all fields set or throws a
 * NullPointerException naming the first missing id. Compared with
 * VerificationCustomLandViewBinding, this layout adds ll and declares ll_other as a
 * RelativeLayout.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class VerificationCustomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmailLogin;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final LinearLayout ll;

  /**
   * Typed RelativeLayout here, while the same id is a LinearLayout in
   * VerificationCustomLandViewBinding, so code handling both bindings cannot treat this field as
   * one type.
   */
  @NonNull
  public final RelativeLayout llOther;

  @NonNull
  public final TextView tvOtherPhone;

  private VerificationCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmailLogin, @NonNull ImageView ivWechatLogin, @NonNull LinearLayout ll,
      @NonNull RelativeLayout llOther, @NonNull TextView tvOtherPhone) {
    this.rootView = rootView;
    this.ivEmailLogin = ivEmailLogin;
    this.ivWechatLogin = ivWechatLogin;
    this.ll = ll;
    this.llOther = llOther;
    this.tvOtherPhone = tvOtherPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.verification_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationCustomViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_email_login;
      ImageView ivEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailLogin == null) {
        break missingId;
      }

      id = R.id.iv_wechat_login;
      ImageView ivWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatLogin == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_other;
      // A view with this id of another type throws ClassCastException on assignment rather than
      // the missing-view error.
      RelativeLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.tv_other_phone;
      TextView tvOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPhone == null) {
        break missingId;
      }

      return new VerificationCustomViewBinding((RelativeLayout) rootView, ivEmailLogin,
          ivWechatLogin, ll, llOther, tvOtherPhone);
    }
    // Reached after a break; if ll is absent, the message names the resource of R.id.ll even when
    // later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
