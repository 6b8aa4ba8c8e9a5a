/*
 * Binds the fragment_wx_bind layout: a LinearLayout root with a bind ImageButton, a CountDownView
 * for the verify code, two divider views, a label and two TextInputEditText fields for phone and
 * verify code. Both inflate overloads inflate without attaching, optionally add the root to the
 * parent, and then call bind. bind looks up the seven views in declaration order. It throws a
 * NullPointerException naming the first ID that yields null, so a returned binding always has
 * every field set.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.CountDownView;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentWxBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBind;

  /**
   * Typed as the app's CountDownView, not a Button. The lookup throws ClassCastException if the
   * layout uses another class under this ID.
   */
  @NonNull
  public final CountDownView btnVerifyCode;

  /**
   * Both dividers are bound as plain View, so any view class in the layout satisfies these lookups
   * without a cast failure.
   */
  @NonNull
  public final View dividerPhone;

  @NonNull
  public final View dividerVerifyCode;

  @NonNull
  public final TextView labelLoginView;

  @NonNull
  public final TextInputEditText phoneInputView;

  @NonNull
  public final TextInputEditText verifyCodeInputView;

  /**
   * Private, so bind is the only way to get an instance. It receives views that bind has already
   * checked for null.
   */
  private FragmentWxBindBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBind,
      @NonNull CountDownView btnVerifyCode, @NonNull View dividerPhone,
      @NonNull View dividerVerifyCode, @NonNull TextView labelLoginView,
      @NonNull TextInputEditText phoneInputView, @NonNull TextInputEditText verifyCodeInputView) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnVerifyCode = btnVerifyCode;
    this.dividerPhone = dividerPhone;
    this.dividerVerifyCode = dividerVerifyCode;
    this.labelLoginView = labelLoginView;
    this.phoneInputView = phoneInputView;
    this.verifyCodeInputView = verifyCodeInputView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWxBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWxBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent. Attaching,
    // when requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wx_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWxBindBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in declaration order. The first null stops the chain, and later IDs are not
    // searched.
    missingId: {
      id = R.id.btnBind;
      ImageButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btnVerifyCode;
      CountDownView btnVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyCode == null) {
        break missingId;
      }

      id = R.id.divider_phone;
      View dividerPhone = ViewBindings.findChildViewById(rootView, id);
      if (dividerPhone == null) {
        break missingId;
      }

      id = R.id.divider_verify_code;
      View dividerVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (dividerVerifyCode == null) {
        break missingId;
      }

      id = R.id.label_login_view;
      TextView labelLoginView = ViewBindings.findChildViewById(rootView, id);
      if (labelLoginView == null) {
        break missingId;
      }

      id = R.id.phone_input_view;
      TextInputEditText phoneInputView = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputView == null) {
        break missingId;
      }

      id = R.id.verifyCodeInputView;
      TextInputEditText verifyCodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInputView == null) {
        break missingId;
      }

      // The cast requires the root of fragment_wx_bind to be a LinearLayout; any other root class
      // throws ClassCastException.
      return new FragmentWxBindBinding((LinearLayout) rootView, btnBind, btnVerifyCode,
          dividerPhone, dividerVerifyCode, labelLoginView, phoneInputView, verifyCodeInputView);
    }
    // id still holds the constant from the failed lookup, and getResourceName converts it to a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
