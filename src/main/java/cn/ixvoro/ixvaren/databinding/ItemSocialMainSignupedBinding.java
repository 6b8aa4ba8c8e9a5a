/*
 * Gives typed access to the fourteen named child views of the item_social_main_signuped layout,
 * plus its root. Either inflate method creates the tree, optionally adds it to a parent, and
 * passes the root to bind. bind searches for each child by ID, in a fixed order, and builds the
 * binding only when every search succeeds. Otherwise it throws, naming the first missing ID. The
 * binding holds plain references, so changes made through its fields change the displayed item
 * directly.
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

public final class ItemSocialMainSignupedBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot and cast to FrameLayout in bind; all public fields are
   * views found below it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameMessage;

  @NonNull
  public final ImageView imgMatch;

  @NonNull
  public final ShapeLeftSlideView leftSlideView;

  @NonNull
  public final LinearLayout linearBody;

  @NonNull
  public final LinearLayout linearBodyBottom;

  @NonNull
  public final LinearLayout linearBodyTop;

  @NonNull
  public final ShapeTextView txtLabel;

  @NonNull
  public final TextView txtMatchName;

  @NonNull
  public final ShapeTextView txtMatchStatus;

  @NonNull
  public final ShapeTextView txtMessage;

  @NonNull
  public final TextView txtMsgTime;

  @NonNull
  public final ShapeTextView txtSetTop;

  @NonNull
  public final ShapeTextView txtTimeRange;

  @NonNull
  public final ShapeTextView txtUnreadMsgCount;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null view for
   * every parameter.
   */
  private ItemSocialMainSignupedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameMessage, @NonNull ImageView imgMatch,
      @NonNull ShapeLeftSlideView leftSlideView, @NonNull LinearLayout linearBody,
      @NonNull LinearLayout linearBodyBottom, @NonNull LinearLayout linearBodyTop,
      @NonNull ShapeTextView txtLabel, @NonNull TextView txtMatchName,
      @NonNull ShapeTextView txtMatchStatus, @NonNull ShapeTextView txtMessage,
      @NonNull TextView txtMsgTime, @NonNull ShapeTextView txtSetTop,
      @NonNull ShapeTextView txtTimeRange, @NonNull ShapeTextView txtUnreadMsgCount) {
    this.rootView = rootView;
    this.frameMessage = frameMessage;
    this.imgMatch = imgMatch;
    this.leftSlideView = leftSlideView;
    this.linearBody = linearBody;
    this.linearBodyBottom = linearBodyBottom;
    this.linearBodyTop = linearBodyTop;
    this.txtLabel = txtLabel;
    this.txtMatchName = txtMatchName;
    this.txtMatchStatus = txtMatchStatus;
    this.txtMessage = txtMessage;
    this.txtMsgTime = txtMsgTime;
    this.txtSetTop = txtSetTop;
    this.txtTimeRange = txtTimeRange;
    this.txtUnreadMsgCount = txtUnreadMsgCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the root's layout_ attributes are dropped until it is given params
   * by whatever adds it to a parent.
   */
  @NonNull
  public static ItemSocialMainSignupedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialMainSignupedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root without adding
    // it; adding happens only below. A null parent with attachToParent true fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_social_main_signuped, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialMainSignupedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so breaking out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.frameMessage;
      // findChildViewById searches beneath the root and returns null when no view has the ID; the
      // null check then triggers the break.
      FrameLayout frameMessage = ViewBindings.findChildViewById(rootView, id);
      if (frameMessage == null) {
        break missingId;
      }

      // Order matters only for error reporting. If txtLabel and txtTimeRange are both missing,
      // txtLabel is checked first and is the one named.
      id = R.id.imgMatch;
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

      id = R.id.linearBodyBottom;
      LinearLayout linearBodyBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBodyBottom == null) {
        break missingId;
      }

      id = R.id.linearBodyTop;
      LinearLayout linearBodyTop = ViewBindings.findChildViewById(rootView, id);
      if (linearBodyTop == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      ShapeTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtMatchName;
      TextView txtMatchName = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchName == null) {
        break missingId;
      }

      id = R.id.txtMatchStatus;
      ShapeTextView txtMatchStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchStatus == null) {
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

      id = R.id.txtTimeRange;
      ShapeTextView txtTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeRange == null) {
        break missingId;
      }

      id = R.id.txtUnreadMsgCount;
      ShapeTextView txtUnreadMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadMsgCount == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new ItemSocialMainSignupedBinding((FrameLayout) rootView, frameMessage, imgMatch,
          leftSlideView, linearBody, linearBodyBottom, linearBodyTop, txtLabel, txtMatchName,
          txtMatchStatus, txtMessage, txtMsgTime, txtSetTop, txtTimeRange, txtUnreadMsgCount);
    }
    // getResourceName maps the recorded numeric ID back to its full name, such as the entry for
    // linearBodyTop, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
