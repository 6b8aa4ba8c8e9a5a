/*
 * Gives typed access to the activity_offline_game layout: a LinearLayout root, a FrameLayout and a
 * TitleBar. inflate builds the view tree and hands its root to bind. bind returns an instance only
 * once both children are found by id, and otherwise throws.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

public final class ActivityOfflineGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout llOfflineGame;

  @NonNull
  public final TitleBar title;

  private ActivityOfflineGameBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout llOfflineGame, @NonNull TitleBar title) {
    this.rootView = rootView;
    this.llOfflineGame = llOfflineGame;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_offline_game, parent, false);
    // If attachToParent is true and parent is null, the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineGameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.llOfflineGame;
      FrameLayout llOfflineGame = ViewBindings.findChildViewById(rootView, id);
      if (llOfflineGame == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of another type fails here
      // with ClassCastException, not with the missing-view message.
      return new ActivityOfflineGameBinding((LinearLayout) rootView, llOfflineGame, title);
    }
    // getResourceName turns the int id into a readable name of the form package:id/title, so the
    // error message names the view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
