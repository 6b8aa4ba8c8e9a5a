/*
 * Binds the current-phone screen layout, a LinearLayout root holding a TitleBar, a TextView and a
 * ShapeTextView button, to typed fields. inflate builds the tree and delegates to bind, which
 * finds each child by ID and returns a binding only when all three are present.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityCurPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnUpdatePhone;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvCurPhone;

  private ActivityCurPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView btnUpdatePhone, @NonNull LinearLayout main, @NonNull TitleBar title,
      @NonNull TextView tvCurPhone) {
    this.rootView = rootView;
    this.btnUpdatePhone = btnUpdatePhone;
    this.main = main;
    this.title = title;
    this.tvCurPhone = tvCurPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent layout params; the caller
    // attaches it, for example via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, and parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.activity_cur_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it names the missing view used in
    // the exception below.
    missingId: {
      id = R.id.btnUpdatePhone;
      ShapeTextView btnUpdatePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePhone == null) {
        break missingId;
      }

      // Aliases the root as main instead of searching for it, so this view can never be reported
      // missing; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCurPhone;
      TextView tvCurPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCurPhone == null) {
        break missingId;
      }

      return new ActivityCurPhoneBinding((LinearLayout) rootView, btnUpdatePhone, main, title,
          tvCurPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
