/*
 * Binds the activity_my_run_group layout, whose root is a ConstraintLayout, to typed fields. The
 * inflate overloads build the tree and defer to bind, which looks up five children by id in a
 * fixed order and throws on the first one missing. The root itself is stored twice, as rootView
 * and as main, without any lookup.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.ui.runGroup.view.ParentRecyclerView;

import com.hjq.shape.view.ShapeTextView;

public final class ActivityMyRunGroupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView btnSearchRunGroup;

  public final ImageView ivBack;

  public final LinearLayout linTab;

  /**
   * Not looked up by id: bind assigns the root view here, so main and getRoot() return the same
   * object.
   */
  public final ConstraintLayout main;

  public final ParentRecyclerView parentRv;

  public final ShapeTextView tvCreateRunGroup;

  private ActivityMyRunGroupBinding(ConstraintLayout rootView, ImageView btnSearchRunGroup,
      ImageView ivBack, LinearLayout linTab, ConstraintLayout main, ParentRecyclerView parentRv,
      ShapeTextView tvCreateRunGroup) {
    this.rootView = rootView;
    this.btnSearchRunGroup = btnSearchRunGroup;
    this.ivBack = ivBack;
    this.linTab = linTab;
    this.main = main;
    this.parentRv = parentRv;
    this.tvCreateRunGroup = tvCreateRunGroup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRunGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRunGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the layout take parent's layout params without
    // attaching. Attaching happens only below, and it needs a non-null parent.
    View root = inflater.inflate(cn.ixvoro.ixvaren.R.layout.activity_my_run_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRunGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // id tracks the current lookup, so the code after the block can report which view was
      // absent.
      id = R.id.btnSearchRunGroup;
      ImageView btnSearchRunGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchRunGroup == null) {
        break missingId;
      }
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.linTab;
      LinearLayout linTab = ViewBindings.findChildViewById(rootView, id);
      if (linTab == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout, before parent_rv
      // or tvCreateRunGroup are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The id is parent_rv while the field is parentRv, so a missing view is reported under the
      // id's name, parent_rv.
      id = R.id.parent_rv;
      ParentRecyclerView parentRv = ViewBindings.findChildViewById(rootView, id);
      if (parentRv == null) {
        break missingId;
      }
      id = R.id.tvCreateRunGroup;
      ShapeTextView tvCreateRunGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateRunGroup == null) {
        break missingId;
      }
      return new ActivityMyRunGroupBinding((ConstraintLayout) rootView, btnSearchRunGroup, ivBack,
          linTab, main, parentRv, tvCreateRunGroup);
    }
    // Reached only through break. getResourceName turns the int id into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
