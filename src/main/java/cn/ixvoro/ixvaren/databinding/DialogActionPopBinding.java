/*
 * Binds dialog_action_pop, exposing its root LinearLayout plus a ShapeImageView and an ImageView
 * looked up by id. bind is the single place where children are resolved and both inflate overloads
 * end there, so each instance holds views all found in the same tree.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeImageView;

public final class DialogActionPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeImageView ivPopBg;

  @NonNull
  public final ImageView ivPopClose;

  /**
   * Instances come only from bind; the constructor stores the references without checks, relying
   * on bind having already rejected any null lookup.
   */
  private DialogActionPopBinding(@NonNull LinearLayout rootView, @NonNull ShapeImageView ivPopBg,
      @NonNull ImageView ivPopClose) {
    this.rootView = rootView;
    this.ivPopBg = ivPopBg;
    this.ivPopClose = ivPopClose;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_action_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pop_bg;
      // The local's ShapeImageView type fixes what findChildViewById returns, so a view with this
      // id of another class throws ClassCastException instead of reaching the missing-view path.
      ShapeImageView ivPopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPopBg == null) {
        break missingId;
      }

      id = R.id.iv_pop_close;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      return new DialogActionPopBinding((LinearLayout) rootView, ivPopBg, ivPopClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
