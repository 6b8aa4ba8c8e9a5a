/*
 * Holds typed references to the four required views of the dialog_jump_family_defence layout,
 * whose root is a CardView. Both inflate overloads end in bind. bind looks up each child by ID and
 * either builds the holder or throws a NullPointerException that names the first absent ID. The
 * fields are final, so a built instance keeps the same views for its whole life.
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

public final class DialogJumpFamilyDefenceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView ivCallback;

  @NonNull
  public final TextView ivDefine;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvMessage;

  private DialogJumpFamilyDefenceBinding(@NonNull CardView rootView, @NonNull TextView ivCallback,
      @NonNull TextView ivDefine, @NonNull LinearLayout llTitle, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivCallback = ivCallback;
    this.ivDefine = ivDefine;
    this.llTitle = llTitle;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJumpFamilyDefenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJumpFamilyDefenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below. When attachToParent is true, parent must not be null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_jump_family_defence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJumpFamilyDefenceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before testing the result, so after a break id names the first
    // view missing in the order checked. For example, if ivDefine is absent the message names
    // ivDefine, even when tvMessage is absent too.
    missingId: {
      id = R.id.ivCallback;
      TextView ivCallback = ViewBindings.findChildViewById(rootView, id);
      if (ivCallback == null) {
        break missingId;
      }

      id = R.id.ivDefine;
      TextView ivDefine = ViewBindings.findChildViewById(rootView, id);
      if (ivDefine == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CardView; any other root type fails here with a
      // ClassCastException.
      return new DialogJumpFamilyDefenceBinding((CardView) rootView, ivCallback, ivDefine, llTitle,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
