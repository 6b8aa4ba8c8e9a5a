/*
 * Wraps the view_progress_mileage layout, rooted at a LinearLayout, with typed fields for an
 * ImageView, a ProgressBar and seven TextViews. inflate builds the tree and always finishes in
 * bind. bind looks the views up in field order and throws on the first one missing. Otherwise it
 * builds the binding with every field non-null.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ViewProgressMileageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgProgressBg;

  @NonNull
  public final TextView lblCompleted;

  /**
   * Typed as the platform ProgressBar, so only a view of that class or a subclass can sit under
   * this id without bind failing with a ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBarMileage;

  @NonNull
  public final TextView txtCompleted;

  @NonNull
  public final TextView txtFinished;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtRequirement;

  @NonNull
  public final TextView txtRest;

  @NonNull
  public final TextView txtTarget;

  /**
   * Private; reached only from bind once all nine lookups have succeeded.
   */
  private ViewProgressMileageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgProgressBg, @NonNull TextView lblCompleted,
      @NonNull ProgressBar progressBarMileage, @NonNull TextView txtCompleted,
      @NonNull TextView txtFinished, @NonNull TextView txtProgress,
      @NonNull TextView txtRequirement, @NonNull TextView txtRest, @NonNull TextView txtTarget) {
    this.rootView = rootView;
    this.imgProgressBg = imgProgressBg;
    this.lblCompleted = lblCompleted;
    this.progressBarMileage = progressBarMileage;
    this.txtCompleted = txtCompleted;
    this.txtFinished = txtFinished;
    this.txtProgress = txtProgress;
    this.txtRequirement = txtRequirement;
    this.txtRest = txtRest;
    this.txtTarget = txtTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressMileageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no parent-derived layout params and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind needs. parent only
    // supplies layout params, and attachment in the next step needs a non-null parent.
    View root = inflater.inflate(R.layout.view_progress_mileage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressMileageBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the first missing one.
    int id;
    // All successful paths return from inside this block, so the statements after it run only
    // after a break.
    missingId: {
      id = R.id.imgProgressBg;
      ImageView imgProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (imgProgressBg == null) {
        break missingId;
      }

      id = R.id.lblCompleted;
      TextView lblCompleted = ViewBindings.findChildViewById(rootView, id);
      if (lblCompleted == null) {
        break missingId;
      }

      id = R.id.progressBarMileage;
      ProgressBar progressBarMileage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMileage == null) {
        break missingId;
      }

      id = R.id.txtCompleted;
      TextView txtCompleted = ViewBindings.findChildViewById(rootView, id);
      if (txtCompleted == null) {
        break missingId;
      }

      id = R.id.txtFinished;
      TextView txtFinished = ViewBindings.findChildViewById(rootView, id);
      if (txtFinished == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txtRequirement;
      TextView txtRequirement = ViewBindings.findChildViewById(rootView, id);
      if (txtRequirement == null) {
        break missingId;
      }

      id = R.id.txtRest;
      TextView txtRest = ViewBindings.findChildViewById(rootView, id);
      if (txtRest == null) {
        break missingId;
      }

      id = R.id.txtTarget;
      TextView txtTarget = ViewBindings.findChildViewById(rootView, id);
      if (txtTarget == null) {
        break missingId;
      }

      // The root is cast only after the last lookup, txtTarget, has passed. Arguments follow the
      // constructor's order, where six TextView parameters run in a row and a swap would still
      // compile.
      return new ViewProgressMileageBinding((LinearLayout) rootView, imgProgressBg, lblCompleted,
          progressBarMileage, txtCompleted, txtFinished, txtProgress, txtRequirement, txtRest,
          txtTarget);
    }
    // Example: with imgProgressBg present but lblCompleted absent, id holds R.id.lblCompleted and
    // the message ends in that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
