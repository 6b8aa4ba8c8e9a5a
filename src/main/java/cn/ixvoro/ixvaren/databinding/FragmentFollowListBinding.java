/*
 * Binds the fragment_follow_list layout, a FrameLayout root wrapping one RecyclerView stored as
 * followRecyclerView. Unlike the fragment_follow binding, the list is a child found by ID. bind
 * throws a NullPointerException naming followRecyclerView's resource when the layout lacks it, and
 * a ClassCastException when the root is not a FrameLayout.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class FragmentFollowListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child of the root, so it is a different object from rootView.
   */
  @NonNull
  public final RecyclerView followRecyclerView;

  private FragmentFollowListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView followRecyclerView) {
    this.rootView = rootView;
    this.followRecyclerView = followRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attaching is left to addView, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the failure path can name it.
      id = R.id.followRecyclerView;
      RecyclerView followRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (followRecyclerView == null) {
        break missingId;
      }

      // Reached only when the list was found; the root must be a FrameLayout for the cast.
      return new FragmentFollowListBinding((FrameLayout) rootView, followRecyclerView);
    }
    // Reports the followRecyclerView resource name, the only ID this method looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
