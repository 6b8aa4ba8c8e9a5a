/*
 * Keeps direct references to the llTitle LinearLayout and the target and wholeCourse TextViews of
 * the dialog_submit_data layout, whose root is a CardView. The inflate methods inflate the layout,
 * optionally attach it, and then call bind. bind finds the three children in order and builds the
 * object only when all are present; otherwise it throws, naming the missing id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class DialogSubmitDataBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView target;

  @NonNull
  public final TextView wholeCourse;

  private DialogSubmitDataBinding(@NonNull CardView rootView, @NonNull LinearLayout llTitle,
      @NonNull TextView target, @NonNull TextView wholeCourse) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.target = target;
    this.wholeCourse = wholeCourse;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubmitDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubmitDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attachment waits for addView below so the root is
    // not added twice.
    View root = inflater.inflate(R.layout.dialog_submit_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitDataBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be named in the error.
    int id;
    // llTitle, target and wholeCourse are checked in that order; if only wholeCourse is missing,
    // the two earlier lookups succeed and id ends as R.id.wholeCourse.
    missingId: {
      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.wholeCourse;
      TextView wholeCourse = ViewBindings.findChildViewById(rootView, id);
      if (wholeCourse == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the root must be a CardView or the
      // cast throws.
      return new DialogSubmitDataBinding((CardView) rootView, llTitle, target, wholeCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
