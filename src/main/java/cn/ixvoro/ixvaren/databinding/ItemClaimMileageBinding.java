/*
 * Binds the item_claim_mileage layout, a RelativeLayout root holding a single kilometreText text
 * view. inflate builds the layout and passes the root to bind, which requires that one child and
 * otherwise throws a NullPointerException naming its ID.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemClaimMileageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView kilometreText;

  private ItemClaimMileageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView kilometreText) {
    this.rootView = rootView;
    this.kilometreText = kilometreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClaimMileageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClaimMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below attaches only when asked; it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_claim_mileage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClaimMileageBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.kilometreText;
      TextView kilometreText = ViewBindings.findChildViewById(rootView, id);
      if (kilometreText == null) {
        break missingId;
      }

      // Unlike the LinearLayout item bindings, this root is cast to RelativeLayout, so the
      // layout's root must stay a RelativeLayout or the cast throws ClassCastException.
      return new ItemClaimMileageBinding((RelativeLayout) rootView, kilometreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
