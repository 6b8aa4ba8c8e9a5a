/*
 * Binds the fragment_follow layout, whose root view is itself the RecyclerView. No child lookup is
 * done: bind casts the root and stores it twice, as rootView and as followList, so both fields
 * refer to the same object.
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

public final class FragmentFollowBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; either field can be used.
   */
  @NonNull
  public final RecyclerView followList;

  private FragmentFollowBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView followList) {
    this.rootView = rootView;
    this.followList = followList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent with addView only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowBinding bind(@NonNull View rootView) {
    // Without a lookup nothing else rejects a null root, and a null would pass the cast unchanged;
    // the message names the parameter rather than an ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView; this path has no resource-name
    // message.
    RecyclerView followList = (RecyclerView) rootView;

    return new FragmentFollowBinding((RecyclerView) rootView, followList);
  }
}
