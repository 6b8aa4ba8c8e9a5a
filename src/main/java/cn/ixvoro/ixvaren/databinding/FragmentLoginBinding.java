/*
 * Keeps typed references to the views of R.layout.fragment_login, so a login screen can reach its
 * inputs, checkboxes, buttons and containers without repeated lookups. Both inflate methods build
 * the view tree from that layout and pass its root to bind. bind finds each required child by id
 * and either returns a fully filled binding or throws, naming the first id it could not find.
 * Every field is final and set once in the private constructor, so a binding always points into
 * the tree it was bound to. A caller typically inflates, then uses getRoot() as the screen's view;
 * bind alone serves a tree inflated elsewhere.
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

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. It is typed LinearLayout because bind casts the given
   * root to that type, and getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView PhoneVerifyCode;

  @NonNull
  public final ImageButton btnLogin;

  @NonNull
  public final AppCompatCheckBox checkBoxAgreement;

  @NonNull
  public final ImageView iconWebChat;

  @NonNull
  public final ImageView iconWebEmail;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View imageDivider;

  /**
   * imageInputView, passwordInputView, phoneInputView and verifyCodeInputView are all typed
   * RegexEditText. Callers can use that class's API on them directly, with no cast from EditText.
   */
  @NonNull
  public final RegexEditText imageInputView;

  @NonNull
  public final ImageView ivImageView;

  @NonNull
  public final AppCompatCheckBox ivShowCheckBox;

  @NonNull
  public final TextView labelLoginView;

  @NonNull
  public final LinearLayout llCodeLogin;

  @NonNull
  public final LinearLayout llImageCodeLogin;

  @NonNull
  public final LinearLayout llPassWord;

  @NonNull
  public final LinearLayout llPhoneCodeLogin;

  @NonNull
  public final LinearLayout llPhoneVerify;

  /**
   * The only container here typed ConstraintLayout instead of LinearLayout. bind looks it up with
   * that type, so a change of this view's type means changing this field, the constructor
   * parameter and the bind local together.
   */
  @NonNull
  public final ConstraintLayout llUrlCode;

  @NonNull
  public final TextView loginLicenceInfo;

  @NonNull
  public final LinearLayout loginLicenceInfoLayout;

  @NonNull
  public final RegexEditText passwordInputView;

  @NonNull
  public final RegexEditText phoneInputView;

  @NonNull
  public final TextView tvCodeLogin;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final RegexEditText verifyCodeInputView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. Many parameters share a type (seven LinearLayout, five TextView, four
   * RegexEditText), so a swapped argument in the call at the end of bind would still compile. The
   * order here and in that call must match field by field.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView PhoneVerifyCode,
      @NonNull ImageButton btnLogin, @NonNull AppCompatCheckBox checkBoxAgreement,
      @NonNull ImageView iconWebChat, @NonNull ImageView iconWebEmail,
      @NonNull View imageDivider, @NonNull RegexEditText imageInputView,
      @NonNull ImageView ivImageView, @NonNull AppCompatCheckBox ivShowCheckBox,
      @NonNull TextView labelLoginView, @NonNull LinearLayout llCodeLogin,
      @NonNull LinearLayout llImageCodeLogin, @NonNull LinearLayout llPassWord,
      @NonNull LinearLayout llPhoneCodeLogin, @NonNull LinearLayout llPhoneVerify,
      @NonNull ConstraintLayout llUrlCode, @NonNull TextView loginLicenceInfo,
      @NonNull LinearLayout loginLicenceInfoLayout, @NonNull RegexEditText passwordInputView,
      @NonNull RegexEditText phoneInputView, @NonNull TextView tvCodeLogin,
      @NonNull TextView tvForgotPassword, @NonNull RegexEditText verifyCodeInputView) {
    this.rootView = rootView;
    this.PhoneVerifyCode = PhoneVerifyCode;
    this.btnLogin = btnLogin;
    this.checkBoxAgreement = checkBoxAgreement;
    this.iconWebChat = iconWebChat;
    this.iconWebEmail = iconWebEmail;
    this.imageDivider = imageDivider;
    this.imageInputView = imageInputView;
    this.ivImageView = ivImageView;
    this.ivShowCheckBox = ivShowCheckBox;
    this.labelLoginView = labelLoginView;
    this.llCodeLogin = llCodeLogin;
    this.llImageCodeLogin = llImageCodeLogin;
    this.llPassWord = llPassWord;
    this.llPhoneCodeLogin = llPhoneCodeLogin;
    this.llPhoneVerify = llPhoneVerify;
    this.llUrlCode = llUrlCode;
    this.loginLicenceInfo = loginLicenceInfo;
    this.loginLicenceInfoLayout = loginLicenceInfoLayout;
    this.passwordInputView = passwordInputView;
    this.phoneInputView = phoneInputView;
    this.tvCodeLogin = tvCodeLogin;
    this.tvForgotPassword = tvForgotPassword;
    this.verifyCodeInputView = verifyCodeInputView;
  }

  /**
   * Returns the root given to bind, typed as LinearLayout instead of the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. Without a parent, the
   * inflater has no container from which to build layout params for the root.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is passed to the inflater only so that the root gets layout params
   * suited to it. attachToParent true needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not the
    // parent; bind needs that root.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Attaching is done after inflating, so the returned binding wraps the same root whether or
      // not it was added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order, from PhoneVerifyCode down to verify_code_input_view, and stops at
   * the first one that findChildViewById returns null for. Only one missing id is reported even
   * when several are absent. For example, with PhoneVerifyCode present and btn_login absent, id
   * holds R.id.btn_login at the break, and the message names it as something like
   * cn.ixvoro.ixvaren:id/btn_login.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Every failed lookup jumps to the same throw with its id still held in id. Reaching the
    // return inside the block means all 24 views were found.
    missingId: {
      id = R.id.PhoneVerifyCode;
      TextView PhoneVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (PhoneVerifyCode == null) {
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

      id = R.id.iconWebChat;
      ImageView iconWebChat = ViewBindings.findChildViewById(rootView, id);
      if (iconWebChat == null) {
        break missingId;
      }

      id = R.id.iconWebEmail;
      ImageView iconWebEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconWebEmail == null) {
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

      id = R.id.llPhoneCodeLogin;
      LinearLayout llPhoneCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneCodeLogin == null) {
        break missingId;
      }

      id = R.id.llPhoneVerify;
      LinearLayout llPhoneVerify = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneVerify == null) {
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

      id = R.id.password_input_view;
      RegexEditText passwordInputView = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputView == null) {
        break missingId;
      }

      id = R.id.phone_input_view;
      RegexEditText phoneInputView = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputView == null) {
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

      id = R.id.verify_code_input_view;
      RegexEditText verifyCodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInputView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the view given to bind must itself be a LinearLayout.
      // Otherwise this cast throws ClassCastException even after every lookup has succeeded.
      return new FragmentLoginBinding((LinearLayout) rootView, PhoneVerifyCode, btnLogin,
          checkBoxAgreement, iconWebChat, iconWebEmail, imageDivider, imageInputView, ivImageView,
          ivShowCheckBox, labelLoginView, llCodeLogin, llImageCodeLogin, llPassWord, llPhoneCodeLogin,
          llPhoneVerify, llUrlCode, loginLicenceInfo, loginLicenceInfoLayout, passwordInputView,
          phoneInputView, tvCodeLogin, tvForgotPassword, verifyCodeInputView);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows a readable view name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned once any lookup fails, so a caller never gets an object with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
