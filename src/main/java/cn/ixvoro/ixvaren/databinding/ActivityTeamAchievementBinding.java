/*
 * Binds the team achievement screen's layout to typed fields: inflate creates the view tree from
 * the layout resource, bind finds ten required children by id, and getRoot returns the outer
 * LinearLayout. Both inflate overloads finish in bind, so each instance has passed the same
 * checks. A missing child makes bind throw a NullPointerException naming that child rather than
 * return a partial object.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

/** A view binding for the layout resource {@code activity_team_achievement} without any special suffices. */
public final class ActivityTeamAchievementBinding implements ViewBinding {
  /**
   * The view given to bind, kept so getRoot can return it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the other public views are set once in the constructor from lookups bind has already
   * null-checked, which is what backs their NonNull marks.
   */
  @NonNull
  public final TextView averageText;

  @NonNull
  public final TextView climbText;

  @NonNull
  public final TextView countNumberMileage;

  @NonNull
  public final TextView fastestText;

  @NonNull
  public final TextView highestText;

  @NonNull
  public final TextView minimumText;

  @NonNull
  public final RecyclerView rankingRecyclerView;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView topMatchText;

  @NonNull
  public final TextView totalText;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ActivityTeamAchievementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView averageText, @NonNull TextView climbText,
      @NonNull TextView countNumberMileage, @NonNull TextView fastestText,
      @NonNull TextView highestText, @NonNull TextView minimumText,
      @NonNull RecyclerView rankingRecyclerView, @NonNull TitleBar title,
      @NonNull TextView topMatchText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.averageText = averageText;
    this.climbText = climbText;
    this.countNumberMileage = countNumberMileage;
    this.fastestText = fastestText;
    this.highestText = highestText;
    this.minimumText = minimumText;
    this.rankingRecyclerView = rankingRecyclerView;
    this.title = title;
    this.topMatchText = topMatchText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the inflater returns the layout's own root rather than
    // parent, which is what bind needs; parent is still passed so the layout params fit it, and
    // attaching is done by hand just after.
    View root = inflater.inflate(R.layout.activity_team_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamAchievementBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the throw below; success leaves through
    // the return at its end.
    missingId: {
      // id is updated before each lookup so that after a break it names the one that failed: if
      // climbText is absent, id stays R.id.climbText and the averageText already found is dropped.
      id = R.id.averageText;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // match exists.
      TextView averageText = ViewBindings.findChildViewById(rootView, id);
      if (averageText == null) {
        break missingId;
      }

      id = R.id.climbText;
      TextView climbText = ViewBindings.findChildViewById(rootView, id);
      if (climbText == null) {
        break missingId;
      }

      id = R.id.countNumberMileage;
      TextView countNumberMileage = ViewBindings.findChildViewById(rootView, id);
      if (countNumberMileage == null) {
        break missingId;
      }

      id = R.id.fastestText;
      TextView fastestText = ViewBindings.findChildViewById(rootView, id);
      if (fastestText == null) {
        break missingId;
      }

      id = R.id.highestText;
      TextView highestText = ViewBindings.findChildViewById(rootView, id);
      if (highestText == null) {
        break missingId;
      }

      id = R.id.minimumText;
      TextView minimumText = ViewBindings.findChildViewById(rootView, id);
      if (minimumText == null) {
        break missingId;
      }

      id = R.id.rankingRecyclerView;
      RecyclerView rankingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankingRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topMatchText;
      TextView topMatchText = ViewBindings.findChildViewById(rootView, id);
      if (topMatchText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      return new ActivityTeamAchievementBinding((LinearLayout) rootView, averageText, climbText,
          countNumberMileage, fastestText, highestText, minimumText, rankingRecyclerView, title,
          topMatchText, totalText);
    }
    // getResourceName gives the package:type/entry form of id, so the message ends with
    // id/climbText rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
