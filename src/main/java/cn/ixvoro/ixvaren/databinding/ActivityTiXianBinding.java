/*
 * Binds the children of the activity_ti_xian layout to typed, final fields so callers reach them
 * without their own findViewById calls. Both inflate overloads create the layout and pass its root
 * to bind. bind fetches nine required children by ID, casts the root to LinearLayout and builds
 * the holder through the private constructor. Any absent child aborts with an exception, so a
 * binding never exists with a null field.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.ShadowContainer;

import com.hjq.bar.TitleBar;

public final class ActivityTiXianBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it typed as LinearLayout, which is why bind casts the
   * view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar barCashOut;

  @NonNull
  public final TextView btCashout;

  @NonNull
  public final EditText etBalance;

  @NonNull
  public final ShadowContainer llBgWithdrawal;

  @NonNull
  public final LinearLayout llYuan;

  @NonNull
  public final TextView paiBiText;

  @NonNull
  public final TextView tvGreaterThan;

  @NonNull
  public final TextView tvYuan;

  @NonNull
  public final TextView xianJinText;

  private ActivityTiXianBinding(@NonNull LinearLayout rootView, @NonNull TitleBar barCashOut,
      @NonNull TextView btCashout, @NonNull EditText etBalance, @NonNull ShadowContainer llBgWithdrawal,
      @NonNull LinearLayout llYuan, @NonNull TextView paiBiText, @NonNull TextView tvGreaterThan,
      @NonNull TextView tvYuan, @NonNull TextView xianJinText) {
    this.rootView = rootView;
    this.barCashOut = barCashOut;
    this.btCashout = btCashout;
    this.etBalance = etBalance;
    this.llBgWithdrawal = llBgWithdrawal;
    this.llYuan = llYuan;
    this.paiBiText = paiBiText;
    this.tvGreaterThan = tvGreaterThan;
    this.tvYuan = tvYuan;
    this.xianJinText = xianJinText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTiXianBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root gets no LayoutParams generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTiXianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet parent is still passed so it can build
    // LayoutParams for the root. When attachToParent is true the view is added by hand, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.activity_ti_xian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTiXianBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so that its resource name can be reported.
    int id;
    // id holds the last ID tried, so after any break it names the missing view for the message
    // below.
    missingId: {
      id = R.id.barCashOut;
      TitleBar barCashOut = ViewBindings.findChildViewById(rootView, id);
      if (barCashOut == null) {
        break missingId;
      }

      id = R.id.bt_cashout;
      TextView btCashout = ViewBindings.findChildViewById(rootView, id);
      if (btCashout == null) {
        break missingId;
      }

      id = R.id.et_balance;
      EditText etBalance = ViewBindings.findChildViewById(rootView, id);
      if (etBalance == null) {
        break missingId;
      }

      id = R.id.ll_bg_withdrawal;
      ShadowContainer llBgWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (llBgWithdrawal == null) {
        break missingId;
      }

      id = R.id.ll_yuan;
      LinearLayout llYuan = ViewBindings.findChildViewById(rootView, id);
      if (llYuan == null) {
        break missingId;
      }

      id = R.id.paiBiText;
      TextView paiBiText = ViewBindings.findChildViewById(rootView, id);
      if (paiBiText == null) {
        break missingId;
      }

      id = R.id.tv_greater_than;
      TextView tvGreaterThan = ViewBindings.findChildViewById(rootView, id);
      if (tvGreaterThan == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView tvYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvYuan == null) {
        break missingId;
      }

      id = R.id.xianJinText;
      TextView xianJinText = ViewBindings.findChildViewById(rootView, id);
      if (xianJinText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityTiXianBinding((LinearLayout) rootView, barCashOut, btCashout, etBalance,
          llBgWithdrawal, llYuan, paiBiText, tvGreaterThan, tvYuan, xianJinText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form, so a layout lacking et_balance reports
    // that entry name instead of a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
