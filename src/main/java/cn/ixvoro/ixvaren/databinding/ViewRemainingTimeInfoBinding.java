/*
 * Gives typed access to the views of the view_remaining_time_info layout, whose root is a
 * ShapeLinearLayout holding two images and a text view. The inflate overloads build the tree and
 * pass it to bind. bind checks imgArrow, imgFoot and txtRemainingTime in that order and throws,
 * naming the first one missing.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ViewRemainingTimeInfoBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgFoot;

  @NonNull
  public final TextView txtRemainingTime;

  private ViewRemainingTimeInfoBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView imgArrow, @NonNull ImageView imgFoot, @NonNull TextView txtRemainingTime) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgFoot = imgFoot;
    this.txtRemainingTime = txtRemainingTime;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRemainingTimeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemainingTimeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters during inflation. Attaching happens in the
    // next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_remaining_time_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRemainingTimeInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the constructor and goes to the error path, with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgFoot;
      ImageView imgFoot = ViewBindings.findChildViewById(rootView, id);
      if (imgFoot == null) {
        break missingId;
      }

      id = R.id.txtRemainingTime;
      TextView txtRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingTime == null) {
        break missingId;
      }

      // The cast expects the root element to be a ShapeLinearLayout; a different root type fails
      // here with ClassCastException.
      return new ViewRemainingTimeInfoBinding((ShapeLinearLayout) rootView, imgArrow, imgFoot,
          txtRemainingTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
