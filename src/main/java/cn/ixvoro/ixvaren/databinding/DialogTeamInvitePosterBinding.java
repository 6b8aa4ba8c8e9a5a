/*
 * Keeps direct references to three TextViews, txtCancel, txtSaveToAlbum and txtShare, of the
 * dialog_team_invite_poster layout, whose root is a plain LinearLayout. Whether the layout is
 * inflated here or bound from an existing view, bind is the only path to the private constructor.
 * It throws on the first absent child.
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

public final class DialogTeamInvitePosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtSaveToAlbum;

  @NonNull
  public final TextView txtShare;

  private DialogTeamInvitePosterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCancel, @NonNull TextView txtSaveToAlbum, @NonNull TextView txtShare) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.txtSaveToAlbum = txtSaveToAlbum;
    this.txtShare = txtShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamInvitePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamInvitePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below; attachToParent true therefore needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.dialog_team_invite_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamInvitePosterBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be named in the error.
    int id;
    // If txtCancel is absent, the break comes at once and txtSaveToAlbum and txtShare are never
    // looked up.
    missingId: {
      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtSaveToAlbum;
      TextView txtSaveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (txtSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.txtShare;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      return new DialogTeamInvitePosterBinding((LinearLayout) rootView, txtCancel, txtSaveToAlbum,
          txtShare);
    }
    // id holds the lookup that failed; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
