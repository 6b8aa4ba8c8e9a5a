/*
 * Binds the dialog_binding_failed layout, whose root is a CardView, to five typed children: three
 * TextViews, a LinearLayout and a fourth TextView. inflate with no parent delegates to the
 * three-argument inflate, which inflates, optionally attaches, and hands the root to bind. bind
 * finds each child by ID and builds the instance through the private constructor.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class DialogBindingFailedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView huanBangBt;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView quXiaoBt;

  private DialogBindingFailedBinding(@NonNull CardView rootView, @NonNull TextView content1,
      @NonNull TextView content2, @NonNull TextView huanBangBt, @NonNull LinearLayout llTitle,
      @NonNull TextView quXiaoBt) {
    this.rootView = rootView;
    this.content1 = content1;
    this.content2 = content2;
    this.huanBangBt = huanBangBt;
    this.llTitle = llTitle;
    this.quXiaoBt = quXiaoBt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindingFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindingFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the returned view is the card itself rather than parent, so bind
    // receives the right root.
    View root = inflater.inflate(R.layout.dialog_binding_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindingFailedBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in a fixed order. For example, if content1 and content2 are found but
    // huanBangBt is not, the break leaves id set to R.id.huanBangBt, and llTitle and quXiaoBt are
    // never searched.
    missingId: {
      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.huanBangBt;
      TextView huanBangBt = ViewBindings.findChildViewById(rootView, id);
      if (huanBangBt == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.quXiaoBt;
      TextView quXiaoBt = ViewBindings.findChildViewById(rootView, id);
      if (quXiaoBt == null) {
        break missingId;
      }

      // The cast assumes the bound view is a CardView; any other root type throws
      // ClassCastException here.
      return new DialogBindingFailedBinding((CardView) rootView, content1, content2, huanBangBt,
          llTitle, quXiaoBt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
