/*
 * Holds typed references to the home-run layout's events container, match-info pager, tab strip
 * and all-matches text. bind does the work of finding each of the four children under the root,
 * and inflate reaches it after loading the layout. All four are required, and an instance exists
 * only when every lookup returns a view. Code holding a binding can therefore use its fields
 * without null checks.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixvoro.ixvaren.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeRunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout distinct from rootView, which is also a LinearLayout. This class stores
   * tabs and pagerMatchInfo separately and does not connect them.
   */
  @NonNull
  public final LinearLayout llEvents;

  @NonNull
  public final ViewPager2 pagerMatchInfo;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView txtAllMatch;

  private FragmentHomeRunBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEvents,
      @NonNull ViewPager2 pagerMatchInfo, @NonNull TabLayout tabs, @NonNull TextView txtAllMatch) {
    this.rootView = rootView;
    this.llEvents = llEvents;
    this.pagerMatchInfo = pagerMatchInfo;
    this.tabs = tabs;
    this.txtAllMatch = txtAllMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and addView below does the attaching, so bind sees the inflated
    // root.
    View root = inflater.inflate(R.layout.fragment_home_run, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRunBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches below rootView for each ID. The first ID not found ends the block
    // with id still set to it, so a layout without tabs reports tabs even if txtAllMatch is absent
    // too.
    missingId: {
      id = R.id.llEvents;
      LinearLayout llEvents = ViewBindings.findChildViewById(rootView, id);
      if (llEvents == null) {
        break missingId;
      }

      id = R.id.pagerMatchInfo;
      ViewPager2 pagerMatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (pagerMatchInfo == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.txtAllMatch;
      TextView txtAllMatch = ViewBindings.findChildViewById(rootView, id);
      if (txtAllMatch == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step that can fail, and only if the layout's root
      // element has another type.
      return new FragmentHomeRunBinding((LinearLayout) rootView, llEvents, pagerMatchInfo, tabs,
          txtAllMatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
