/*
 * Wraps the vh_online_match_not_start layout, rooted at a LinearLayout, with typed access to its
 * three TextViews. inflate builds the tree and delegates to bind. bind checks the views in field
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class VhOnlineMatchNotStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTarget;

  @NonNull
  public final TextView labelUnit;

  @NonNull
  public final TextView txtTotalMileage;

  /**
   * Private; bind is the only caller, so all three views are non-null by the time they are stored.
   */
  private VhOnlineMatchNotStartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelTarget, @NonNull TextView labelUnit,
      @NonNull TextView txtTotalMileage) {
    this.rootView = rootView;
    this.labelTarget = labelTarget;
    this.labelUnit = labelUnit;
    this.txtTotalMileage = txtTotalMileage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhOnlineMatchNotStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhOnlineMatchNotStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root. parent only supplies layout
    // params, and attachment happens in the next step, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.vh_online_match_not_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhOnlineMatchNotStartBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.labelTarget;
      TextView labelTarget = ViewBindings.findChildViewById(rootView, id);
      if (labelTarget == null) {
        break missingId;
      }

      id = R.id.labelUnit;
      TextView labelUnit = ViewBindings.findChildViewById(rootView, id);
      if (labelUnit == null) {
        break missingId;
      }

      id = R.id.txtTotalMileage;
      TextView txtTotalMileage = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalMileage == null) {
        break missingId;
      }

      return new VhOnlineMatchNotStartBinding((LinearLayout) rootView, labelTarget, labelUnit,
          txtTotalMileage);
    }
    // Reached only via a break. If labelUnit were absent, id would still hold R.id.labelUnit and
    // txtTotalMileage would never be searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
