/*
 * Wraps the dialog_claim_mileage layout: a LinearLayout root with four TextViews and a
 * RecyclerView, exposed as final fields. btnSubmit is typed TextView here, so callers get TextView
 * methods on it rather than Button ones. inflate, with or without a parent, produces the view tree
 * and passes it to bind. bind checks btnSubmit, maxText, minText, recyclerview and surplusText in
 * that order and throws on the first one missing.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class DialogClaimMileageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView minText;

  /**
   * Declared as RecyclerView, so the layout's view with ID recyclerview must be a RecyclerView or
   * a subclass of it.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView surplusText;

  private DialogClaimMileageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull TextView maxText, @NonNull TextView minText, @NonNull RecyclerView recyclerview,
      @NonNull TextView surplusText) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.maxText = maxText;
    this.minText = minText;
    this.recyclerview = recyclerview;
    this.surplusText = surplusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClaimMileageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClaimMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_claim_mileage, parent, false);
    // addView is called without explicit layout params, so it reuses those the inflater set from
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClaimMileageBinding bind(@NonNull View rootView) {
    // For example, a layout lacking both minText and surplusText fails at minText, because lookups
    // stop at the first break.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.maxText;
      TextView maxText = ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      id = R.id.minText;
      TextView minText = ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.surplusText;
      TextView surplusText = ViewBindings.findChildViewById(rootView, id);
      if (surplusText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new DialogClaimMileageBinding((LinearLayout) rootView, btnSubmit, maxText, minText,
          recyclerview, surplusText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
