/*
 * Holds the one required view, queDingBt, of the dialog_jump_wx_layout layout, which is rooted at
 * a CardView. The two inflate overloads end in bind, which finds the child and builds the holder,
 * or throws if the child is absent.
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

public final class DialogJumpWxLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView queDingBt;

  private DialogJumpWxLayoutBinding(@NonNull CardView rootView, @NonNull TextView queDingBt) {
    this.rootView = rootView;
    this.queDingBt = queDingBt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJumpWxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJumpWxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater still uses parent to build layout params. The root is
    // added to parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_jump_wx_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJumpWxLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.queDingBt;
      TextView queDingBt = ViewBindings.findChildViewById(rootView, id);
      if (queDingBt == null) {
        break missingId;
      }

      return new DialogJumpWxLayoutBinding((CardView) rootView, queDingBt);
    }
    // Reached only when the lookup breaks out. The ID is turned into its full resource name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
