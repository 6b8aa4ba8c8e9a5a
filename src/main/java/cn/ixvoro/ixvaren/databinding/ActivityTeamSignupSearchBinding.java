/*
 * Binds the team signup search layout: a LinearLayout root holding a CommonRefreshView and the
 * app's SearchBarWithHistory widget. inflate builds the tree and passes it to bind. bind finds
 * both children by id and fails with a NullPointerException naming the first one that is absent.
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
import cn.ixvoro.ixvaren.widget.SearchBarWithHistory;

import com.dortaza.androidbasic.widget.CommonRefreshView;

/** A view binding for the layout resource {@code activity_team_signup_search} without any special suffices. */
public final class ActivityTeamSignupSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonRefreshView commonRefreshView;

  /**
   * Typed as the app's own widget class, so callers reach its methods directly without casting.
   */
  @NonNull
  public final SearchBarWithHistory searchBarWithHistory;

  private ActivityTeamSignupSearchBinding(@NonNull LinearLayout rootView,
      @NonNull CommonRefreshView commonRefreshView,
      @NonNull SearchBarWithHistory searchBarWithHistory) {
    this.rootView = rootView;
    this.commonRefreshView = commonRefreshView;
    this.searchBarWithHistory = searchBarWithHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamSignupSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamSignupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_team_signup_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamSignupSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The refresh view is checked first, so if both children are missing the error names
      // commonRefreshView.
      id = R.id.commonRefreshView;
      CommonRefreshView commonRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (commonRefreshView == null) {
        break missingId;
      }

      id = R.id.searchBarWithHistory;
      // The generic findChildViewById takes SearchBarWithHistory from this variable's type; a view
      // of another class under this id would throw ClassCastException on assignment.
      SearchBarWithHistory searchBarWithHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchBarWithHistory == null) {
        break missingId;
      }

      return new ActivityTeamSignupSearchBinding((LinearLayout) rootView, commonRefreshView,
          searchBarWithHistory);
    }
    // id holds whichever lookup broke out, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
