/*
 * Gathers the seven required child views of the init-password layout into one typed object. These
 * are a title bar, two RegexEditText password fields each with an AppCompatCheckBox, a confirm
 * image and a confirm text. inflate loads the layout and hands the root to bind, which resolves
 * the seven IDs in order and constructs the binding only if all are present. The first missing ID
 * stops the search and is reported by resource name in a NullPointerException, so a partly
 * matching layout never yields a binding.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.widget.view.RegexEditText;

public final class FragmentInitPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btConfirm is an ImageView and tvConfirm a TextView. Both are stored separately, and nothing
   * here links clicks on one to the other.
   */
  @NonNull
  public final ImageView btConfirm;

  @NonNull
  public final TitleBar initBar;

  @NonNull
  public final RegexEditText initOnePassword;

  /**
   * initOnePassword pairs with ivInitOneBox and initTwoPassword with ivInitTwoBox by name only.
   * The binding does not connect a checkbox to its field.
   */
  @NonNull
  public final RegexEditText initTwoPassword;

  @NonNull
  public final AppCompatCheckBox ivInitOneBox;

  @NonNull
  public final AppCompatCheckBox ivInitTwoBox;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Only stores references and performs no checks, relying on bind to pass non-null views.
   */
  private FragmentInitPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btConfirm, @NonNull TitleBar initBar,
      @NonNull RegexEditText initOnePassword, @NonNull RegexEditText initTwoPassword,
      @NonNull AppCompatCheckBox ivInitOneBox, @NonNull AppCompatCheckBox ivInitTwoBox,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.initBar = initBar;
    this.initOnePassword = initOnePassword;
    this.initTwoPassword = initTwoPassword;
    this.ivInitOneBox = ivInitOneBox;
    this.ivInitTwoBox = ivInitTwoBox;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root stays the view handed to bind. If attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_init_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in declaration order. A layout lacking both initTwoPassword and
    // tv_confirm reports initTwoPassword, because the block is left at the first null.
    missingId: {
      id = R.id.bt_confirm;
      ImageView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.initBar;
      TitleBar initBar = ViewBindings.findChildViewById(rootView, id);
      if (initBar == null) {
        break missingId;
      }

      id = R.id.initOnePassword;
      RegexEditText initOnePassword = ViewBindings.findChildViewById(rootView, id);
      if (initOnePassword == null) {
        break missingId;
      }

      id = R.id.initTwoPassword;
      RegexEditText initTwoPassword = ViewBindings.findChildViewById(rootView, id);
      if (initTwoPassword == null) {
        break missingId;
      }

      id = R.id.ivInitOneBox;
      AppCompatCheckBox ivInitOneBox = ViewBindings.findChildViewById(rootView, id);
      if (ivInitOneBox == null) {
        break missingId;
      }

      id = R.id.ivInitTwoBox;
      AppCompatCheckBox ivInitTwoBox = ViewBindings.findChildViewById(rootView, id);
      if (ivInitTwoBox == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Every lookup succeeded by this point, so only the LinearLayout cast of the root can still
      // fail.
      return new FragmentInitPasswordBinding((LinearLayout) rootView, btConfirm, initBar,
          initOnePassword, initTwoPassword, ivInitOneBox, ivInitTwoBox, tvConfirm);
    }
    // If tv_confirm were absent, the message would be "Missing required view with ID: " followed
    // by its full resource name, package included.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
