/*
 * Binds the activity_set_payment_psw layout, whose root is a ShapeLinearLayout, to a back image, a
 * CodeEditText, a ShapeTextView and a tips TextView. inflate builds the tree and passes its root
 * to bind. bind looks the four views up in field order and throws, naming the first absent id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.CodeEditText;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ActivitySetPaymentPswBinding implements ViewBinding {
  /**
   * getRoot returns this as ShapeLinearLayout, so callers can use its shape features without a
   * cast.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CodeEditText etCode;

  @NonNull
  public final ShapeTextView tvCommit;

  @NonNull
  public final TextView tvTips;

  private ActivitySetPaymentPswBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull CodeEditText etCode, @NonNull ShapeTextView tvCommit,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etCode = etCode;
    this.tvCommit = tvCommit;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPaymentPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPaymentPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached by the inflater; adding to parent happens only on request, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_set_payment_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPaymentPswBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The layout id is et_code while the field is etCode; the view must be a CodeEditText or the
      // assignment fails with ClassCastException.
      id = R.id.et_code;
      CodeEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      ShapeTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast needs a ShapeLinearLayout root, so a plain LinearLayout at the top of the layout
      // would fail here.
      return new ActivitySetPaymentPswBinding((ShapeLinearLayout) rootView, btnBack, etCode,
          tvCommit, tvTips);
    }
    // Example: if tvCommit is absent after btnBack and et_code pass, the message ends in
    // ":id/tvCommit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
