/*
 * Gives typed access to the views of the item_social_main_league layout. An inflate method builds
 * the tree, then bind looks up nine required children under the root and passes them, with the
 * root, to a private constructor. The binding only keeps references: the views belong to the tree,
 * and getRoot returns its top for a caller to display. A missing child stops binding with an
 * exception that names the first absent ID.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.layout.ShapeLeftSlideView;

import com.hjq.shape.view.ShapeTextView;

public final class ItemSocialMainLeagueBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; every public field is a view found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgMatch;

  @NonNull
  public final ShapeLeftSlideView leftSlideView;

  @NonNull
  public final LinearLayout linearBody;

  @NonNull
  public final FrameLayout linearMessage;

  @NonNull
  public final TextView txtMatchName;

  @NonNull
  public final ShapeTextView txtMessage;

  @NonNull
  public final TextView txtMsgTime;

  @NonNull
  public final ShapeTextView txtSetTop;

  @NonNull
  public final ShapeTextView txtUnreadMsgCount;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; each field is
   * final and set once here.
   */
  private ItemSocialMainLeagueBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgMatch,
      @NonNull ShapeLeftSlideView leftSlideView, @NonNull LinearLayout linearBody,
      @NonNull FrameLayout linearMessage, @NonNull TextView txtMatchName,
      @NonNull ShapeTextView txtMessage, @NonNull TextView txtMsgTime,
      @NonNull ShapeTextView txtSetTop, @NonNull ShapeTextView txtUnreadMsgCount) {
    this.rootView = rootView;
    this.imgMatch = imgMatch;
    this.leftSlideView = leftSlideView;
    this.linearBody = linearBody;
    this.linearMessage = linearMessage;
    this.txtMatchName = txtMatchName;
    this.txtMessage = txtMessage;
    this.txtMsgTime = txtMsgTime;
    this.txtSetTop = txtSetTop;
    this.txtUnreadMsgCount = txtUnreadMsgCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * until the view is added somewhere.
   */
  @NonNull
  public static ItemSocialMainLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialMainLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added afterwards instead. parent
    // may be null only when attachToParent is false, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_social_main_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialMainLeagueBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the ID that failed to the code after
    // the block. Lookups run in the order written, so if both txtMessage and txtSetTop are absent,
    // only txtMessage is reported.
    missingId: {
      id = R.id.imgMatch;
      // The view's type comes from the variable it is assigned to; a view with this ID but of
      // another class throws ClassCastException here.
      ImageView imgMatch = ViewBindings.findChildViewById(rootView, id);
      if (imgMatch == null) {
        break missingId;
      }

      id = R.id.leftSlideView;
      ShapeLeftSlideView leftSlideView = ViewBindings.findChildViewById(rootView, id);
      if (leftSlideView == null) {
        break missingId;
      }

      id = R.id.linearBody;
      LinearLayout linearBody = ViewBindings.findChildViewById(rootView, id);
      if (linearBody == null) {
        break missingId;
      }

      id = R.id.linearMessage;
      FrameLayout linearMessage = ViewBindings.findChildViewById(rootView, id);
      if (linearMessage == null) {
        break missingId;
      }

      id = R.id.txtMatchName;
      TextView txtMatchName = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchName == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      ShapeTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtMsgTime;
      TextView txtMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgTime == null) {
        break missingId;
      }

      id = R.id.txtSetTop;
      ShapeTextView txtSetTop = ViewBindings.findChildViewById(rootView, id);
      if (txtSetTop == null) {
        break missingId;
      }

      id = R.id.txtUnreadMsgCount;
      ShapeTextView txtUnreadMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadMsgCount == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class fails this cast with ClassCastException,
      // even after every child was found.
      return new ItemSocialMainLeagueBinding((FrameLayout) rootView, imgMatch, leftSlideView,
          linearBody, linearMessage, txtMatchName, txtMessage, txtMsgTime, txtSetTop,
          txtUnreadMsgCount);
    }
    // getResourceName turns the numeric ID back into its full resource name, of the form
    // package:id/entry, so the message shows a readable name such as the one for txtMsgTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
