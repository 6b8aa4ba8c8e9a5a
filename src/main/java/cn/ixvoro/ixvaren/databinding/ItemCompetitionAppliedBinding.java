/*
 * Holds an inflated item_competition_applied layout and direct references to its five child views,
 * so callers can reach them without further lookups. Both inflate overloads end in bind. bind
 * finds each child by id, casts the root to RelativeLayout and builds the instance. A missing
 * child stops binding with a NullPointerException that names its id. The slide item binding in
 * this package also binds a nested view of this layout through bind.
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

public final class ItemCompetitionAppliedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ShapeView statusImageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtMsgTime;

  @NonNull
  public final View viewDivider;

  private ItemCompetitionAppliedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentText, @NonNull ShapeView statusImageView,
      @NonNull TextView titleText, @NonNull TextView txtMsgTime, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.statusImageView = statusImageView;
    this.titleText = titleText;
    this.txtMsgTime = txtMsgTime;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompetitionAppliedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompetitionAppliedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only so the root gets matching layout params, and never attaches
    // here, so the returned view is the item root rather than parent; bind needs that root for its
    // cast.
    View root = inflater.inflate(R.layout.item_competition_applied, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompetitionAppliedBinding bind(@NonNull View rootView) {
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

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtMsgTime;
      TextView txtMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgTime == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemCompetitionAppliedBinding((RelativeLayout) rootView, contentText,
          statusImageView, titleText, txtMsgTime, viewDivider);
    }
    // id holds the last id tried, which is the first missing one in lookup order. For example, if
    // contentText is found but statusImageView is not, the message names statusImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
