/*
 * Binds the dialog_remove_members layout, a CardView root with three TextViews and a LinearLayout,
 * to final fields for direct access. inflate creates the view tree and hands it to bind, which
 * resolves the four ids one after another and returns a holder only when all exist; otherwise it
 * throws naming the first missing id.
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

public final class DialogRemoveMembersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView contentName;

  @NonNull
  public final TextView ivCallback;

  @NonNull
  public final TextView ivDefine;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Only reached from bind, so every argument is a view already found under the root.
   */
  private DialogRemoveMembersBinding(@NonNull CardView rootView, @NonNull TextView contentName,
      @NonNull TextView ivCallback, @NonNull TextView ivDefine, @NonNull LinearLayout llTitle) {
    this.rootView = rootView;
    this.contentName = contentName;
    this.ivCallback = ivCallback;
    this.ivDefine = ivDefine;
    this.llTitle = llTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not matched to any container and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating with attach false keeps the return value the CardView root; attaching is done by
    // hand after.
    View root = inflater.inflate(R.layout.dialog_remove_members, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveMembersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // id always holds the id being looked up, so the throw below reports exactly the view that
    // broke out; llTitle, checked last, is reported only when the other three are present.
    missingId: {
      id = R.id.contentName;
      TextView contentName = ViewBindings.findChildViewById(rootView, id);
      if (contentName == null) {
        break missingId;
      }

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

      return new DialogRemoveMembersBinding((CardView) rootView, contentName, ivCallback, ivDefine,
          llTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
