/*
 * Binds the withdrawal layout's thirteen child views to typed fields. Both inflate overloads end
 * in bind, which looks up each child by ID in field order and returns a binding only when all
 * thirteen exist. The first absent child is named in a NullPointerException. Many field names
 * differ from the R.id names they come from; for example, btCashout is looked up as
 * R.id.bt_cashout. The root must be a LinearLayout.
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

public final class ActivityWithDrawalBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same object given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar barCashOut;

  @NonNull
  public final TextView btCashout;

  /**
   * The only editable view in this binding. Its text comes back as an Editable, so any numeric use
   * needs parsing by the caller, which must also handle empty or non-numeric input.
   */
  @NonNull
  public final EditText etBalance;

  /**
   * ShadowContainer is the app's own widget class. If the XML holds a view of another type under
   * this ID, bind fails with ClassCastException at the lookup, not with the missing-view error.
   */
  @NonNull
  public final ShadowContainer llBgWithdrawal;

  @NonNull
  public final LinearLayout llNoRealmName;

  @NonNull
  public final LinearLayout llYuan;

  @NonNull
  public final TextView tvCanOut;

  @NonNull
  public final TextView tvCantOut;

  @NonNull
  public final TextView tvConversion;

  @NonNull
  public final TextView tvGoRleamName;

  @NonNull
  public final TextView tvGreaterThan;

  @NonNull
  public final TextView tvNumBalance;

  @NonNull
  public final TextView tvYuan;

  private ActivityWithDrawalBinding(@NonNull LinearLayout rootView, @NonNull TitleBar barCashOut,
      @NonNull TextView btCashout, @NonNull EditText etBalance,
      @NonNull ShadowContainer llBgWithdrawal, @NonNull LinearLayout llNoRealmName,
      @NonNull LinearLayout llYuan, @NonNull TextView tvCanOut, @NonNull TextView tvCantOut,
      @NonNull TextView tvConversion, @NonNull TextView tvGoRleamName,
      @NonNull TextView tvGreaterThan, @NonNull TextView tvNumBalance, @NonNull TextView tvYuan) {
    this.rootView = rootView;
    this.barCashOut = barCashOut;
    this.btCashout = btCashout;
    this.etBalance = etBalance;
    this.llBgWithdrawal = llBgWithdrawal;
    this.llNoRealmName = llNoRealmName;
    this.llYuan = llYuan;
    this.tvCanOut = tvCanOut;
    this.tvCantOut = tvCantOut;
    this.tvConversion = tvConversion;
    this.tvGoRleamName = tvGoRleamName;
    this.tvGreaterThan = tvGreaterThan;
    this.tvNumBalance = tvNumBalance;
    this.tvYuan = tvYuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithDrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithDrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; the parent, if any, only provides layout params before
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_with_drawal, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithDrawalBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id holding the failed ID, so all
    // thirteen checks share one throw below.
    missingId: {
      id = R.id.barCashOut;
      TitleBar barCashOut = ViewBindings.findChildViewById(rootView, id);
      if (barCashOut == null) {
        break missingId;
      }

      // From here on, the R.id names are snake_case while the fields are camelCase. Search the XML
      // using the R.id form, for example tv_go_rleam_name for tvGoRleamName.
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

      id = R.id.ll_no_realm_name;
      LinearLayout llNoRealmName = ViewBindings.findChildViewById(rootView, id);
      if (llNoRealmName == null) {
        break missingId;
      }

      id = R.id.ll_yuan;
      LinearLayout llYuan = ViewBindings.findChildViewById(rootView, id);
      if (llYuan == null) {
        break missingId;
      }

      id = R.id.tv_can_out;
      TextView tvCanOut = ViewBindings.findChildViewById(rootView, id);
      if (tvCanOut == null) {
        break missingId;
      }

      id = R.id.tv_cant_out;
      TextView tvCantOut = ViewBindings.findChildViewById(rootView, id);
      if (tvCantOut == null) {
        break missingId;
      }

      id = R.id.tv_conversion;
      TextView tvConversion = ViewBindings.findChildViewById(rootView, id);
      if (tvConversion == null) {
        break missingId;
      }

      id = R.id.tv_go_rleam_name;
      TextView tvGoRleamName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoRleamName == null) {
        break missingId;
      }

      id = R.id.tv_greater_than;
      TextView tvGreaterThan = ViewBindings.findChildViewById(rootView, id);
      if (tvGreaterThan == null) {
        break missingId;
      }

      id = R.id.tv_num_balance;
      TextView tvNumBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvNumBalance == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView tvYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvYuan == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Nine of them are
      // TextView, so swapping two would still compile but bind the wrong views.
      return new ActivityWithDrawalBinding((LinearLayout) rootView, barCashOut, btCashout,
          etBalance, llBgWithdrawal, llNoRealmName, llYuan, tvCanOut, tvCantOut, tvConversion,
          tvGoRleamName, tvGreaterThan, tvNumBalance, tvYuan);
    }
    // Reached only by a break, with id still holding the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
