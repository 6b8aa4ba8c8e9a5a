/*
 * Holds typed references to the views of the run-group success layout, whose root is a
 * ConstraintLayout. Either inflate method builds the view tree and hands it to bind, and bind can
 * also be called on a tree inflated elsewhere. bind either returns a binding with every public
 * field set or throws naming the first absent ID, so no field is ever null afterwards.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityCreateRunGroupSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also stores this same object in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShapeTextView tvDes;

  @NonNull
  public final ShapeTextView tvIntoRunGroup;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvShare;

  private ActivityCreateRunGroupSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull ImageView ivTop, @NonNull ConstraintLayout main,
      @NonNull TitleBar titleBar, @NonNull ShapeTextView tvDes,
      @NonNull ShapeTextView tvIntoRunGroup, @NonNull TextView tvName,
      @NonNull ShapeTextView tvShare) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivTop = ivTop;
    this.main = main;
    this.titleBar = titleBar;
    this.tvDes = tvDes;
    this.tvIntoRunGroup = tvIntoRunGroup;
    this.tvName = tvName;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateRunGroupSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateRunGroupSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. parent only supplies the layout params, and
    // addView below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_run_group_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateRunGroupSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a break out of this labeled block leaves
    // id naming the view that was missing. The checks run top to bottom, so only the first absent
    // view is reported.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // main is the root itself, so no lookup is needed; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-ID error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDes;
      ShapeTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvIntoRunGroup;
      ShapeTextView tvIntoRunGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvIntoRunGroup == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvShare;
      ShapeTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new ActivityCreateRunGroupSuccessBinding((ConstraintLayout) rootView, ivLogo, ivTop,
          main, titleBar, tvDes, tvIntoRunGroup, tvName, tvShare);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
