/*
 * Connects the fragment_verify_code_input layout, whose root is a LinearLayout, to typed
 * references for its six required children, one of them a com.tuo.customview.VerificationCodeView.
 * inflate creates the tree and passes its root to bind. bind checks each child by id in order and
 * builds the binding only when none is missing. A missing child ends bind with a
 * NullPointerException naming that id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.tuo.customview.VerificationCodeView;

public final class FragmentVerifyCodeInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBind;

  @NonNull
  public final TextView infoCountDown;

  @NonNull
  public final TextView infoVerifySent;

  @NonNull
  public final TextView labelLoginView;

  @NonNull
  public final TextView txtGetCodeAgain;

  /**
   * Typed as VerificationCodeView, so the view with this id must be that class or a subclass, or
   * the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final VerificationCodeView verifyCodeInputView;

  /**
   * Private; bind calls it only once all six lookups have returned non-null views.
   */
  private FragmentVerifyCodeInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBind, @NonNull TextView infoCountDown,
      @NonNull TextView infoVerifySent, @NonNull TextView labelLoginView,
      @NonNull TextView txtGetCodeAgain, @NonNull VerificationCodeView verifyCodeInputView) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.infoCountDown = infoCountDown;
    this.infoVerifySent = infoVerifySent;
    this.labelLoginView = labelLoginView;
    this.txtGetCodeAgain = txtGetCodeAgain;
    this.verifyCodeInputView = verifyCodeInputView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout's own root comes back; attaching, when requested,
    // is done by the explicit add below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_verify_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an existing tree without inflating it; the tree's root must be a LinearLayout for the
   * final cast.
   */
  @NonNull
  public static FragmentVerifyCodeInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The first null lookup ends the sequence, so if btnBind is present and infoCountDown is
      // missing, only infoCountDown is reported.
      id = R.id.btnBind;
      ImageButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.infoCountDown;
      TextView infoCountDown = ViewBindings.findChildViewById(rootView, id);
      if (infoCountDown == null) {
        break missingId;
      }

      id = R.id.info_verify_sent;
      TextView infoVerifySent = ViewBindings.findChildViewById(rootView, id);
      if (infoVerifySent == null) {
        break missingId;
      }

      id = R.id.label_login_view;
      TextView labelLoginView = ViewBindings.findChildViewById(rootView, id);
      if (labelLoginView == null) {
        break missingId;
      }

      id = R.id.txtGetCodeAgain;
      TextView txtGetCodeAgain = ViewBindings.findChildViewById(rootView, id);
      if (txtGetCodeAgain == null) {
        break missingId;
      }

      id = R.id.verifyCodeInputView;
      VerificationCodeView verifyCodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInputView == null) {
        break missingId;
      }

      return new FragmentVerifyCodeInputBinding((LinearLayout) rootView, btnBind, infoCountDown,
          infoVerifySent, labelLoginView, txtGetCodeAgain, verifyCodeInputView);
    }
    // The failed id is turned into its full resource name, so the exception message identifies the
    // view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
