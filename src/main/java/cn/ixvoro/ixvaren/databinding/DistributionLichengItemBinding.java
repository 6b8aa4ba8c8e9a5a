/*
 * Binds the distribution_licheng_item layout. The root LinearLayout is stored twice, as rootView
 * and as the public linearLayout field, and three descendants are found by ID. Inflation and
 * binding are split, so an already inflated view can be passed straight to bind.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class DistributionLichengItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root. bind assigns it by casting rootView, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout weightLayout;

  @NonNull
  public final TextView weightTextView;

  private DistributionLichengItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView nameText,
      @NonNull RelativeLayout weightLayout, @NonNull TextView weightTextView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.nameText = nameText;
    this.weightLayout = weightLayout;
    this.weightTextView = weightTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistributionLichengItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistributionLichengItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout parameters, because the inflater is told not
    // to attach. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.distribution_licheng_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistributionLichengItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout linearLayout = (LinearLayout) rootView;

    int id;
    // The lookups run in the order nameText, weightLayout, weightTextView. The first one that
    // returns null decides which name the exception reports.
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.weightLayout;
      RelativeLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.weightTextView;
      TextView weightTextView = ViewBindings.findChildViewById(rootView, id);
      if (weightTextView == null) {
        break missingId;
      }

      return new DistributionLichengItemBinding((LinearLayout) rootView, linearLayout, nameText,
          weightLayout, weightTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
