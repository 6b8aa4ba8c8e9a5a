/*
 * Binds the friend-list layout, where the root LinearLayout itself is exposed as main and the only
 * looked-up child is recycler. bind succeeds when recycler is found under the root. Otherwise it
 * throws a NullPointerException carrying recycler's resource name.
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

/**
 * ViewBinding for {@code R.layout.activity_imfriend_list}
 */
public final class ActivityImfriendListBinding implements ViewBinding {
  /**
   * Refers to the same object as main once bind has run.
   */
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull public final LinearLayout main;

  @NonNull public final RecyclerView recycler;

  private ActivityImfriendListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.main = main;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImfriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImfriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind always gets the layout root rather than
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_imfriend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImfriendListBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even if recycler exists.
    LinearLayout main = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityImfriendListBinding((LinearLayout) rootView, main, recycler);
    }
    // With a single lookup, id can only be R.id.recycler here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
