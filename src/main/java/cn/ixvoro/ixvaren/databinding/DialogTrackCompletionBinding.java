/*
 * Keeps direct references to the fifteen child views of the dialog_track_completion layout, whose
 * root is a ShapeRelativeLayout: image views, three LinearLayout containers, seven TextViews and a
 * plain View. The inflate methods build the layout, optionally attach it to a parent, and hand the
 * root to bind. bind searches for every child in a fixed order and stops at the first one it
 * cannot find, throwing an exception that names that id. Because the constructor is private and
 * called only from bind, every field of a built object is non-null.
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

import com.hjq.shape.layout.ShapeRelativeLayout;

public final class DialogTrackCompletionBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout linUser;

  @NonNull
  public final LinearLayout linearClosed;

  @NonNull
  public final LinearLayout linearCompleted;

  @NonNull
  public final LinearLayout linearNotCompleted;

  @NonNull
  public final ImageView portraitImage;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvClimb;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPaceAverage;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as plain View, so any view class carrying this id is accepted by bind.
   */
  @NonNull
  public final View viewLine;

  /**
   * Each argument is stored unchanged; bind has already checked that none is null.
   */
  private DialogTrackCompletionBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView ivTitle, @NonNull LinearLayout linUser,
      @NonNull LinearLayout linearClosed, @NonNull LinearLayout linearCompleted,
      @NonNull LinearLayout linearNotCompleted, @NonNull ImageView portraitImage,
      @NonNull TextView tvAltitude, @NonNull TextView tvCalories, @NonNull TextView tvClimb,
      @NonNull TextView tvDistance, @NonNull TextView tvPaceAverage, @NonNull TextView tvStep,
      @NonNull TextView tvUserName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.ivTitle = ivTitle;
    this.linUser = linUser;
    this.linearClosed = linearClosed;
    this.linearCompleted = linearCompleted;
    this.linearNotCompleted = linearNotCompleted;
    this.portraitImage = portraitImage;
    this.tvAltitude = tvAltitude;
    this.tvCalories = tvCalories;
    this.tvClimb = tvClimb;
    this.tvDistance = tvDistance;
    this.tvPaceAverage = tvPaceAverage;
    this.tvStep = tvStep;
    this.tvUserName = tvUserName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while addView below does the attaching,
    // so the view is never added twice.
    View root = inflater.inflate(R.layout.dialog_track_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackCompletionBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be named in the error.
    int id;
    // Lookups follow the field order, from imgClose to viewLine; if tvCalories and viewLine are
    // both missing, the break at tvCalories leaves id as R.id.tvCalories and the later views are
    // never searched.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.linUser;
      LinearLayout linUser = ViewBindings.findChildViewById(rootView, id);
      if (linUser == null) {
        break missingId;
      }

      id = R.id.linearClosed;
      LinearLayout linearClosed = ViewBindings.findChildViewById(rootView, id);
      if (linearClosed == null) {
        break missingId;
      }

      // linearClosed, linearCompleted and linearNotCompleted are all required; a layout lacking
      // any one of them fails bind.
      id = R.id.linearCompleted;
      LinearLayout linearCompleted = ViewBindings.findChildViewById(rootView, id);
      if (linearCompleted == null) {
        break missingId;
      }

      id = R.id.linearNotCompleted;
      LinearLayout linearNotCompleted = ViewBindings.findChildViewById(rootView, id);
      if (linearNotCompleted == null) {
        break missingId;
      }

      id = R.id.portraitImage;
      ImageView portraitImage = ViewBindings.findChildViewById(rootView, id);
      if (portraitImage == null) {
        break missingId;
      }

      id = R.id.tvAltitude;
      TextView tvAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvAltitude == null) {
        break missingId;
      }

      id = R.id.tvCalories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tvClimb;
      TextView tvClimb = ViewBindings.findChildViewById(rootView, id);
      if (tvClimb == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvPaceAverage;
      TextView tvPaceAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceAverage == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // viewLine is the last lookup, so a missing viewLine is reported only when the other
      // fourteen children were found.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root must be a ShapeRelativeLayout or
      // the cast throws a ClassCastException.
      return new DialogTrackCompletionBinding((ShapeRelativeLayout) rootView, imgClose, ivTitle,
          linUser, linearClosed, linearCompleted, linearNotCompleted, portraitImage, tvAltitude,
          tvCalories, tvClimb, tvDistance, tvPaceAverage, tvStep, tvUserName, viewLine);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
