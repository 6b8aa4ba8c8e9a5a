/*
 * Binds the activity_my_match_v2_search layout, giving typed access to a RecyclerView, a
 * SmartRefreshLayout and the app's own SearchBarWithHistory widget under a LinearLayout root.
 * inflate creates the tree and delegates to bind, and bind can also wrap a tree built elsewhere.
 * Each of the three ids is resolved in turn. The first missing one ends the search with a
 * NullPointerException that names it.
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
import cn.ixvoro.ixvaren.widget.SearchBarWithHistory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** A view binding for the layout resource {@code activity_my_match_v2_search}. */
public final class ActivityMyMatchV2SearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewMatch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as SearchBarWithHistory, so the view found under this id must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SearchBarWithHistory searchBarWithHistory;

  private ActivityMyMatchV2SearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewMatch,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SearchBarWithHistory searchBarWithHistory) {
    this.rootView = rootView;
    this.recyclerViewMatch = recyclerViewMatch;
    this.refreshLayout = refreshLayout;
    this.searchBarWithHistory = searchBarWithHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMatchV2SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMatchV2SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView, so inflation and attachment stay separate steps.
    View root = inflater.inflate(R.layout.activity_my_match_v2_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMatchV2SearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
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

      id = R.id.searchBarWithHistory;
      SearchBarWithHistory searchBarWithHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchBarWithHistory == null) {
        break missingId;
      }

      // All three lookups have succeeded here, so every view the constructor receives is non-null.
      return new ActivityMyMatchV2SearchBinding((LinearLayout) rootView, recyclerViewMatch, refreshLayout,
          searchBarWithHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
