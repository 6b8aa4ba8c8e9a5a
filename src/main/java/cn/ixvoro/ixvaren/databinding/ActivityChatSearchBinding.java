/*
 * Wraps the activity_chat_search layout in an object holding its root LinearLayout and sixteen
 * child views found by id. These are a FrameLayout, four LinearLayouts, two RecyclerViews, a
 * NestedScrollView, a SearchBarWithHistory, a TabLayout and six TextViews. inflate builds the tree
 * and passes the root to bind, which searches each id in a fixed order and constructs the binding
 * only when all sixteen are present, otherwise throwing with the first missing id. The fields are
 * final and set only by the private constructor, so they always reflect the views found during
 * that one bind.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.SearchBarWithHistory;

import com.google.android.material.tabs.TabLayout;

public final class ActivityChatSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerFrameLayout;

  @NonNull
  public final LinearLayout linRace;

  @NonNull
  public final LinearLayout linearNews;

  @NonNull
  public final LinearLayout linearNewsMore;

  @NonNull
  public final LinearLayout linearRaceMore;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a second list, distinct from recyclerView. Each list has its own id and lookup, so
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final RecyclerView recyclerViewNews;

  /**
   * This field named root is a NestedScrollView found by id under the root. It is not the view
   * returned by getRoot, which is the enclosing LinearLayout.
   */
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final SearchBarWithHistory searchBarWithHistory;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView txtLabelNews;

  @NonNull
  public final TextView txtLabelRace;

  /**
   * txtNewsCount and txtRaceCount are plain TextViews. Any count shown in them is set by callers,
   * since bind only locates the views.
   */
  @NonNull
  public final TextView txtNewsCount;

  @NonNull
  public final TextView txtNewsMore;

  @NonNull
  public final TextView txtRaceCount;

  @NonNull
  public final TextView txtRaceMore;

  private ActivityChatSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerFrameLayout, @NonNull LinearLayout linRace,
      @NonNull LinearLayout linearNews, @NonNull LinearLayout linearNewsMore,
      @NonNull LinearLayout linearRaceMore, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewNews, @NonNull NestedScrollView root,
      @NonNull SearchBarWithHistory searchBarWithHistory, @NonNull TabLayout tabLayout,
      @NonNull TextView txtLabelNews, @NonNull TextView txtLabelRace, @NonNull TextView txtNewsCount,
      @NonNull TextView txtNewsMore, @NonNull TextView txtRaceCount, @NonNull TextView txtRaceMore) {
    this.rootView = rootView;
    this.containerFrameLayout = containerFrameLayout;
    this.linRace = linRace;
    this.linearNews = linearNews;
    this.linearNewsMore = linearNewsMore;
    this.linearRaceMore = linearRaceMore;
    this.recyclerView = recyclerView;
    this.recyclerViewNews = recyclerViewNews;
    this.root = root;
    this.searchBarWithHistory = searchBarWithHistory;
    this.tabLayout = tabLayout;
    this.txtLabelNews = txtLabelNews;
    this.txtLabelRace = txtLabelRace;
    this.txtNewsCount = txtNewsCount;
    this.txtNewsMore = txtNewsMore;
    this.txtRaceCount = txtRaceCount;
    this.txtRaceMore = txtRaceMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and receives no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the inflated LinearLayout, not the root field. Inflation never
    // attaches it; addView below does so only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Sixteen lookups share one id variable, set before each search, so the exception names the
    // first absent view. If txtNewsMore is missing, the thirteen lookups before it have succeeded
    // and txtNewsMore is reported.
    missingId: {
      id = R.id.containerFrameLayout;
      FrameLayout containerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerFrameLayout == null) {
        break missingId;
      }

      id = R.id.linRace;
      LinearLayout linRace = ViewBindings.findChildViewById(rootView, id);
      if (linRace == null) {
        break missingId;
      }

      id = R.id.linearNews;
      LinearLayout linearNews = ViewBindings.findChildViewById(rootView, id);
      if (linearNews == null) {
        break missingId;
      }

      id = R.id.linearNewsMore;
      LinearLayout linearNewsMore = ViewBindings.findChildViewById(rootView, id);
      if (linearNewsMore == null) {
        break missingId;
      }

      id = R.id.linearRaceMore;
      LinearLayout linearRaceMore = ViewBindings.findChildViewById(rootView, id);
      if (linearRaceMore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewNews;
      RecyclerView recyclerViewNews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNews == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so this matches the
      // NestedScrollView carrying R.id.root beneath it, never the LinearLayout returned by
      // getRoot.
      id = R.id.root;
      NestedScrollView root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.searchBarWithHistory;
      SearchBarWithHistory searchBarWithHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchBarWithHistory == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txtLabelNews;
      TextView txtLabelNews = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelNews == null) {
        break missingId;
      }

      id = R.id.txtLabelRace;
      TextView txtLabelRace = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelRace == null) {
        break missingId;
      }

      id = R.id.txtNewsCount;
      TextView txtNewsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsCount == null) {
        break missingId;
      }

      id = R.id.txtNewsMore;
      TextView txtNewsMore = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsMore == null) {
        break missingId;
      }

      id = R.id.txtRaceCount;
      TextView txtRaceCount = ViewBindings.findChildViewById(rootView, id);
      if (txtRaceCount == null) {
        break missingId;
      }

      id = R.id.txtRaceMore;
      TextView txtRaceMore = ViewBindings.findChildViewById(rootView, id);
      if (txtRaceMore == null) {
        break missingId;
      }

      // This line is reached only after all sixteen lookups succeed. The arguments follow the
      // constructor's field order, and the cast requires the layout's root to be a LinearLayout.
      return new ActivityChatSearchBinding((LinearLayout) rootView, containerFrameLayout, linRace,
          linearNews, linearNewsMore, linearRaceMore, recyclerView, recyclerViewNews, root,
          searchBarWithHistory, tabLayout, txtLabelNews, txtLabelRace, txtNewsCount, txtNewsMore,
          txtRaceCount, txtRaceMore);
    }
    // This runs only after a break. getResourceName converts the stored integer id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
