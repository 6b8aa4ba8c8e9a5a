/*
 * Connects the payment SMS code layout to typed view fields. inflate builds the view tree and
 * passes it to bind. bind finds each required child by id in a fixed order and stops at the first
 * one that is absent; otherwise it stores them all in one instance whose fields never change after
 * construction.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.CountDownView;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.RegexEditText;

public final class ActivityPaymentSmsCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final RegexEditText etCode;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ShapeTextView tvNext;

  /**
   * The constructor is private, so bind is the only way to get an instance, and each reference is
   * assigned once here.
   */
  private ActivityPaymentSmsCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull CountDownView countDownView,
      @NonNull RegexEditText etCode, @NonNull LinearLayout main, @NonNull ShapeTextView tvNext) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.countDownView = countDownView;
    this.etCode = etCode;
    this.main = main;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // parameters and attaching happens on the next lines. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_payment_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentSmsCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.countDownView;
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.etCode;
      RegexEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      // main is not looked up by id: it is the root cast to LinearLayout, so main and getRoot()
      // return the same object. A root of another class throws ClassCastException here, before
      // tvNext is searched.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tvNext;
      ShapeTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new ActivityPaymentSmsCodeBinding((LinearLayout) rootView, btnBack, countDownView,
          etCode, main, tvNext);
    }
    // Example: if btnBack is found but countDownView is not, id still holds R.id.countDownView
    // here. The message then ends with id/countDownView, and etCode and tvNext are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
