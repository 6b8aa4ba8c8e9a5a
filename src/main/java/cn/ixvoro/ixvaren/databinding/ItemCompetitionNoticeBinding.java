/*
 * Binds an item_competition_notice layout: a RelativeLayout root with a content text, a ShapeView
 * status indicator and a divider. It matches the applied item binding without the title and time
 * fields. inflate always routes through bind. bind checks the three ids in a fixed order and fails
 * with the first missing one.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeView;

public final class ItemCompetitionNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ShapeView statusImageView;

  @NonNull
  public final View viewDivider;

  private ItemCompetitionNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentText, @NonNull ShapeView statusImageView,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.statusImageView = statusImageView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompetitionNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompetitionNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but a parent given applies the parent's layout params, while the
    // method still returns the item root for bind.
    View root = inflater.inflate(R.layout.item_competition_notice, parent, false);
    // A null parent with attachToParent true throws here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompetitionNoticeBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      ShapeView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemCompetitionNoticeBinding((RelativeLayout) rootView, contentText,
          statusImageView, viewDivider);
    }
    // Lookup order is contentText, statusImageView, viewDivider. If only viewDivider is missing,
    // the message names viewDivider, because id was last set to it before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
