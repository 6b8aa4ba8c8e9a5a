/*
 * Binds the activity_query_game_no layout, whose RelativeLayout root holds two EditTexts, a
 * ShapeLinearLayout, a TitleBar, a TextView and a ShapeTextView. bind looks up six children in
 * order and throws on the first absent one. The seventh field, main, takes no lookup because it is
 * the root itself. So main and getRoot return the same object.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityQueryGameNoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSignUpIdNo;

  @NonNull
  public final EditText etSignUpPhone;

  @NonNull
  public final ShapeLinearLayout linParent;

  /**
   * Always the same object as rootView; it is set from the cast root in bind rather than found by
   * id.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final ShapeTextView tvQueryGameNo;

  private ActivityQueryGameNoBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSignUpIdNo, @NonNull EditText etSignUpPhone,
      @NonNull ShapeLinearLayout linParent, @NonNull RelativeLayout main,
      @NonNull TitleBar titleBar, @NonNull TextView tvErrorTip,
      @NonNull ShapeTextView tvQueryGameNo) {
    this.rootView = rootView;
    this.etSignUpIdNo = etSignUpIdNo;
    this.etSignUpPhone = etSignUpPhone;
    this.linParent = linParent;
    this.main = main;
    this.titleBar = titleBar;
    this.tvErrorTip = tvErrorTip;
    this.tvQueryGameNo = tvQueryGameNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueryGameNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQueryGameNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps bind's input as the layout root whatever
    // attachToParent is; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_query_game_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueryGameNoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    missingId: {
      id = R.id.etSignUpIdNo;
      EditText etSignUpIdNo = ViewBindings.findChildViewById(rootView, id);
      if (etSignUpIdNo == null) {
        break missingId;
      }

      id = R.id.etSignUpPhone;
      EditText etSignUpPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSignUpPhone == null) {
        break missingId;
      }

      id = R.id.linParent;
      ShapeLinearLayout linParent = ViewBindings.findChildViewById(rootView, id);
      if (linParent == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.linParent and main can never be the
      // reported missing view; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvQueryGameNo;
      ShapeTextView tvQueryGameNo = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryGameNo == null) {
        break missingId;
      }

      return new ActivityQueryGameNoBinding((RelativeLayout) rootView, etSignUpIdNo, etSignUpPhone,
          linParent, main, titleBar, tvErrorTip, tvQueryGameNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if both EditTexts, linParent and titleBar are present but tvErrorTip is absent, the
    // lookups stop at that id, the message carries its resource name, and tvQueryGameNo is never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
