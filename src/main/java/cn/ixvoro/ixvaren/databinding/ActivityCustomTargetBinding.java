/*
 * Binds the custom-target screen layout, a LinearLayout root with a TitleBar, a TabLayout and a
 * ViewPager2, to typed fields. inflate builds the tree and calls bind, which requires all three
 * children and throws naming the first one it cannot find.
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
import com.hjq.bar.TitleBar;

public final class ActivityCustomTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCustomTargetBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
      @NonNull TitleBar title, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller is responsible for attaching
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout params here. addView below performs the attach and needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_custom_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTargetBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being sought, so breaking out on a null lookup leaves the missing
    // view's ID for the message below. tabs is checked first, then title, then viewPager.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityCustomTargetBinding((LinearLayout) rootView, tabs, title, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
