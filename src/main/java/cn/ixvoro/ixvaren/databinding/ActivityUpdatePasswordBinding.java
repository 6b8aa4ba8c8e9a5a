/*
 * Binds nineteen required children of the activity_update_password layout, with a LinearLayout as
 * the root, to final fields. The inflate overloads build the tree and pass its root to bind. bind
 * looks the children up in field order, casts the root and passes all nineteen to the private
 * constructor; the first child not found ends the method with an exception naming it. The fields
 * include the app's CountDownView and CodeEditText, a TitleBar, two CheckBox and EditText pairs,
 * and a plain View field named view.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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

import com.hjq.bar.TitleBar;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; its LinearLayout type is what the cast in bind relies on.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaCodeView;

  @NonNull
  public final TextView commitBt;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final TextView dangQianAccountText;

  @NonNull
  public final CodeEditText etCode;

  @NonNull
  public final CheckBox firstCb;

  @NonNull
  public final EditText firstPassEt;

  @NonNull
  public final TextView loginAccount;

  @NonNull
  public final LinearLayout oneLayout;

  @NonNull
  public final TextView oneLayoutHint;

  @NonNull
  public final CheckBox secondCb;

  @NonNull
  public final EditText secondPassEt;

  @NonNull
  public final ImageView sendCodeBt;

  @NonNull
  public final LinearLayout threeLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSendTo;

  @NonNull
  public final LinearLayout twoLayout;

  /**
   * Declared as a plain View, so any view class carrying this ID satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView wanChengBt;

  /**
   * Private and reached only from bind. The argument order must match the call at the end of bind,
   * since many parameters share the same type.
   */
  private ActivityUpdatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView areaCodeView, @NonNull TextView commitBt,
      @NonNull CountDownView countDownView, @NonNull TextView dangQianAccountText,
      @NonNull CodeEditText etCode, @NonNull CheckBox firstCb, @NonNull EditText firstPassEt,
      @NonNull TextView loginAccount, @NonNull LinearLayout oneLayout,
      @NonNull TextView oneLayoutHint, @NonNull CheckBox secondCb, @NonNull EditText secondPassEt,
      @NonNull ImageView sendCodeBt, @NonNull LinearLayout threeLayout, @NonNull TitleBar titleBar,
      @NonNull TextView tvSendTo, @NonNull LinearLayout twoLayout, @NonNull View view,
      @NonNull TextView wanChengBt) {
    this.rootView = rootView;
    this.areaCodeView = areaCodeView;
    this.commitBt = commitBt;
    this.countDownView = countDownView;
    this.dangQianAccountText = dangQianAccountText;
    this.etCode = etCode;
    this.firstCb = firstCb;
    this.firstPassEt = firstPassEt;
    this.loginAccount = loginAccount;
    this.oneLayout = oneLayout;
    this.oneLayoutHint = oneLayoutHint;
    this.secondCb = secondCb;
    this.secondPassEt = secondPassEt;
    this.sendCodeBt = sendCodeBt;
    this.threeLayout = threeLayout;
    this.titleBar = titleBar;
    this.tvSendTo = tvSendTo;
    this.twoLayout = twoLayout;
    this.view = view;
    this.wanChengBt = wanChengBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the returned root is not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create LayoutParams for the root
    // from parent. Attachment is left to the addView call, which throws if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so that its resource name can be reported.
    int id;
    // id always holds the ID of the lookup in progress, which is what the code after the block
    // reports.
    missingId: {
      id = R.id.areaCodeView;
      TextView areaCodeView = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeView == null) {
        break missingId;
      }

      id = R.id.commitBt;
      TextView commitBt = ViewBindings.findChildViewById(rootView, id);
      if (commitBt == null) {
        break missingId;
      }

      id = R.id.countDownView;
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.dangQianAccountText;
      TextView dangQianAccountText = ViewBindings.findChildViewById(rootView, id);
      if (dangQianAccountText == null) {
        break missingId;
      }

      id = R.id.etCode;
      // The generic lookup casts to CodeEditText on assignment, so a plain EditText with this ID
      // throws ClassCastException instead of taking the missing-view path.
      CodeEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.firstCb;
      CheckBox firstCb = ViewBindings.findChildViewById(rootView, id);
      if (firstCb == null) {
        break missingId;
      }

      id = R.id.firstPassEt;
      EditText firstPassEt = ViewBindings.findChildViewById(rootView, id);
      if (firstPassEt == null) {
        break missingId;
      }

      id = R.id.loginAccount;
      TextView loginAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.oneLayout;
      LinearLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.oneLayoutHint;
      TextView oneLayoutHint = ViewBindings.findChildViewById(rootView, id);
      if (oneLayoutHint == null) {
        break missingId;
      }

      id = R.id.secondCb;
      CheckBox secondCb = ViewBindings.findChildViewById(rootView, id);
      if (secondCb == null) {
        break missingId;
      }

      id = R.id.secondPassEt;
      EditText secondPassEt = ViewBindings.findChildViewById(rootView, id);
      if (secondPassEt == null) {
        break missingId;
      }

      id = R.id.sendCodeBt;
      ImageView sendCodeBt = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeBt == null) {
        break missingId;
      }

      id = R.id.threeLayout;
      LinearLayout threeLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSendTo;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      id = R.id.twoLayout;
      LinearLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLayout == null) {
        break missingId;
      }

      id = R.id.view;
      // Assigned as View, so unlike the other lookups no narrowing cast occurs here.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wanChengBt;
      TextView wanChengBt = ViewBindings.findChildViewById(rootView, id);
      if (wanChengBt == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. Several adjacent arguments are
      // TextViews, so a swap would compile and bind the wrong views. The cast throws if the root
      // is not a LinearLayout.
      return new ActivityUpdatePasswordBinding((LinearLayout) rootView, areaCodeView, commitBt,
          countDownView, dangQianAccountText, etCode, firstCb, firstPassEt, loginAccount, oneLayout,
          oneLayoutHint, secondCb, secondPassEt, sendCodeBt, threeLayout, titleBar, tvSendTo,
          twoLayout, view, wanChengBt);
    }
    // For example, if every lookup up to secondCb succeeded but secondPassEt was absent, id still
    // holds R.id.secondPassEt and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
