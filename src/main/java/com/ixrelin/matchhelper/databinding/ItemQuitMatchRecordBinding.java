/*
 * Binds item_quit_match_record, a ShapeLinearLayout root with four TextViews under the ids tvCp,
 * tvName, tvNo and tvPackage. inflate inflates the layout and passes the root to bind. bind looks
 * the four up in that order and either returns a binding holding them or throws a
 * NullPointerException naming the first missing id.
 */
package com.ixrelin.matchhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.ixrelin.matchhelper.R;

public final class ItemQuitMatchRecordBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView tvCp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvPackage;

  private ItemQuitMatchRecordBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView tvCp,
      @NonNull TextView tvName, @NonNull TextView tvNo, @NonNull TextView tvPackage) {
    this.rootView = rootView;
    this.tvCp = tvCp;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvPackage = tvPackage;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuitMatchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuitMatchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachment off, then added by hand when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_quit_match_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuitMatchRecordBinding bind(@NonNull View rootView) {
    // id holds the view id that could not be found when the block is left early.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id whose view was
    // null; with tvNo missing, it holds R.id.tvNo and tvPackage is never searched.
    missingId: {
      id = R.id.tvCp;
      TextView tvCp = ViewBindings.findChildViewById(rootView, id);
      if (tvCp == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvPackage;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout, or this cast throws ClassCastException.
      return new ItemQuitMatchRecordBinding((ShapeLinearLayout) rootView, tvCp, tvName, tvNo,
          tvPackage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
