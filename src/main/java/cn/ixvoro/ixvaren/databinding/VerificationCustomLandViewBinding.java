/*
 * Binds a layout rooted in a RelativeLayout with two image views, a LinearLayout and a text view.
 * bind looks up these four children by id, one after another, and throws a NullPointerException
 * naming the first missing one; otherwise it returns a holder whose fields stay fixed. The ids
 * match those in VerificationCustomViewBinding, but here ll_other is a LinearLayout and there is
 * no ll.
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

public final class VerificationCustomLandViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmailLogin;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final TextView tvOtherPhone;

  private VerificationCustomLandViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmailLogin, @NonNull ImageView ivWechatLogin,
      @NonNull LinearLayout llOther, @NonNull TextView tvOtherPhone) {
    this.rootView = rootView;
    this.ivEmailLogin = ivEmailLogin;
    this.ivWechatLogin = ivWechatLogin;
    this.llOther = llOther;
    this.tvOtherPhone = tvOtherPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCustomLandViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationCustomLandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added only on request; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.verification_custom_land_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationCustomLandViewBinding bind(@NonNull View rootView) {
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

      id = R.id.ll_other;
      // In this layout ll_other must be a LinearLayout; a different type throws ClassCastException
      // here.
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.tv_other_phone;
      TextView tvOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPhone == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // RelativeLayout throws ClassCastException at this point.
      return new VerificationCustomLandViewBinding((RelativeLayout) rootView, ivEmailLogin,
          ivWechatLogin, llOther, tvOtherPhone);
    }
    // id holds the first id whose lookup returned null, for example R.id.ll_other when both image
    // views exist but it does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
