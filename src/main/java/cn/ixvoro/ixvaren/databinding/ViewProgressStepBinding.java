/*
 * Gives typed access to the views of the view_progress_step layout: a root LinearLayout holding an
 * image, a progress bar and seven text views. Both inflate overloads build the view tree from that
 * layout and pass it to bind. bind looks up each required child by id in a fixed order, then
 * either returns an instance wrapping them all or throws on the first one it cannot find. Fields
 * are final and set only in the private constructor, so inflate and bind are the only ways to get
 * an instance.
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

public final class ViewProgressStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgProgressBg;

  @NonNull
  public final TextView lblCompleted;

  @NonNull
  public final ProgressBar progressBarStep;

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
   * Private so that every instance comes from bind, which has already checked that none of these
   * views is null.
   */
  private ViewProgressStepBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgProgressBg,
      @NonNull TextView lblCompleted, @NonNull ProgressBar progressBarStep,
      @NonNull TextView txtCompleted, @NonNull TextView txtFinished, @NonNull TextView txtProgress,
      @NonNull TextView txtRequirement, @NonNull TextView txtRest, @NonNull TextView txtTarget) {
    this.rootView = rootView;
    this.imgProgressBg = imgProgressBg;
    this.lblCompleted = lblCompleted;
    this.progressBarStep = progressBarStep;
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
  public static ViewProgressStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the root element are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still handed to the inflater so the root's layout attributes are resolved
    // against it. Attaching is left to the step below.
    View root = inflater.inflate(R.layout.view_progress_step, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so after a break the variable still holds the id that
    // failed. For example, if txtFinished is absent, the first four lookups succeed, the fifth
    // breaks, and the exception names txtFinished.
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

      id = R.id.progressBarStep;
      ProgressBar progressBarStep = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStep == null) {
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

      // The cast expects the layout's root element to be a LinearLayout; any other root type
      // raises ClassCastException here.
      return new ViewProgressStepBinding((LinearLayout) rootView, imgProgressBg, lblCompleted,
          progressBarStep, txtCompleted, txtFinished, txtProgress, txtRequirement, txtRest,
          txtTarget);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
