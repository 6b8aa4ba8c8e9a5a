/*
 * Binds the item_match_manage layout: a ShapeConstraintLayout root with two images, four text
 * views and a ShapeTextView, so a match entry can be filled in directly. inflate creates the tree
 * and passes its root to bind. bind resolves the seven children by id in declaration order and
 * constructs the instance only after all of them are found. If any lookup fails, the error names
 * the first missing id and no binding is returned.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ItemMatchManageBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgMatch;

  @NonNull
  public final ImageView imgMatchStatus;

  @NonNull
  public final TextView signNum;

  @NonNull
  public final TextView txtMatchName;

  @NonNull
  public final TextView txtSignNum;

  @NonNull
  public final TextView txtTime;

  /**
   * Declared as ShapeTextView rather than TextView, so callers get that subtype's methods without
   * casting.
   */
  @NonNull
  public final ShapeTextView txtUnreadMsgCount;

  private ItemMatchManageBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imgMatch, @NonNull ImageView imgMatchStatus, @NonNull TextView signNum,
      @NonNull TextView txtMatchName, @NonNull TextView txtSignNum, @NonNull TextView txtTime,
      @NonNull ShapeTextView txtUnreadMsgCount) {
    this.rootView = rootView;
    this.imgMatch = imgMatch;
    this.imgMatchStatus = imgMatchStatus;
    this.signNum = signNum;
    this.txtMatchName = txtMatchName;
    this.txtSignNum = txtSignNum;
    this.txtTime = txtTime;
    this.txtUnreadMsgCount = txtUnreadMsgCount;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_manage, parent, false);
    // parent is only used here, so a null parent is accepted as long as attachment is not
    // requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the constructor call and lands on the error path
    // with id pointing at the view that was not found.
    missingId: {
      id = R.id.imgMatch;
      ImageView imgMatch = ViewBindings.findChildViewById(rootView, id);
      if (imgMatch == null) {
        break missingId;
      }

      id = R.id.imgMatchStatus;
      ImageView imgMatchStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgMatchStatus == null) {
        break missingId;
      }

      id = R.id.signNum;
      TextView signNum = ViewBindings.findChildViewById(rootView, id);
      if (signNum == null) {
        break missingId;
      }

      id = R.id.txtMatchName;
      TextView txtMatchName = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchName == null) {
        break missingId;
      }

      id = R.id.txtSignNum;
      TextView txtSignNum = ViewBindings.findChildViewById(rootView, id);
      if (txtSignNum == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtUnreadMsgCount;
      // findChildViewById is generic, so the assignment casts to ShapeTextView; a view of another
      // class under this id throws ClassCastException instead of taking the missing-id path.
      ShapeTextView txtUnreadMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadMsgCount == null) {
        break missingId;
      }

      // Argument order must match the private constructor. signNum and txtSignNum are both
      // TextViews, so swapping them would still compile.
      return new ItemMatchManageBinding((ShapeConstraintLayout) rootView, imgMatch, imgMatchStatus,
          signNum, txtMatchName, txtSignNum, txtTime, txtUnreadMsgCount);
    }
    // For example, if txtTime is the first absent view, id equals R.id.txtTime and its resource
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
