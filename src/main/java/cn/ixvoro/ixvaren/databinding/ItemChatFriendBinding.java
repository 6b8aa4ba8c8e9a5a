/*
 * Holds the views of one item_chat_friend row: a LinearLayout root with a more icon, a portrait,
 * name and sign texts, and a ShapeTextView send button. Either inflate overload ends in bind,
 * which looks up iv_more, portraitImage, tv_name, tv_send_msg and tv_sign in that order and calls
 * the private constructor only when every one resolves. Field names differ from the snake_case IDs
 * they are found by; for example, tvSendMsg comes from R.id.tv_send_msg.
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

import com.hjq.shape.view.ShapeTextView;

public final class ItemChatFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView portraitImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvSendMsg;

  @NonNull
  public final TextView tvSign;

  private ItemChatFriendBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull ImageView portraitImage, @NonNull TextView tvName,
      @NonNull ShapeTextView tvSendMsg, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.portraitImage = portraitImage;
    this.tvName = tvName;
    this.tvSendMsg = tvSendMsg;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it only on request, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_chat_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatFriendBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // If tv_name is absent, id is left at R.id.tv_name and the later lookups never run, so the
    // error names only that first gap.
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.portraitImage;
      ImageView portraitImage = ViewBindings.findChildViewById(rootView, id);
      if (portraitImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_send_msg;
      ShapeTextView tvSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsg == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // All five views exist at this point; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ItemChatFriendBinding((LinearLayout) rootView, ivMore, portraitImage, tvName,
          tvSendMsg, tvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
