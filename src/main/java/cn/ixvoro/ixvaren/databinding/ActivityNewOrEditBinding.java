/*
 * Binds the activity_new_or_edit layout, a RelativeLayout root with nine required descendants: two
 * EditTexts, three TextViews, a Button, a TitleBar, a ShapeLinearLayout and a plain View. inflate
 * builds the tree and calls bind. bind looks each one up by id in declaration order and builds an
 * instance only if all nine exist, so no field is null.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityNewOrEditBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ShapeLinearLayout layout;

  public final EditText nameEt;

  public final TextView nameNumberText;

  public final TextView numberText;

  /**
   * Typed only as View, so a view of any class with id oneView satisfies bind.
   */
  public final View oneView;

  public final TextView remindText;

  public final TitleBar titleBar;

  public final Button wanChengBt;

  public final EditText xuanYanEt;

  private ActivityNewOrEditBinding(RelativeLayout rootView, ShapeLinearLayout layout,
      EditText nameEt, TextView nameNumberText, TextView numberText, View oneView,
      TextView remindText, TitleBar titleBar, Button wanChengBt, EditText xuanYanEt) {
    this.rootView = rootView;
    this.layout = layout;
    this.nameEt = nameEt;
    this.nameNumberText = nameNumberText;
    this.numberText = numberText;
    this.oneView = oneView;
    this.remindText = remindText;
    this.titleBar = titleBar;
    this.wanChengBt = wanChengBt;
    this.xuanYanEt = xuanYanEt;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityNewOrEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches: the parent, if any, only lends layout params. addView runs only when
   * attachToParent is true, which requires parent to be non-null.
   */
  public static ActivityNewOrEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(cn.ixvoro.ixvaren.R.layout.activity_new_or_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine lookups run one after another. On the first null the block is left with id naming
   * that view, so the later views are not searched.
   */
  public static ActivityNewOrEditBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout;
      ShapeLinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      id = R.id.nameEt;
      // findChildViewById is generic, so its result is cast to EditText at this assignment. A view
      // of another class under this id fails with ClassCastException.
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }
      id = R.id.nameNumberText;
      TextView nameNumberText = ViewBindings.findChildViewById(rootView, id);
      if (nameNumberText == null) {
        break missingId;
      }
      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }
      id = R.id.oneView;
      View oneView = ViewBindings.findChildViewById(rootView, id);
      if (oneView == null) {
        break missingId;
      }
      id = R.id.remindText;
      TextView remindText = ViewBindings.findChildViewById(rootView, id);
      if (remindText == null) {
        break missingId;
      }
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.wanChengBt;
      Button wanChengBt = ViewBindings.findChildViewById(rootView, id);
      if (wanChengBt == null) {
        break missingId;
      }
      // Example: if every view except xuanYanEt is found, id is R.id.xuanYanEt when the block
      // exits, and the message names that entry.
      id = R.id.xuanYanEt;
      EditText xuanYanEt = ViewBindings.findChildViewById(rootView, id);
      if (xuanYanEt == null) {
        break missingId;
      }
      // The root is cast to RelativeLayout only after all nine lookups succeed.
      return new ActivityNewOrEditBinding((RelativeLayout) rootView, layout, nameEt, nameNumberText,
          numberText, oneView, remindText, titleBar, wanChengBt, xuanYanEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
