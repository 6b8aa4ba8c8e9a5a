/*
 * Binds more_friend_list_item, a LinearLayout root holding four TextViews and three ImageViews,
 * plus a layout field that refers to the root itself. bind resolves the seven children by ID in
 * field order, builds the binding when all are present, and throws a NullPointerException naming
 * the first missing ID otherwise. Both inflate overloads end in bind, so a view tree from either
 * path gets the same checks.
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

public final class MoreFriendListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fractionText;

  @NonNull
  public final ImageView isItMe;

  /**
   * Not a child: bind fills it with the root view, so it is the same LinearLayout that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sessionText;

  @NonNull
  public final ImageView tiaoZhuanIcon;

  @NonNull
  public final ImageView touXiang;

  @NonNull
  public final TextView yiChuBt;

  /**
   * Takes the root twice, as rootView and as layout; bind passes the same object for both.
   */
  private MoreFriendListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fractionText, @NonNull ImageView isItMe, @NonNull LinearLayout layout,
      @NonNull TextView nameText, @NonNull TextView sessionText, @NonNull ImageView tiaoZhuanIcon,
      @NonNull ImageView touXiang, @NonNull TextView yiChuBt) {
    this.rootView = rootView;
    this.fractionText = fractionText;
    this.isItMe = isItMe;
    this.layout = layout;
    this.nameText = nameText;
    this.sessionText = sessionText;
    this.tiaoZhuanIcon = tiaoZhuanIcon;
    this.touXiang = touXiang;
    this.yiChuBt = yiChuBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreFriendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater to produce the root's layout params while the inflater itself
   * never attaches; the addView below does that only for attachToParent true and then needs a
   * non-null parent.
   */
  @NonNull
  public static MoreFriendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_friend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreFriendListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.fractionText;
      TextView fractionText = ViewBindings.findChildViewById(rootView, id);
      if (fractionText == null) {
        break missingId;
      }

      id = R.id.isItMe;
      ImageView isItMe = ViewBindings.findChildViewById(rootView, id);
      if (isItMe == null) {
        break missingId;
      }

      // Needs no lookup and so cannot report a missing view; id still holds R.id.isItMe here, but
      // the next assignment replaces it before any further break.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.sessionText;
      TextView sessionText = ViewBindings.findChildViewById(rootView, id);
      if (sessionText == null) {
        break missingId;
      }

      id = R.id.tiaoZhuanIcon;
      ImageView tiaoZhuanIcon = ViewBindings.findChildViewById(rootView, id);
      if (tiaoZhuanIcon == null) {
        break missingId;
      }

      id = R.id.touXiang;
      ImageView touXiang = ViewBindings.findChildViewById(rootView, id);
      if (touXiang == null) {
        break missingId;
      }

      id = R.id.yiChuBt;
      TextView yiChuBt = ViewBindings.findChildViewById(rootView, id);
      if (yiChuBt == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already stored in layout; a non-LinearLayout
      // root would have thrown at the earlier cast.
      return new MoreFriendListItemBinding((LinearLayout) rootView, fractionText, isItMe, layout,
          nameText, sessionText, tiaoZhuanIcon, touXiang, yiChuBt);
    }
    // Reached only by a break, so id is always the ID of a child whose lookup returned null, never
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
