/*
 * Gives typed access to one entry of the adapter_qian_bao layout: three TextViews under a
 * LinearLayout root that is also exposed as layout_2. inflate builds the tree and passes its root
 * to bind, which casts the root first and then finds each text view by ID, throwing with the
 * resource name of the first one absent.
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

public final class AdapterQianBaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps its underscore while the local in bind is layout2; both hold the root itself.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView paiBiText;

  @NonNull
  public final TextView textView;

  private AdapterQianBaoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout_2,
      @NonNull TextView moneyText, @NonNull TextView paiBiText, @NonNull TextView textView) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.moneyText = moneyText;
    this.paiBiText = paiBiText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQianBaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQianBaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_qian_bao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQianBaoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException rather
      // than a missing-ID message.
      LinearLayout layout2 = (LinearLayout) rootView;

      // moneyText is searched first, then paiBiText, then textView, and the first one absent sets
      // the reported ID.
      id = R.id.moneyText;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.paiBiText;
      TextView paiBiText = ViewBindings.findChildViewById(rootView, id);
      if (paiBiText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView and layout2 are the same object, so both fields point at one view.
      return new AdapterQianBaoBinding((LinearLayout) rootView, layout2, moneyText, paiBiText,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
