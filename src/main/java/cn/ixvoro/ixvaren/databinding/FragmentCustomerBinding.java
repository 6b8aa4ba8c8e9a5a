/*
 * Binds the customer layout, a LinearLayout root holding four TextViews and a nested LinearLayout,
 * to typed fields. Callers either inflate the layout or pass an existing root to bind. bind
 * resolves each child in turn and builds the holder only when none is missing. On the first absent
 * child it throws a NullPointerException naming that id. The fields are final and public, set once
 * in the private constructor.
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

public final class FragmentCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView banbenNumber;

  @NonNull
  public final TextView fuwuLayout;

  /**
   * Typed as a LinearLayout, so the lookup result is cast to that type on assignment; a view of
   * another class under this id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout menuAbout;

  @NonNull
  public final TextView versionView;

  @NonNull
  public final TextView yinsiLayout;

  private FragmentCustomerBinding(@NonNull LinearLayout rootView, @NonNull TextView banbenNumber,
      @NonNull TextView fuwuLayout, @NonNull LinearLayout menuAbout, @NonNull TextView versionView,
      @NonNull TextView yinsiLayout) {
    this.rootView = rootView;
    this.banbenNumber = banbenNumber;
    this.fuwuLayout = fuwuLayout;
    this.menuAbout = menuAbout;
    this.versionView = versionView;
    this.yinsiLayout = yinsiLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means the root itself reaches bind, not
    // the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The checks run from banbenNumber through yinsiLayout; if several views are missing, only
      // the earliest in this order is reported.
      id = R.id.banbenNumber;
      TextView banbenNumber = ViewBindings.findChildViewById(rootView, id);
      if (banbenNumber == null) {
        break missingId;
      }

      id = R.id.fuwuLayout;
      TextView fuwuLayout = ViewBindings.findChildViewById(rootView, id);
      if (fuwuLayout == null) {
        break missingId;
      }

      id = R.id.menuAbout;
      LinearLayout menuAbout = ViewBindings.findChildViewById(rootView, id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.versionView;
      TextView versionView = ViewBindings.findChildViewById(rootView, id);
      if (versionView == null) {
        break missingId;
      }

      id = R.id.yinsiLayout;
      TextView yinsiLayout = ViewBindings.findChildViewById(rootView, id);
      if (yinsiLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the inflated root has another type.
      return new FragmentCustomerBinding((LinearLayout) rootView, banbenNumber, fuwuLayout,
          menuAbout, versionView, yinsiLayout);
    }
    // The id still holds the failed lookup's value, turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
