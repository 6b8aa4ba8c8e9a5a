/*
 * Binds item_product: a LinearLayout root also exposed as llSelectGift, a nested LinearLayout
 * llSelectProduct, and two TextViews, tvPai and tvYuan. bind takes the root, then looks up
 * ll_select_product, tv_pai and tv_yuan in that order, throwing with the name of the first one
 * absent.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object that getRoot returns. ItemGiftBinding also exposes its root under this name.
   */
  @NonNull
  public final LinearLayout llSelectGift;

  @NonNull
  public final LinearLayout llSelectProduct;

  @NonNull
  public final TextView tvPai;

  @NonNull
  public final TextView tvYuan;

  private ItemProductBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSelectGift,
      @NonNull LinearLayout llSelectProduct, @NonNull TextView tvPai, @NonNull TextView tvYuan) {
    this.rootView = rootView;
    this.llSelectGift = llSelectGift;
    this.llSelectProduct = llSelectProduct;
    this.tvPai = tvPai;
    this.tvYuan = tvYuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root without a lookup, so it needs no null check. A root of another type
      // fails here with a ClassCastException before any id is checked.
      LinearLayout llSelectGift = (LinearLayout) rootView;

      id = R.id.ll_select_product;
      LinearLayout llSelectProduct = ViewBindings.findChildViewById(rootView, id);
      if (llSelectProduct == null) {
        break missingId;
      }

      id = R.id.tv_pai;
      TextView tvPai = ViewBindings.findChildViewById(rootView, id);
      if (tvPai == null) {
        break missingId;
      }

      // For example, with ll_select_product and tv_pai present but tv_yuan absent, id holds
      // R.id.tv_yuan when the break runs, and the message names that resource.
      id = R.id.tv_yuan;
      TextView tvYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvYuan == null) {
        break missingId;
      }

      return new ItemProductBinding((LinearLayout) rootView, llSelectGift, llSelectProduct, tvPai,
          tvYuan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
