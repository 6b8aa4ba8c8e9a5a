/*
 * Binds the activity_forget_payment_psw layout, holding an ImageView, a RegexEditText, a
 * ShapeTextView and the root. inflate creates the tree and hands it to bind. bind looks up
 * btnBack, etPhone and tvNext in that order and reuses the root as main. The first child that
 * cannot be found stops binding with an exception that names its resource id.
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

import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.RegexEditText;

public final class ActivityForgetPaymentPswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as RegexEditText, so the view with id etPhone must be that class or a subclass.
   * Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RegexEditText etPhone;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ShapeTextView tvNext;

  private ActivityForgetPaymentPswBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull RegexEditText etPhone, @NonNull LinearLayout main,
      @NonNull ShapeTextView tvNext) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etPhone = etPhone;
    this.main = main;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPaymentPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPaymentPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the layout's own root, which bind requires to be a
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_forget_payment_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPaymentPswBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.etPhone;
      RegexEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // main needs no lookup because it is the root. No id is set for this step, so a failed cast
      // throws ClassCastException, not the missing-view exception.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tvNext;
      ShapeTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as main, so getRoot and main return one
      // object.
      return new ActivityForgetPaymentPswBinding((LinearLayout) rootView, btnBack, etPhone, main,
          tvNext);
    }
    // id is the id of btnBack, etPhone or tvNext, whichever was checked first and found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
