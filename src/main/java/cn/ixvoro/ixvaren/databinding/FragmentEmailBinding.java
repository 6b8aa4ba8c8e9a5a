/*
 * Binds the fragment_email layout by taking an inflated view tree, finding each of its 22 required
 * child views by ID and keeping them in final public fields beside the LinearLayout root. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor, so an
 * instance exists only when every view was found. A missing ID stops binding with a
 * NullPointerException carrying that ID's resource name. A root that is not a LinearLayout fails
 * the cast in bind.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.widget.view.RegexEditText;

public final class FragmentEmailBinding implements ViewBinding {
  /**
   * Private root of the tree, handed out through getRoot; bind casts the incoming view to
   * LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView EmailVerifyCode;

  @NonNull
  public final ImageButton btnLogin;

  @NonNull
  public final AppCompatCheckBox checkBoxAgreement;

  /**
   * Four fields share the RegexEditText type. Because findChildViewById returns a generic type, a
   * view of another class under this ID fails with a ClassCastException at the assignment in bind,
   * not at the lookup.
   */
  @NonNull
  public final RegexEditText emailInputView;

  @NonNull
  public final RegexEditText emailPasswordInputView;

  @NonNull
  public final RegexEditText emailVerifyCodeInputView;

  @NonNull
  public final View imageDivider;

  @NonNull
  public final RegexEditText imageInputView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImageView;

  @NonNull
  public final AppCompatCheckBox ivShowCheckBox;

  @NonNull
  public final TextView labelLoginView;

  @NonNull
  public final LinearLayout llCodeLogin;

  @NonNull
  public final LinearLayout llEmailCodeLogin;

  @NonNull
  public final LinearLayout llEmailVerify;

  @NonNull
  public final LinearLayout llImageCodeLogin;

  @NonNull
  public final LinearLayout llPassWord;

  /**
   * Unlike the other ll fields this one is typed ConstraintLayout, and bind looks it up under that
   * type.
   */
  @NonNull
  public final ConstraintLayout llUrlCode;

  @NonNull
  public final TextView loginLicenceInfo;

  @NonNull
  public final LinearLayout loginLicenceInfoLayout;

  @NonNull
  public final TextView tvCodeLogin;

  @NonNull
  public final TextView tvForgotPassword;

  /**
   * Private, and reached only from bind after every lookup returned non-null. Many parameters
   * share a type, so a swapped argument order in the call from bind would still compile; the call
   * must keep the same order as this list.
   */
  private FragmentEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView EmailVerifyCode,
      @NonNull ImageButton btnLogin, @NonNull AppCompatCheckBox checkBoxAgreement,
      @NonNull RegexEditText emailInputView, @NonNull RegexEditText emailPasswordInputView,
      @NonNull RegexEditText emailVerifyCodeInputView, @NonNull View imageDivider,
      @NonNull RegexEditText imageInputView, @NonNull ImageView ivClose,
      @NonNull ImageView ivImageView, @NonNull AppCompatCheckBox ivShowCheckBox,
      @NonNull TextView labelLoginView, @NonNull LinearLayout llCodeLogin,
      @NonNull LinearLayout llEmailCodeLogin, @NonNull LinearLayout llEmailVerify,
      @NonNull LinearLayout llImageCodeLogin, @NonNull LinearLayout llPassWord,
      @NonNull ConstraintLayout llUrlCode, @NonNull TextView loginLicenceInfo,
      @NonNull LinearLayout loginLicenceInfoLayout, @NonNull TextView tvCodeLogin,
      @NonNull TextView tvForgotPassword) {
    this.rootView = rootView;
    this.EmailVerifyCode = EmailVerifyCode;
    this.btnLogin = btnLogin;
    this.checkBoxAgreement = checkBoxAgreement;
    this.emailInputView = emailInputView;
    this.emailPasswordInputView = emailPasswordInputView;
    this.emailVerifyCodeInputView = emailVerifyCodeInputView;
    this.imageDivider = imageDivider;
    this.imageInputView = imageInputView;
    this.ivClose = ivClose;
    this.ivImageView = ivImageView;
    this.ivShowCheckBox = ivShowCheckBox;
    this.labelLoginView = labelLoginView;
    this.llCodeLogin = llCodeLogin;
    this.llEmailCodeLogin = llEmailCodeLogin;
    this.llEmailVerify = llEmailVerify;
    this.llImageCodeLogin = llImageCodeLogin;
    this.llPassWord = llPassWord;
    this.llUrlCode = llUrlCode;
    this.loginLicenceInfo = loginLicenceInfo;
    this.loginLicenceInfoLayout = loginLicenceInfoLayout;
    this.tvCodeLogin = tvCodeLogin;
    this.tvForgotPassword = tvForgotPassword;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only supplies layout params,
    // and attaching is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_email, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as for a view inflated elsewhere, so a layout lacking a required ID
    // fails here too.
    return bind(root);
  }

  /**
   * Finds the views in a fixed order inside the labeled block, and each step stores the ID it is
   * about to look up in id before the lookup. For example, if btn_login is absent, EmailVerifyCode
   * is found, id becomes R.id.btn_login, the null check breaks out, the remaining twenty IDs are
   * never tried, and the message names btn_login.
   */
  @NonNull
  public static FragmentEmailBinding bind(@NonNull View rootView) {
    // Declared outside the block so the code after it can still read which lookup failed.
    int id;
    missingId: {
      id = R.id.EmailVerifyCode;
      TextView EmailVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (EmailVerifyCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      ImageButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.checkBoxAgreement;
      AppCompatCheckBox checkBoxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgreement == null) {
        break missingId;
      }

      id = R.id.email_input_view;
      RegexEditText emailInputView = ViewBindings.findChildViewById(rootView, id);
      if (emailInputView == null) {
        break missingId;
      }

      id = R.id.email_password_input_view;
      RegexEditText emailPasswordInputView = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordInputView == null) {
        break missingId;
      }

      id = R.id.email_verify_code_input_view;
      RegexEditText emailVerifyCodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyCodeInputView == null) {
        break missingId;
      }

      id = R.id.image_divider;
      View imageDivider = ViewBindings.findChildViewById(rootView, id);
      if (imageDivider == null) {
        break missingId;
      }

      id = R.id.image_input_view;
      RegexEditText imageInputView = ViewBindings.findChildViewById(rootView, id);
      if (imageInputView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image_view;
      ImageView ivImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView == null) {
        break missingId;
      }

      id = R.id.iv_showCheckBox;
      AppCompatCheckBox ivShowCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivShowCheckBox == null) {
        break missingId;
      }

      id = R.id.label_login_view;
      TextView labelLoginView = ViewBindings.findChildViewById(rootView, id);
      if (labelLoginView == null) {
        break missingId;
      }

      id = R.id.llCodeLogin;
      LinearLayout llCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (llCodeLogin == null) {
        break missingId;
      }

      id = R.id.llEmailCodeLogin;
      LinearLayout llEmailCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (llEmailCodeLogin == null) {
        break missingId;
      }

      id = R.id.llEmailVerify;
      LinearLayout llEmailVerify = ViewBindings.findChildViewById(rootView, id);
      if (llEmailVerify == null) {
        break missingId;
      }

      id = R.id.llImageCodeLogin;
      LinearLayout llImageCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (llImageCodeLogin == null) {
        break missingId;
      }

      id = R.id.llPassWord;
      LinearLayout llPassWord = ViewBindings.findChildViewById(rootView, id);
      if (llPassWord == null) {
        break missingId;
      }

      id = R.id.llUrlCode;
      ConstraintLayout llUrlCode = ViewBindings.findChildViewById(rootView, id);
      if (llUrlCode == null) {
        break missingId;
      }

      id = R.id.login_licence_info;
      TextView loginLicenceInfo = ViewBindings.findChildViewById(rootView, id);
      if (loginLicenceInfo == null) {
        break missingId;
      }

      id = R.id.login_licence_info_layout;
      LinearLayout loginLicenceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLicenceInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_code_login;
      TextView tvCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeLogin == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new FragmentEmailBinding((LinearLayout) rootView, EmailVerifyCode, btnLogin,
          checkBoxAgreement, emailInputView, emailPasswordInputView, emailVerifyCodeInputView,
          imageDivider, imageInputView, ivClose, ivImageView, ivShowCheckBox, labelLoginView,
          llCodeLogin, llEmailCodeLogin, llEmailVerify, llImageCodeLogin, llPassWord, llUrlCode,
          loginLicenceInfo, loginLicenceInfoLayout, tvCodeLogin, tvForgotPassword);
    }
    // Converts the numeric ID of the first missing view into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
