/*
 * Binds a list-item layout rooted in a LinearLayout that holds an image view and six text views.
 * Callers either inflate it, optionally attaching it to a parent, or pass an already inflated root
 * to bind. Both paths end in bind, which resolves all seven children before the private
 * constructor is used, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class TuiGuangListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baiFenBi;

  @NonNull
  public final TextView fuHao;

  @NonNull
  public final ImageView imageView;

  /**
   * Not a child: bind assigns the root itself here, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView saiShiDiZhi;

  @NonNull
  public final TextView saiShiName;

  @NonNull
  public final TextView saiShiTime;

  @NonNull
  public final TextView tuiGuang;

  private TuiGuangListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView baiFenBi,
      @NonNull TextView fuHao, @NonNull ImageView imageView, @NonNull LinearLayout layout,
      @NonNull TextView saiShiDiZhi, @NonNull TextView saiShiName, @NonNull TextView saiShiTime,
      @NonNull TextView tuiGuang) {
    this.rootView = rootView;
    this.baiFenBi = baiFenBi;
    this.fuHao = fuHao;
    this.imageView = imageView;
    this.layout = layout;
    this.saiShiDiZhi = saiShiDiZhi;
    this.saiShiName = saiShiName;
    this.saiShiTime = saiShiTime;
    this.tuiGuang = tuiGuang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuiGuangListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached item with no parent; its root then lacks parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuiGuangListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, so a
    // true value needs a non-null parent.
    View root = inflater.inflate(R.layout.tui_guang_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuiGuangListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order of the fields, and the first null breaks out with id still set to
      // that view, so later views are not searched.
      id = R.id.baiFenBi;
      TextView baiFenBi = ViewBindings.findChildViewById(rootView, id);
      if (baiFenBi == null) {
        break missingId;
      }

      id = R.id.fuHao;
      TextView fuHao = ViewBindings.findChildViewById(rootView, id);
      if (fuHao == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, before the remaining four lookups.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.saiShiDiZhi;
      TextView saiShiDiZhi = ViewBindings.findChildViewById(rootView, id);
      if (saiShiDiZhi == null) {
        break missingId;
      }

      id = R.id.saiShiName;
      TextView saiShiName = ViewBindings.findChildViewById(rootView, id);
      if (saiShiName == null) {
        break missingId;
      }

      id = R.id.saiShiTime;
      TextView saiShiTime = ViewBindings.findChildViewById(rootView, id);
      if (saiShiTime == null) {
        break missingId;
      }

      id = R.id.tuiGuang;
      TextView tuiGuang = ViewBindings.findChildViewById(rootView, id);
      if (tuiGuang == null) {
        break missingId;
      }

      return new TuiGuangListItemBinding((LinearLayout) rootView, baiFenBi, fuHao, imageView,
          layout, saiShiDiZhi, saiShiName, saiShiTime, tuiGuang);
    }
    // For instance, a layout missing both saiShiTime and tuiGuang reports only saiShiTime, since
    // it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
