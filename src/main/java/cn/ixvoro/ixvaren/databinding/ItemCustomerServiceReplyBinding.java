/*
 * Binds an item_customer_service_reply row: a RelativeLayout root with a top container, a portrait
 * image inside its own RelativeLayout, prompt, time, user-name and unread-count texts. bind
 * resolves seven children by id and takes relaParent from the root itself. It then passes all of
 * them plus the root to the private constructor. A missing child ends binding with a
 * NullPointerException naming the first absent id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemCustomerServiceReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linTop;

  @NonNull
  public final ImageView portraitImageView;

  @NonNull
  public final RelativeLayout portraitRelativeLayout;

  @NonNull
  public final TextView promptTextView;

  @NonNull
  public final RelativeLayout relaParent;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView unreadCountTextView;

  private ItemCustomerServiceReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linTop, @NonNull ImageView portraitImageView,
      @NonNull RelativeLayout portraitRelativeLayout, @NonNull TextView promptTextView,
      @NonNull RelativeLayout relaParent, @NonNull TextView timeTextView,
      @NonNull TextView tvUserName, @NonNull TextView unreadCountTextView) {
    this.rootView = rootView;
    this.linTop = linTop;
    this.portraitImageView = portraitImageView;
    this.portraitRelativeLayout = portraitRelativeLayout;
    this.promptTextView = promptTextView;
    this.relaParent = relaParent;
    this.timeTextView = timeTextView;
    this.tvUserName = tvUserName;
    this.unreadCountTextView = unreadCountTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerServiceReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerServiceReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the item view, not parent; attaching happens next if
    // requested.
    View root = inflater.inflate(R.layout.item_customer_service_reply, parent, false);
    // A null parent here with attachToParent true throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerServiceReplyBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // lin_top is snake_case while its field is linTop; the other ids here match their field
      // names.
      id = R.id.lin_top;
      LinearLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.portraitImageView;
      ImageView portraitImageView = ViewBindings.findChildViewById(rootView, id);
      if (portraitImageView == null) {
        break missingId;
      }

      id = R.id.portraitRelativeLayout;
      // This lookup must find a RelativeLayout; the assignment to a RelativeLayout variable throws
      // ClassCastException if the view is another type.
      RelativeLayout portraitRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (portraitRelativeLayout == null) {
        break missingId;
      }

      id = R.id.promptTextView;
      TextView promptTextView = ViewBindings.findChildViewById(rootView, id);
      if (promptTextView == null) {
        break missingId;
      }

      // relaParent is the root cast, not a lookup, so no null check is needed and it is the same
      // object as rootView and getRoot(). Its place in the sequence does not change which id an
      // error reports.
      RelativeLayout relaParent = (RelativeLayout) rootView;

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.unreadCountTextView;
      TextView unreadCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountTextView == null) {
        break missingId;
      }

      // The constructor receives the root twice, as rootView and as relaParent, so both fields
      // point to one view.
      return new ItemCustomerServiceReplyBinding((RelativeLayout) rootView, linTop, portraitImageView,
          portraitRelativeLayout, promptTextView, relaParent, timeTextView, tvUserName,
          unreadCountTextView);
    }
    // Lookup order is lin_top, portraitImageView, portraitRelativeLayout, promptTextView,
    // timeTextView, tvUserName, unreadCountTextView. If promptTextView and tvUserName are both
    // missing, only promptTextView is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
