/*
 * Binds the match detail layout to typed fields: the root itself, its title bar and a ViewPager2.
 * Inflation hands the root to bind, which checks matchTitle and then pagerMatchInfo and throws on
 * the first one missing. fragmentLayout and getRoot both hold the root LinearLayout, so either
 * reference reaches the same view.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

public final class ActivityWholeMatchDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentLayout;

  @NonNull
  public final TitleBar matchTitle;

  @NonNull
  public final ViewPager2 pagerMatchInfo;

  private ActivityWholeMatchDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentLayout, @NonNull TitleBar matchTitle,
      @NonNull ViewPager2 pagerMatchInfo) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.matchTitle = matchTitle;
    this.pagerMatchInfo = pagerMatchInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWholeMatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWholeMatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches manually below, so bind always receives the
    // inflated root, whatever attachToParent is.
    View root = inflater.inflate(R.layout.activity_whole_match_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWholeMatchDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fragmentLayout is the root itself, not a child, so it needs no lookup and can never
      // trigger the missing-view error. The cast fails with ClassCastException if the root is not
      // a LinearLayout.
      LinearLayout fragmentLayout = (LinearLayout) rootView;

      // id is assigned only from this point on, and each break comes after an assignment, so the
      // error path below always has a definite ID to report.
      id = R.id.matchTitle;
      TitleBar matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      id = R.id.pagerMatchInfo;
      ViewPager2 pagerMatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (pagerMatchInfo == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot() and fragmentLayout return
      // the same object.
      return new ActivityWholeMatchDetailBinding((LinearLayout) rootView, fragmentLayout,
          matchTitle, pagerMatchInfo);
    }
    // Only the matchTitle or pagerMatchInfo ID can reach this line, whichever is found absent
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
