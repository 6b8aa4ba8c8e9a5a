/*
 * Inflates or wraps tab_tixing_list_item, a RelativeLayout holding title, content and time text
 * views, a ShapeView and a divider view, and exposes them as typed fields. inflate builds the tree
 * and always finishes in bind. bind looks up the five children in a fixed order and either returns
 * a fully set binding or throws NullPointerException naming the first id it could not resolve.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeView;

public final class TabTixingListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentText;

  /**
   * The lookup's result must be a ShapeView or a subclass; another class with this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final ShapeView statusImageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtMsgTime;

  /**
   * Typed as plain View, so any view class with the viewDivider id is accepted.
   */
  @NonNull
  public final View viewDivider;

  private TabTixingListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentText, @NonNull ShapeView statusImageView,
      @NonNull TextView titleText, @NonNull TextView txtMsgTime, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.statusImageView = statusImageView;
    this.titleText = titleText;
    this.txtMsgTime = txtMsgTime;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTixingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout size attributes are not applied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTixingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params while attaching is deferred, so the root is returned; the
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_tixing_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTixingListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      ShapeView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtMsgTime;
      TextView txtMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgTime == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five children were found; a different root
      // type throws ClassCastException.
      return new TabTixingListItemBinding((RelativeLayout) rootView, contentText, statusImageView,
          titleText, txtMsgTime, viewDivider);
    }
    // The first failed lookup decides the message: with statusImageView and txtMsgTime both
    // missing, statusImageView is named because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
