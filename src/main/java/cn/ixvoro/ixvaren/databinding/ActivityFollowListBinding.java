/*
 * Binds the activity_follow_list layout, whose required children are a TabLayout and a ViewPager2.
 * inflate creates the tree and passes its root to bind, which finds both children by id and wraps
 * them with the root. If either child is absent, bind throws an exception naming it.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixvoro.ixvaren.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityFollowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout titleTab;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that only bind creates instances, and only once both children are known to exist.
   */
  private ActivityFollowListBinding(@NonNull LinearLayout rootView, @NonNull TabLayout titleTab,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleTab = titleTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.titleTab;
      // titleTab is checked first, so when both children are missing the message names titleTab.
      TabLayout titleTab = ViewBindings.findChildViewById(rootView, id);
      if (titleTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast is the one remaining way for bind
      // to fail here.
      return new ActivityFollowListBinding((LinearLayout) rootView, titleTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The name comes from the root's Resources, so the id must belong to the same package as the
    // inflated layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
