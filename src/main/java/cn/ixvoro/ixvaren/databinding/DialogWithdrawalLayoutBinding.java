/*
 * Binds the dialog_withdrawal_layout tree under a CardView root. inflate creates the tree, bind
 * resolves each child by ID in a fixed order, and the private constructor stores them in final
 * public fields. The holder keeps four EditText fields, four ImageView fields and two TextView
 * fields, all resolved in one pass, so code holding the object can use any of them without null
 * checks. If a layout edit drops or renames one of these IDs, bind throws rather than return a
 * partial holder.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class DialogWithdrawalLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. getRoot narrows the ViewBinding return type to
   * CardView, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText alipayAccountEt;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView clearAlipayAccountIv;

  @NonNull
  public final ImageView clearIdCardNumberIv;

  @NonNull
  public final ImageView clearPhoneNumberIv;

  @NonNull
  public final ImageView clearRealNameIv;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final EditText idCardNumberEt;

  @NonNull
  public final EditText phoneNumberEt;

  @NonNull
  public final EditText realNameEt;

  private DialogWithdrawalLayoutBinding(@NonNull CardView rootView,
      @NonNull EditText alipayAccountEt, @NonNull TextView cancelBtn,
      @NonNull ImageView clearAlipayAccountIv, @NonNull ImageView clearIdCardNumberIv,
      @NonNull ImageView clearPhoneNumberIv, @NonNull ImageView clearRealNameIv,
      @NonNull TextView confirmBtn, @NonNull EditText idCardNumberEt,
      @NonNull EditText phoneNumberEt, @NonNull EditText realNameEt) {
    this.rootView = rootView;
    this.alipayAccountEt = alipayAccountEt;
    this.cancelBtn = cancelBtn;
    this.clearAlipayAccountIv = clearAlipayAccountIv;
    this.clearIdCardNumberIv = clearIdCardNumberIv;
    this.clearPhoneNumberIv = clearPhoneNumberIv;
    this.clearRealNameIv = clearRealNameIv;
    this.confirmBtn = confirmBtn;
    this.idCardNumberEt = idCardNumberEt;
    this.phoneNumberEt = phoneNumberEt;
    this.realNameEt = realNameEt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. When attaching is requested, addView does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_withdrawal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawalLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for ten nested ifs. Any failed lookup breaks out with id still
    // set to the failing resource and skips the constructor call.
    missingId: {
      id = R.id.alipayAccountEt;
      EditText alipayAccountEt = ViewBindings.findChildViewById(rootView, id);
      if (alipayAccountEt == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.clearAlipayAccountIv;
      ImageView clearAlipayAccountIv = ViewBindings.findChildViewById(rootView, id);
      if (clearAlipayAccountIv == null) {
        break missingId;
      }

      id = R.id.clearIdCardNumberIv;
      ImageView clearIdCardNumberIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIdCardNumberIv == null) {
        break missingId;
      }

      id = R.id.clearPhoneNumberIv;
      ImageView clearPhoneNumberIv = ViewBindings.findChildViewById(rootView, id);
      if (clearPhoneNumberIv == null) {
        break missingId;
      }

      id = R.id.clearRealNameIv;
      ImageView clearRealNameIv = ViewBindings.findChildViewById(rootView, id);
      if (clearRealNameIv == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.idCardNumberEt;
      EditText idCardNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (idCardNumberEt == null) {
        break missingId;
      }

      id = R.id.phoneNumberEt;
      EditText phoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.realNameEt;
      EditText realNameEt = ViewBindings.findChildViewById(rootView, id);
      if (realNameEt == null) {
        break missingId;
      }

      // The constructor runs only after all ten lookups succeeded, so every @NonNull field holds a
      // found view.
      return new DialogWithdrawalLayoutBinding((CardView) rootView, alipayAccountEt, cancelBtn,
          clearAlipayAccountIv, clearIdCardNumberIv, clearPhoneNumberIv, clearRealNameIv,
          confirmBtn, idCardNumberEt, phoneNumberEt, realNameEt);
    }
    // getResourceName yields a package:type/entry string. A missing realNameEt would therefore
    // produce a message ending in id/realNameEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
