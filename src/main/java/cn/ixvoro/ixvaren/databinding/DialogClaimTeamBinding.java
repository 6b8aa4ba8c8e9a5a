/*
 * Exposes the dialog_claim_team layout as a LinearLayout root with two TextViews, txtClaimHint and
 * txtTeamName. Both inflate overloads end in bind, and bind returns a binding only when both views
 * are found beneath the root.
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

public final class DialogClaimTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtClaimHint;

  @NonNull
  public final TextView txtTeamName;

  private DialogClaimTeamBinding(@NonNull LinearLayout rootView, @NonNull TextView txtClaimHint,
      @NonNull TextView txtTeamName) {
    this.rootView = rootView;
    this.txtClaimHint = txtClaimHint;
    this.txtTeamName = txtTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClaimTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the layout is built with no parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClaimTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new LinearLayout, not parent, because attaching is left to the addView below.
    View root = inflater.inflate(R.layout.dialog_claim_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClaimTeamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // txtClaimHint is resolved first. If it is absent, txtTeamName is not searched and the
      // exception reports txtClaimHint.
      id = R.id.txtClaimHint;
      TextView txtClaimHint = ViewBindings.findChildViewById(rootView, id);
      if (txtClaimHint == null) {
        break missingId;
      }

      id = R.id.txtTeamName;
      TextView txtTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamName == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new DialogClaimTeamBinding((LinearLayout) rootView, txtClaimHint, txtTeamName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
