/*
 * Holds typed references to the fourteen views of the item_match_calendar layout, whose root is a
 * LinearLayout. Some of these views are com.hjq.shape widgets. inflate builds the view tree and
 * passes it to bind. bind resolves the children by id in field order and throws a
 * NullPointerException naming the first missing one, so every field of a returned binding is set.
 * One field, linMain, is the root itself rather than a child, and viewRed is typed as a plain
 * View, so any widget class with that id is accepted.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ItemMatchCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeConstraintLayout conLayParent;

  @NonNull
  public final ImageView ivGameTagIcon;

  @NonNull
  public final ImageView ivLocal;

  /**
   * A child LinearLayout found by id, unlike linMain, which is the root.
   */
  @NonNull
  public final LinearLayout linDate;

  /**
   * Refers to the same object as rootView and getRoot(). It is set by a cast in bind, not by a
   * lookup.
   */
  @NonNull
  public final LinearLayout linMain;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMatchGroup;

  @NonNull
  public final TextView tvMatchTitle;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final ShapeTextView tvSignUp;

  @NonNull
  public final TextView tvSignUpStatus;

  @NonNull
  public final ShapeTextView tvTag;

  /**
   * Declared as View, so bind accepts any widget with this id without a type-specific cast.
   */
  @NonNull
  public final View viewRed;

  private ItemMatchCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeConstraintLayout conLayParent, @NonNull ImageView ivGameTagIcon,
      @NonNull ImageView ivLocal, @NonNull LinearLayout linDate, @NonNull LinearLayout linMain,
      @NonNull TextView tvDay, @NonNull TextView tvLocation, @NonNull TextView tvMatchGroup,
      @NonNull TextView tvMatchTitle, @NonNull TextView tvMonth, @NonNull ShapeTextView tvSignUp,
      @NonNull TextView tvSignUpStatus, @NonNull ShapeTextView tvTag, @NonNull View viewRed) {
    this.rootView = rootView;
    this.conLayParent = conLayParent;
    this.ivGameTagIcon = ivGameTagIcon;
    this.ivLocal = ivLocal;
    this.linDate = linDate;
    this.linMain = linMain;
    this.tvDay = tvDay;
    this.tvLocation = tvLocation;
    this.tvMatchGroup = tvMatchGroup;
    this.tvMatchTitle = tvMatchTitle;
    this.tvMonth = tvMonth;
    this.tvSignUp = tvSignUp;
    this.tvSignUpStatus = tvSignUpStatus;
    this.tvTag = tvTag;
    this.viewRed = viewRed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_match_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is overwritten with the next id, so a break always carries the id of
    // the view that was not found. For example, if conLayParent through tvMatchGroup are found but
    // tvMatchTitle is absent, the break happens with id equal to R.id.tvMatchTitle, and tvMonth
    // and the later ids are never tried.
    missingId: {
      id = R.id.conLayParent;
      ShapeConstraintLayout conLayParent = ViewBindings.findChildViewById(rootView, id);
      if (conLayParent == null) {
        break missingId;
      }

      id = R.id.ivGameTagIcon;
      ImageView ivGameTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameTagIcon == null) {
        break missingId;
      }

      id = R.id.ivLocal;
      ImageView ivLocal = ViewBindings.findChildViewById(rootView, id);
      if (ivLocal == null) {
        break missingId;
      }

      id = R.id.linDate;
      LinearLayout linDate = ViewBindings.findChildViewById(rootView, id);
      if (linDate == null) {
        break missingId;
      }

      // Placed in field order between linDate and tvDay. It throws ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout linMain = (LinearLayout) rootView;

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvMatchGroup;
      TextView tvMatchGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchGroup == null) {
        break missingId;
      }

      id = R.id.tvMatchTitle;
      TextView tvMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      ShapeTextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tvSignUpStatus;
      TextView tvSignUpStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpStatus == null) {
        break missingId;
      }

      id = R.id.tvTag;
      ShapeTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.viewRed;
      // Last check. Once it passes, all thirteen looked-up children are non-null and the
      // constructor below receives no null argument.
      View viewRed = ViewBindings.findChildViewById(rootView, id);
      if (viewRed == null) {
        break missingId;
      }

      // rootView is cast a second time here because the constructor takes the root and linMain as
      // separate arguments, even though both hold the same object.
      return new ItemMatchCalendarBinding((LinearLayout) rootView, conLayParent, ivGameTagIcon,
          ivLocal, linDate, linMain, tvDay, tvLocation, tvMatchGroup, tvMatchTitle, tvMonth, tvSignUp,
          tvSignUpStatus, tvTag, viewRed);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
