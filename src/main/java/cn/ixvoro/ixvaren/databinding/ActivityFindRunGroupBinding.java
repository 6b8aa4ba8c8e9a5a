/*
 * Binds the activity_find_run_group layout, holding a TabLayout, a ViewPager2 and two LinearLayout
 * containers besides the root. Inflation and lookup are split: inflate only creates the tree. bind
 * then checks each required child in field order and throws on the first gap with its resource
 * name. The root also serves as the main field.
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

public final class ActivityFindRunGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEvents;

  /**
   * Looked up under R.id.ll_finish, while every other field's id matches its name exactly. An
   * error for this view therefore names ll_finish, not llFinish.
   */
  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityFindRunGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEvents, @NonNull LinearLayout llFinish, @NonNull LinearLayout main,
      @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llEvents = llEvents;
    this.llFinish = llFinish;
    this.main = main;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindRunGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindRunGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_find_run_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindRunGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llEvents;
      LinearLayout llEvents = ViewBindings.findChildViewById(rootView, id);
      if (llEvents == null) {
        break missingId;
      }

      // Order matters only for reporting: if both ll_finish and tabs were missing, the message
      // would name ll_finish.
      id = R.id.ll_finish;
      LinearLayout llFinish = ViewBindings.findChildViewById(rootView, id);
      if (llFinish == null) {
        break missingId;
      }

      // main is just the root cast to LinearLayout. It needs no lookup, so it never takes part in
      // the missing-id path.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The order of the arguments must match the constructor's parameter order, since three of
      // them share the LinearLayout type and a swap would still compile.
      return new ActivityFindRunGroupBinding((LinearLayout) rootView, llEvents, llFinish, main,
          tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
