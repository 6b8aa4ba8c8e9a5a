/*
 * Gives typed access to the activity_online_team layout: a LinearLayout root with a RecyclerView
 * and a TitleBar. inflate creates the tree and hands its root to bind. bind resolves both children
 * by id and returns an instance only when both exist.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

public final class ActivityOnlineTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView onlineTeam;

  @NonNull
  public final TitleBar toolbar;

  private ActivityOnlineTeamBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView onlineTeam, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.onlineTeam = onlineTeam;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_online_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineTeamBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The layout id online_team is exposed as the field onlineTeam. Code that searches by id
      // must use R.id.online_team, not the field name.
      id = R.id.online_team;
      RecyclerView onlineTeam = ViewBindings.findChildViewById(rootView, id);
      if (onlineTeam == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded. The root is cast to LinearLayout to match
      // getRoot's type.
      return new ActivityOnlineTeamBinding((LinearLayout) rootView, onlineTeam, toolbar);
    }
    // If the RecyclerView is missing, the loop stops at the first check. toolbar is then not
    // examined, and only online_team is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
