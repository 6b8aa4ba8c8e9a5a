/*
 * Keeps direct references to the confirm ShapeTextView and the RecyclerView of the
 * dialog_team_signup_select_team layout, whose root is a ShapeLinearLayout. Both inflate methods
 * funnel into bind, which requires both children to exist. The returned object only exposes these
 * views through its fields and getRoot.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class DialogTeamSignupSelectTeamBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView btnSelectConfirm;

  @NonNull
  public final RecyclerView recyclerViewTeam;

  private DialogTeamSignupSelectTeamBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView btnSelectConfirm, @NonNull RecyclerView recyclerViewTeam) {
    this.rootView = rootView;
    this.btnSelectConfirm = btnSelectConfirm;
    this.recyclerViewTeam = recyclerViewTeam;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamSignupSelectTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamSignupSelectTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching; addView below attaches only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_team_signup_select_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamSignupSelectTeamBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be named in the error.
    int id;
    // btnSelectConfirm is checked first; if both views are missing, id stays R.id.btnSelectConfirm
    // and that name is reported.
    missingId: {
      id = R.id.btnSelectConfirm;
      ShapeTextView btnSelectConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectConfirm == null) {
        break missingId;
      }

      id = R.id.recyclerViewTeam;
      RecyclerView recyclerViewTeam = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTeam == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout; a bind call on another root type throws a
      // ClassCastException here after both lookups passed.
      return new DialogTeamSignupSelectTeamBinding((ShapeLinearLayout) rootView, btnSelectConfirm,
          recyclerViewTeam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
