/*
 * Wraps the dialog_renzheng_layout view tree, a CardView holding two TextViews, in a holder with
 * one final field per view. inflate builds the tree and delegates to bind, which finds btnCancel
 * and then queDingBt and throws a NullPointerException naming the first id not found.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class DialogRenzhengLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView queDingBt;

  /**
   * Takes views that bind has already looked up and null-checked; it does no checks itself.
   */
  private DialogRenzhengLayoutBinding(@NonNull CardView rootView, @NonNull TextView btnCancel,
      @NonNull TextView queDingBt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.queDingBt = queDingBt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenzhengLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenzhengLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attaching is left to the branch below so that the returned view is this layout's CardView,
    // not the parent.
    View root = inflater.inflate(R.layout.dialog_renzheng_layout, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenzhengLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // If btnCancel is absent, queDingBt is never looked up; only one missing id is reported per
    // call.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.queDingBt;
      TextView queDingBt = ViewBindings.findChildViewById(rootView, id);
      if (queDingBt == null) {
        break missingId;
      }

      return new DialogRenzhengLayoutBinding((CardView) rootView, btnCancel, queDingBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
