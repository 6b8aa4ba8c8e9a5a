/*
 * Binds item_help_task, whose root is a ShapeConstraintLayout holding a LinearLayout, three
 * ImageViews and six TextViews. inflate creates the view tree detached, optionally adds it to a
 * parent, and passes the root to bind. bind resolves the ten children in declaration order, each
 * under its own id. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find. getRoot returns the root typed as
 * ShapeConstraintLayout rather than plain View.
 */
package com.ixrelin.matchhelper.databinding;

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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.ixrelin.matchhelper.R;

public final class ItemHelpTaskBinding implements ViewBinding {
  /**
   * The root is held privately and exposed only through getRoot; unlike the children, it is not
   * looked up by id but taken from the view passed to bind.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivServiceAddIcon;

  @NonNull
  public final ImageView ivServiceTimeIcon;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final ImageView tvGuide;

  @NonNull
  public final TextView tvServiceAdd;

  @NonNull
  public final TextView tvServiceAddValue;

  @NonNull
  public final TextView tvServiceDate;

  @NonNull
  public final TextView tvServiceTime;

  @NonNull
  public final TextView tvServiceTimeValue;

  @NonNull
  public final TextView txtPackageName;

  private ItemHelpTaskBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivServiceAddIcon, @NonNull ImageView ivServiceTimeIcon,
      @NonNull LinearLayout llService, @NonNull ImageView tvGuide, @NonNull TextView tvServiceAdd,
      @NonNull TextView tvServiceAddValue, @NonNull TextView tvServiceDate,
      @NonNull TextView tvServiceTime, @NonNull TextView tvServiceTimeValue,
      @NonNull TextView txtPackageName) {
    this.rootView = rootView;
    this.ivServiceAddIcon = ivServiceAddIcon;
    this.ivServiceTimeIcon = ivServiceTimeIcon;
    this.llService = llService;
    this.tvGuide = tvGuide;
    this.tvServiceAdd = tvServiceAdd;
    this.tvServiceAddValue = tvServiceAddValue;
    this.tvServiceDate = tvServiceDate;
    this.tvServiceTime = tvServiceTime;
    this.tvServiceTimeValue = tvServiceTimeValue;
    this.txtPackageName = txtPackageName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; parent, when given, only supplies layout
    // parameters for the root. A requested attachment is done by addView, so a null parent with
    // attachToParent true is not allowed.
    View root = inflater.inflate(R.layout.item_help_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpTaskBinding bind(@NonNull View rootView) {
    // id holds the view id that could not be found when the block is left early.
    int id;
    // Lookups run in field order, so when several ids are missing only the earliest is reported;
    // for instance, with tvServiceDate and txtPackageName both absent, the error names
    // tvServiceDate.
    missingId: {
      id = R.id.ivServiceAddIcon;
      ImageView ivServiceAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceAddIcon == null) {
        break missingId;
      }

      id = R.id.ivServiceTimeIcon;
      ImageView ivServiceTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceTimeIcon == null) {
        break missingId;
      }

      id = R.id.llService;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      // The found view is cast to ImageView at this assignment, so a view of another type under
      // tvGuide throws ClassCastException instead of the missing-view error.
      id = R.id.tvGuide;
      ImageView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvServiceAdd;
      TextView tvServiceAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAdd == null) {
        break missingId;
      }

      id = R.id.tvServiceAddValue;
      TextView tvServiceAddValue = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAddValue == null) {
        break missingId;
      }

      id = R.id.tvServiceDate;
      TextView tvServiceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDate == null) {
        break missingId;
      }

      id = R.id.tvServiceTime;
      TextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      id = R.id.tvServiceTimeValue;
      TextView tvServiceTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTimeValue == null) {
        break missingId;
      }

      id = R.id.txtPackageName;
      TextView txtPackageName = ViewBindings.findChildViewById(rootView, id);
      if (txtPackageName == null) {
        break missingId;
      }

      // The cast requires the root to be a ShapeConstraintLayout; none of the child lookups above
      // check the root's type.
      return new ItemHelpTaskBinding((ShapeConstraintLayout) rootView, ivServiceAddIcon,
          ivServiceTimeIcon, llService, tvGuide, tvServiceAdd, tvServiceAddValue, tvServiceDate,
          tvServiceTime, tvServiceTimeValue, txtPackageName);
    }
    // getResourceName converts the numeric id into its package-qualified name, so the message
    // reads like package:id/tvServiceDate rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
