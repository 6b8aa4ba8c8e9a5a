/*
 * Binds the fragment_friend layout, whose root is itself a RecyclerView, so friendsList and
 * rootView hold the same object. bind does no lookup by ID. It rejects a null root with a
 * NullPointerException, and a root of any other type fails the cast with a ClassCastException.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ixvoro.ixvaren.R;

public final class FragmentFriendBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, exposed under its own name.
   */
  @NonNull
  public final RecyclerView friendsList;

  private FragmentFriendBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView friendsList) {
    this.rootView = rootView;
    this.friendsList = friendsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a parent passed with attachToParent true receives the root through
    // addView, and a null parent in that case throws.
    View root = inflater.inflate(R.layout.fragment_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendBinding bind(@NonNull View rootView) {
    // Needed because the cast below would let a null through; the message names the parameter, not
    // a resource ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the list, so no child search is done and a root of another type fails
    // here.
    RecyclerView friendsList = (RecyclerView) rootView;

    return new FragmentFriendBinding((RecyclerView) rootView, friendsList);
  }
}
