/*
 * Gives typed access to the ten child views of the activity_sai_shi_search layout, plus its
 * LinearLayout root, so callers need not look each one up by id. Both inflate overloads build the
 * view tree from that layout and pass its root to bind. bind resolves every field by id and only
 * then builds the instance. bind can also be called alone on a tree that already exists. All
 * fields are final, so a binding stays tied to the one tree it was made from.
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

public final class ActivitySaiShiSearchBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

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

  @NonNull
  public final ImageButton tvClearSearch;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivitySaiShiSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull FlowLayout flow, @NonNull ImageButton ivBack, @NonNull ImageButton ivDelete,
      @NonNull LinearLayoutCompat llFlow, @NonNull LinearLayout llSearchEmpty,
      @NonNull RecyclerView recyclerViewSocial, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageButton tvClearSearch, @NonNull TextView tvSearch) {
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
  public static ActivitySaiShiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root has no parent layout params and is not
    // attached; the caller must attach it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaiShiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the returned view is
    // the layout's own top view rather than parent, and parent only supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_sai_shi_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaiShiSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step sets id before searching, so after a break leaves this block, id still holds the
    // view that was not found. The return inside the block is reached only when all ten lookups
    // succeed.
    missingId: {
      id = R.id.etSearch;
      // findChildViewById searches the root's descendants but not the root itself, so an id placed
      // on the root does not satisfy a lookup.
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

      // The cast throws ClassCastException if the given view is not a LinearLayout, for example
      // when bind is handed an inner view instead of the layout's top view.
      return new ActivitySaiShiSearchBinding((LinearLayout) rootView, etSearch, flow, ivBack,
          ivDelete, llFlow, llSearchEmpty, recyclerViewSocial, refreshLayout, tvClearSearch,
          tvSearch);
    }
    // getResourceName returns the package:type/entry form, so a missing tvSearch gives the message
    // "Missing required view with ID: cn.ixvoro.ixvaren:id/tvSearch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
