/*
 * Gives typed access to the activity_move_detail layout: a LinearLayout root, a FrameLayout child
 * and a TitleBar. bind finds both children by id, in that order, and throws a NullPointerException
 * naming the first one missing.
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

public final class ActivityMoveDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout llOfflineGame;

  @NonNull
  public final TitleBar title;

  private ActivityMoveDetailBinding(@NonNull LinearLayout rootView,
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
  public static ActivityMoveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; addView below attaches the view and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_move_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoveDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If llOfflineGame is missing, the block exits before title is looked up, so only
    // llOfflineGame is reported.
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

      // Both children were found; the cast requires a LinearLayout root.
      return new ActivityMoveDetailBinding((LinearLayout) rootView, llOfflineGame, title);
    }
    // id is R.id.llOfflineGame or R.id.title, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
