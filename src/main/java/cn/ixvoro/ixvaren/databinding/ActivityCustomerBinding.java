/*
 * Binds the customer-contact screen layout to typed fields: several TextViews, an ImageView, a
 * CardView and the app's own TitleBar widget. The root LinearLayout is exposed both by getRoot and
 * as frameCustom. inflate builds the tree and delegates to bind, which finds each child by ID.
 * bind either returns a binding with all fields non-null or throws naming the first ID it could
 * not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.TitleBar;

public final class ActivityCustomerBinding implements ViewBinding {
  /**
   * Same object as frameCustom; bind assigns both from the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boDaDianhua;

  @NonNull
  public final TextView dianHuaText;

  @NonNull
  public final LinearLayout frameCustom;

  @NonNull
  public final ImageView imageRqCode;

  @NonNull
  public final TextView lianXiKeFu;

  @NonNull
  public final CardView phoneLayout;

  /**
   * Typed as the app's own cn.ixvoro.ixvaren.widget.TitleBar class, not com.hjq.bar.TitleBar.
   */
  @NonNull
  public final TitleBar tbCustomBar;

  @NonNull
  public final TextView tvTips;

  private ActivityCustomerBinding(@NonNull LinearLayout rootView, @NonNull TextView boDaDianhua,
      @NonNull TextView dianHuaText, @NonNull LinearLayout frameCustom,
      @NonNull ImageView imageRqCode, @NonNull TextView lianXiKeFu,
      @NonNull CardView phoneLayout, @NonNull TitleBar tbCustomBar, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.boDaDianhua = boDaDianhua;
    this.dianHuaText = dianHuaText;
    this.frameCustom = frameCustom;
    this.imageRqCode = imageRqCode;
    this.lianXiKeFu = lianXiKeFu;
    this.phoneLayout = phoneLayout;
    this.tbCustomBar = tbCustomBar;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params. When attachToParent is
    // true, addView attaches the root, which needs parent non-null.
    View root = inflater.inflate(R.layout.activity_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id so that, when a lookup returns null, the break leaves
    // id naming that view for the exception.
    missingId: {
      id = R.id.boDaDianhua;
      TextView boDaDianhua = ViewBindings.findChildViewById(rootView, id);
      if (boDaDianhua == null) {
        break missingId;
      }

      id = R.id.dianHuaText;
      TextView dianHuaText = ViewBindings.findChildViewById(rootView, id);
      if (dianHuaText == null) {
        break missingId;
      }

      // frameCustom is the root cast, not a lookup, so it can never be reported missing; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout frameCustom = (LinearLayout) rootView;

      // Layout IDs written with underscores, like image_rq_code here and tb_custom_bar below, are
      // held in camel-case fields.
      id = R.id.image_rq_code;
      ImageView imageRqCode = ViewBindings.findChildViewById(rootView, id);
      if (imageRqCode == null) {
        break missingId;
      }

      id = R.id.lianXiKeFu;
      TextView lianXiKeFu = ViewBindings.findChildViewById(rootView, id);
      if (lianXiKeFu == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      CardView phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.tb_custom_bar;
      TitleBar tbCustomBar = ViewBindings.findChildViewById(rootView, id);
      if (tbCustomBar == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityCustomerBinding((LinearLayout) rootView, boDaDianhua, dianHuaText,
          frameCustom, imageRqCode, lianXiKeFu, phoneLayout, tbCustomBar, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
