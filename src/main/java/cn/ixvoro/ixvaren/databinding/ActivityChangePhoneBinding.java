/*
 * Wraps the activity_change_phone layout in an object holding its root LinearLayout and seven
 * views. Six are found by id under the root, and one, main, is the root itself. inflate builds the
 * tree and hands the root to bind, which searches in a fixed order and either constructs the
 * binding or throws, naming the first id it could not find. Because main and the root are one
 * object, getRoot() and main return the same view.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.RegexEditText;

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView PhoneVerifyCode;

  @NonNull
  public final ShapeTextView btnLogin;

  @NonNull
  public final LinearLayout llPhoneVerify;

  /**
   * This field refers to the same LinearLayout that getRoot returns; bind sets it from rootView
   * rather than by a search.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RegexEditText phoneInputView;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final RegexEditText verifyCodeInputView;

  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView PhoneVerifyCode, @NonNull ShapeTextView btnLogin,
      @NonNull LinearLayout llPhoneVerify, @NonNull LinearLayout main,
      @NonNull RegexEditText phoneInputView, @NonNull TitleBar title,
      @NonNull RegexEditText verifyCodeInputView) {
    this.rootView = rootView;
    this.PhoneVerifyCode = PhoneVerifyCode;
    this.btnLogin = btnLogin;
    this.llPhoneVerify = llPhoneVerify;
    this.main = main;
    this.phoneInputView = phoneInputView;
    this.title = title;
    this.verifyCodeInputView = verifyCodeInputView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens below when asked,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.PhoneVerifyCode;
      TextView PhoneVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (PhoneVerifyCode == null) {
        break missingId;
      }

      // Several ids use underscores (btn_login, phone_input_view and verify_code_input_view) while
      // the fields use camel case, so search the layout by the id spelling.
      id = R.id.btn_login;
      ShapeTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.llPhoneVerify;
      LinearLayout llPhoneVerify = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneVerify == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, because findChildViewById looks only
      // among the root's descendants and would not match the root's own id. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.phone_input_view;
      RegexEditText phoneInputView = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputView == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verify_code_input_view;
      RegexEditText verifyCodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInputView == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as main, so both fields hold one view.
      return new ActivityChangePhoneBinding((LinearLayout) rootView, PhoneVerifyCode, btnLogin,
          llPhoneVerify, main, phoneInputView, title, verifyCodeInputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
