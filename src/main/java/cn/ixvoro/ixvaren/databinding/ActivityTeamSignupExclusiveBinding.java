/*
 * Binds the exclusive team signup layout, whose only required child is a CommonRefreshView under a
 * LinearLayout root; inflate always ends in bind, which throws if that child is absent.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.dortaza.androidbasic.widget.CommonRefreshView;

/** A view binding for the layout resource {@code activity_team_signup_exclusive} without any special suffices. */
public final class ActivityTeamSignupExclusiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The sole child field; bind checks it before construction, so it is never null on a returned
   * binding.
   */
  @NonNull
  public final CommonRefreshView commonRefreshView;

  private ActivityTeamSignupExclusiveBinding(@NonNull LinearLayout rootView,
      @NonNull CommonRefreshView commonRefreshView) {
    this.rootView = rootView;
    this.commonRefreshView = commonRefreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamSignupExclusiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamSignupExclusiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root itself; parent, when given, only supplies
    // layout params, and attaching is done just below.
    View root = inflater.inflate(R.layout.activity_team_signup_exclusive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamSignupExclusiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commonRefreshView;
      CommonRefreshView commonRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (commonRefreshView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityTeamSignupExclusiveBinding((LinearLayout) rootView, commonRefreshView);
    }
    // With only one lookup, a throw here always names commonRefreshView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
