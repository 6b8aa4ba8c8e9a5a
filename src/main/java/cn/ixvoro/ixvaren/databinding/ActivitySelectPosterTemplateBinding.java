/*
 * Links the activity_select_poster_template layout to its two views, a refresh container and a tab
 * strip, under a LinearLayout root. inflate builds the tree and passes its root to bind. bind
 * fetches commonRefreshView, then tabLayoutPoster, by id and throws, naming whichever is absent
 * first.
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
import com.google.android.material.tabs.TabLayout;

public final class ActivitySelectPosterTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonRefreshView commonRefreshView;

  @NonNull
  public final TabLayout tabLayoutPoster;

  private ActivitySelectPosterTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull CommonRefreshView commonRefreshView, @NonNull TabLayout tabLayoutPoster) {
    this.rootView = rootView;
    this.commonRefreshView = commonRefreshView;
    this.tabLayoutPoster = tabLayoutPoster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPosterTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPosterTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout's own root. When attachToParent is true,
    // parent must be non-null for the explicit addView.
    View root = inflater.inflate(R.layout.activity_select_poster_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPosterTemplateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // With two lookups, only tabLayoutPoster can be reported when commonRefreshView is present,
    // because a null first lookup breaks out before the second runs.
    missingId: {
      id = R.id.commonRefreshView;
      CommonRefreshView commonRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (commonRefreshView == null) {
        break missingId;
      }

      id = R.id.tabLayoutPoster;
      TabLayout tabLayoutPoster = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPoster == null) {
        break missingId;
      }

      // Reached only when both views exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivitySelectPosterTemplateBinding((LinearLayout) rootView, commonRefreshView,
          tabLayoutPoster);
    }
    // Example: if tabLayoutPoster is missing, the message ends in ":id/tabLayoutPoster".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
