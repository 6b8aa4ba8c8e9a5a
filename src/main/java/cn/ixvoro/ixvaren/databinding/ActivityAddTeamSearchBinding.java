/*
 * Binds the views of the activity_add_team_search layout to typed fields so callers reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required child by id in a fixed order, throws at the first one
 * it cannot find, and otherwise passes them all to the private constructor. Since instances come
 * only from bind, every field of a returned binding is non-null and tied to that one tree.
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

/**
 * 用法：
 *
 *      ActivityAddTeamSearchBinding binding = ActivityAddTeamSearchBinding.inflate(getLayoutInflater());
 *      setContentView(binding.getRoot());
 */
public final class ActivityAddTeamSearchBinding implements ViewBinding {
  /**
   * Same object as the public field main, since bind takes both from the one root view; getRoot
   * returns this one.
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
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerViewMatch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageButton tvClearSearch;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private so that bind, once every lookup has passed, is the only way to build an instance.
   */
  private ActivityAddTeamSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull FlowLayout flow, @NonNull ImageButton ivBack, @NonNull ImageButton ivDelete,
      @NonNull LinearLayoutCompat llFlow, @NonNull LinearLayout llSearchEmpty,
      @NonNull LinearLayout main, @NonNull RecyclerView recyclerViewMatch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageButton tvClearSearch,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flow = flow;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llFlow = llFlow;
    this.llSearchEmpty = llSearchEmpty;
    this.main = main;
    this.recyclerViewMatch = recyclerViewMatch;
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
  public static ActivityAddTeamSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_width and layout_height are ignored until some container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTeamSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left false here and done by hand below, so bind receives the inflated
    // root rather than the parent that an attaching inflate would return. The parent is still
    // passed so the root gets layout params of the parent's kind.
    View root = inflater.inflate(R.layout.activity_add_team_search, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTeamSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a null result breaks out of this labeled block with
    // id naming the view that is absent. For example, if etSearch is found but flow is not, id
    // holds R.id.flow, the message below names flow, and nothing after it is looked up.
    missingId: {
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

      // The root is taken by cast, not lookup. A root that is not a LinearLayout throws
      // ClassCastException here, and only once the six lookups above have passed.
      LinearLayout main = (LinearLayout) rootView;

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

      return new ActivityAddTeamSearchBinding((LinearLayout) rootView, etSearch, flow, ivBack,
          ivDelete, llFlow, llSearchEmpty, main, recyclerViewMatch, refreshLayout, tvClearSearch,
          tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
