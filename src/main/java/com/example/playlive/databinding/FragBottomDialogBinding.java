/*
 * Gives typed access to the views of the frag_bottom_dialog layout: a LinearLayout root holding a
 * button, text views, a close image inside its own LinearLayout, and a RecyclerView. Both inflate
 * overloads end in bind. bind resolves seven child ids in a fixed order and only then calls the
 * private constructor, so an instance exists only when every view was found. The object just keeps
 * references, so its fields are valid for as long as the inflated tree is.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;

public final class FragBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCharge;

  @NonNull
  public final TextView chongzhi;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView numBubi;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView txtRechargeAgreement;

  private FragBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btCharge,
      @NonNull TextView chongzhi, @NonNull ImageView ivClose, @NonNull LinearLayout llClose,
      @NonNull TextView numBubi, @NonNull RecyclerView rvProduct,
      @NonNull TextView txtRechargeAgreement) {
    this.rootView = rootView;
    this.btCharge = btCharge;
    this.chongzhi = chongzhi;
    this.ivClose = ivClose;
    this.llClose = llClose;
    this.numBubi = numBubi;
    this.rvProduct = rvProduct;
    this.txtRechargeAgreement = txtRechargeAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from. The root's
    // layout_width and layout_height are therefore dropped, and the container the caller later
    // adds the view to applies its defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root rather than the parent. A
    // non-null parent still supplies matching LayoutParams, and attaching is done afterwards by
    // hand. Passing attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.frag_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBottomDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing breaks out and is reported.
    int id;
    missingId: {
      id = R.id.bt_charge;
      Button btCharge = ViewBindings.findChildViewById(rootView, id);
      if (btCharge == null) {
        break missingId;
      }

      id = R.id.chongzhi;
      TextView chongzhi = ViewBindings.findChildViewById(rootView, id);
      if (chongzhi == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.num_bubi;
      TextView numBubi = ViewBindings.findChildViewById(rootView, id);
      if (numBubi == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.txtRechargeAgreement;
      TextView txtRechargeAgreement = ViewBindings.findChildViewById(rootView, id);
      if (txtRechargeAgreement == null) {
        break missingId;
      }

      return new FragBottomDialogBinding((LinearLayout) rootView, btCharge, chongzhi, ivClose,
          llClose, numBubi, rvProduct, txtRechargeAgreement);
    }
    // id still holds the last id tried: if bt_charge is found but chongzhi is not, the message
    // names chongzhi and the five later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
