/*
 * Binds the match search screen inflated from activity_match_manage_search. bind checks ten views
 * under a LinearLayout root: the search field and its buttons, a FlowLayout inside its container,
 * an empty-state block, the result list and its SmartRefreshLayout. The object is built only when
 * all ten exist. inflate and bind are the only ways to get one, and the fields are final, so the
 * views cannot be swapped later. The first missing view stops the lookup and is named in the
 * exception.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.FlowLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMatchManageSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Typed as the app's own FlowLayout widget, so the layout must use that class (or a subclass)
   * under the id flow.
   */
  @NonNull
  public final FlowLayout flow;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageButton ivDelete;

  @NonNull
  public final LinearLayoutCompat llFlow;

  @NonNull
  public final LinearLayout llSearchEmpty;

  @NonNull
  public final RecyclerView recyclerViewSocial;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Looked up as an ImageButton, so the layout must hold an ImageButton under tvClearSearch,
   * whatever its prefix suggests. A TextView there fails the assignment in bind.
   */
  @NonNull
  public final ImageButton tvClearSearch;

  @NonNull
  public final TextView tvSearch;

  /**
   * Eleven parameters, the root plus the ten views, in the exact order bind passes them. Several
   * share a type (three ImageButton), so a reordering would still compile but mix up the buttons.
   */
  private ActivityMatchManageSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull FlowLayout flow, @NonNull ImageButton ivBack,
      @NonNull ImageButton ivDelete, @NonNull LinearLayoutCompat llFlow,
      @NonNull LinearLayout llSearchEmpty, @NonNull RecyclerView recyclerViewSocial,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageButton tvClearSearch,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flow = flow;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llFlow = llFlow;
    this.llSearchEmpty = llSearchEmpty;
    this.recyclerViewSocial = recyclerViewSocial;
    this.refreshLayout = refreshLayout;
    this.tvClearSearch = tvClearSearch;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchManageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root has no LayoutParams until something adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchManageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the root layout, not parent. That keeps the
    // later cast in bind valid when a parent is given.
    View root = inflater.inflate(R.layout.activity_match_manage_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchManageSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The ten lookups run top to bottom. If etSearch is present but flow is not, the loop of
      // checks stops at flow and the later eight are never looked up.
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flow;
      FlowLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageButton ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llFlow;
      LinearLayoutCompat llFlow = ViewBindings.findChildViewById(rootView, id);
      if (llFlow == null) {
        break missingId;
      }

      id = R.id.llSearchEmpty;
      LinearLayout llSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llSearchEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerViewSocial;
      RecyclerView recyclerViewSocial = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSocial == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Even when every earlier view exists, a wrong view type under this id fails with
      // ClassCastException rather than the missing-view exception below.
      id = R.id.tvClearSearch;
      ImageButton tvClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvClearSearch == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // All ten lookups returned non-null here. The cast requires the root to be a LinearLayout.
      return new ActivityMatchManageSearchBinding((LinearLayout) rootView, etSearch, flow, ivBack,
          ivDelete, llFlow, llSearchEmpty, recyclerViewSocial, refreshLayout, tvClearSearch,
          tvSearch);
    }
    // Reached only through a break, so id names the first missing view, e.g. a layout lacking
    // llSearchEmpty reports package:id/llSearchEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
