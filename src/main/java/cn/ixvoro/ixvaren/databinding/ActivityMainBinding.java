/*
 * Wraps the activity_main layout so callers get its root ConstraintLayout and its
 * main_host_fragment container as typed final fields. Both inflate overloads build the view tree
 * and pass it to bind. Callers may also call bind directly on a tree inflated elsewhere. bind
 * looks up the one required child and throws if that child is absent.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView mainHostFragment;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView mainHostFragment) {
    this.rootView = rootView;
    this.mainHostFragment = mainHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent but
    // leaves the tree detached, so attachToParent alone decides whether it is added.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.main_host_fragment;
      FragmentContainerView mainHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainHostFragment == null) {
        break missingId;
      }

      // Reached only when the child was found. The cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, mainHostFragment);
    }
    // getResourceName turns the int id into a readable name ending in id/main_host_fragment for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
