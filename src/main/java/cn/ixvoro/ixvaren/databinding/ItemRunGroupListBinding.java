/*
 * Inflates the item_run_group_list layout, or wraps an existing copy, and exposes its
 * ConstraintLayout root and five child views through final fields. The one-argument inflate
 * delegates with a null parent and no attach. The three-argument form inflates detached, attaches
 * on request, and then binds. bind looks up each child in a fixed order and builds the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first absent
 * id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class ItemRunGroupListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView ivHeader;

  /**
   * Despite its name this is not the binding's root: it is a LinearLayout found by id among the
   * children, while getRoot returns the ConstraintLayout passed to bind.
   */
  @NonNull
  public final LinearLayout linRoot;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final ShapeTextView tvRot;

  /**
   * Held only as View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View view;

  private ItemRunGroupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView ivHeader, @NonNull LinearLayout linRoot,
      @NonNull TextView tvGroupName, @NonNull ShapeTextView tvRot, @NonNull View view) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.linRoot = linRoot;
    this.tvGroupName = tvGroupName;
    this.tvRot = tvRot;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRunGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRunGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent. addView below then attaches it, and that step dereferences parent, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_run_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRunGroupListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      // The order ivHeader, linRoot, tvGroupName, tvRot, view decides which id is reported when
      // more than one is missing, since the first break ends the search.
      id = R.id.ivHeader;
      ShapeImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.linRoot;
      LinearLayout linRoot = ViewBindings.findChildViewById(rootView, id);
      if (linRoot == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvRot;
      ShapeTextView tvRot = ViewBindings.findChildViewById(rootView, id);
      if (tvRot == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after every child lookup has succeeded.
      return new ItemRunGroupListBinding((ConstraintLayout) rootView, ivHeader, linRoot,
          tvGroupName, tvRot, view);
    }
    // Example: with ivHeader and linRoot present but tvGroupName absent, id holds R.id.tvGroupName
    // here, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
