/*
 * Binds activity_match_career: a RelativeLayout root with four TextViews, an ImageButton, a
 * FrameLayout, two ImageViews, a LinearLayout and a CommonRefreshView, all held in final fields.
 * inflate creates the tree and passes it to bind. bind resolves the ten children by id in the same
 * order as the fields; the root itself is cast, not looked up. A missing child ends the lookups at
 * once with a NullPointerException naming its resource.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.dortaza.androidbasic.widget.CommonRefreshView;

public final class ActivityMatchCareerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the only field filled without an id lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bestHalfText;

  @NonNull
  public final TextView bestMaraText;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView farthestText;

  @NonNull
  public final FrameLayout fraTitle;

  @NonNull
  public final ImageView ivAddMatch;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout linTop;

  @NonNull
  public final CommonRefreshView refreshViewMatchCareer;

  /**
   * Private, so a binding only comes from bind after all ten lookups succeed. The argument order
   * must match bind's call, since several parameters share the TextView or ImageView type.
   */
  private ActivityMatchCareerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bestHalfText, @NonNull TextView bestMaraText,
      @NonNull ImageButton btnBack, @NonNull TextView distanceText, @NonNull TextView farthestText,
      @NonNull FrameLayout fraTitle, @NonNull ImageView ivAddMatch, @NonNull ImageView ivShare,
      @NonNull LinearLayout linTop, @NonNull CommonRefreshView refreshViewMatchCareer) {
    this.rootView = rootView;
    this.bestHalfText = bestHalfText;
    this.bestMaraText = bestMaraText;
    this.btnBack = btnBack;
    this.distanceText = distanceText;
    this.farthestText = farthestText;
    this.fraTitle = fraTitle;
    this.ivAddMatch = ivAddMatch;
    this.ivShare = ivShare;
    this.linTop = linTop;
    this.refreshViewMatchCareer = refreshViewMatchCareer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchCareerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchCareerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is decided by attachToParent below.
    View root = inflater.inflate(R.layout.activity_match_career, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchCareerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Setting id before each lookup means a break leaves id naming the missing view. For example,
    // if ivShare is absent, the seven earlier lookups succeed, id holds R.id.ivShare, and the
    // throw reports that resource.
    missingId: {
      id = R.id.bestHalfText;
      TextView bestHalfText = ViewBindings.findChildViewById(rootView, id);
      if (bestHalfText == null) {
        break missingId;
      }

      id = R.id.bestMaraText;
      TextView bestMaraText = ViewBindings.findChildViewById(rootView, id);
      if (bestMaraText == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.farthestText;
      TextView farthestText = ViewBindings.findChildViewById(rootView, id);
      if (farthestText == null) {
        break missingId;
      }

      id = R.id.fraTitle;
      FrameLayout fraTitle = ViewBindings.findChildViewById(rootView, id);
      if (fraTitle == null) {
        break missingId;
      }

      id = R.id.ivAddMatch;
      ImageView ivAddMatch = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMatch == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.linTop;
      LinearLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.refreshViewMatchCareer;
      // findChildViewById returns null when no descendant has the id. Its generic result takes the
      // declared type, so a view of another class fails with ClassCastException.
      CommonRefreshView refreshViewMatchCareer = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewMatchCareer == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup. A root that is not a RelativeLayout
      // therefore fails with ClassCastException only when all ten children were found.
      return new ActivityMatchCareerBinding((RelativeLayout) rootView, bestHalfText, bestMaraText,
          btnBack, distanceText, farthestText, fraTitle, ivAddMatch, ivShare, linTop,
          refreshViewMatchCareer);
    }
    // Reports the resource name instead of the raw int so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
