/*
 * Binds the activity_my_match_v2 layout, which combines a TitleBar, a TabLayout, a RecyclerView, a
 * SmartRefreshLayout and a nested footer section. Unlike the flat holders, one child is wrapped in
 * its own FooterMatchViewBinding, so callers reach the footer's views through layoutClaimMatch
 * rather than through a raw View. inflate builds the tree and passes it to bind. bind resolves
 * five ids in order and throws an exception naming the first one that is missing.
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
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** A view binding for the layout resource {@code activity_my_match_v2}. */
public final class ActivityMyMatchV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the view found under R.id.layoutClaimMatch, not that view
   * itself.
   */
  @NonNull
  public final FooterMatchViewBinding layoutClaimMatch;

  @NonNull
  public final TitleBar matchTitle;

  @NonNull
  public final RecyclerView recyclerViewMatch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabs;

  private ActivityMyMatchV2Binding(@NonNull LinearLayout rootView,
      @NonNull FooterMatchViewBinding layoutClaimMatch,
      @NonNull TitleBar matchTitle,
      @NonNull RecyclerView recyclerViewMatch,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.layoutClaimMatch = layoutClaimMatch;
    this.matchTitle = matchTitle;
    this.recyclerViewMatch = recyclerViewMatch;
    this.refreshLayout = refreshLayout;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMatchV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMatchV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is passed; attaching is done by addView only
    // when asked, and that call throws if parent is null.
    View root = inflater.inflate(R.layout.activity_my_match_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMatchV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layoutClaimMatch;
      View layoutClaimMatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutClaimMatch == null) {
        break missingId;
      }
      // The found view is handed to FooterMatchViewBinding.bind before the remaining lookups run;
      // any exception from that call propagates unchanged and is not turned into this method's
      // missing-id message.
      FooterMatchViewBinding binding_layoutClaimMatch = FooterMatchViewBinding.bind(layoutClaimMatch);

      id = R.id.matchTitle;
      TitleBar matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewMatch;
      RecyclerView recyclerViewMatch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMatch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new ActivityMyMatchV2Binding((LinearLayout) rootView, binding_layoutClaimMatch, matchTitle,
          recyclerViewMatch, refreshLayout, tabs);
    }
    // Reaching here means a lookup returned null, and id holds that lookup's id; if only the last
    // of the five is absent, for example, id is R.id.tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
