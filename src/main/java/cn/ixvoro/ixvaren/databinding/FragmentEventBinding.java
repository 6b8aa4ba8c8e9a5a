/*
 * Binds the fragment_event layout, whose ConstraintLayout root holds a MaterialHeader, a
 * SmartRefreshLayout, a RecyclerView and an included layout under id_empty. The included view is
 * wrapped in a LayoutEmptyBinding, so callers reach it through that binding rather than as a raw
 * View. Each inflate overload ends in bind, which throws a NullPointerException naming the first
 * ID it cannot find.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialHeader classicsHeader;

  /**
   * Holds the binding built over the view found under id_empty, not the view itself.
   */
  @NonNull
  public final LayoutEmptyBinding idEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialHeader classicsHeader, @NonNull LayoutEmptyBinding idEmpty,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.classicsHeader = classicsHeader;
    this.idEmpty = idEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; parent, when given, only shapes the layout params, and addView
    // attaches the root afterwards if requested.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.classicsHeader;
      MaterialHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (classicsHeader == null) {
        break missingId;
      }

      id = R.id.id_empty;
      // Looked up as a plain View, because only the binding built from it is kept.
      View idEmpty = ViewBindings.findChildViewById(rootView, id);
      if (idEmpty == null) {
        break missingId;
      }
      // Binds the included layout as soon as it is found, before recyclerView is looked up.
      // Anything LayoutEmptyBinding.bind throws therefore surfaces ahead of a later missing ID.
      LayoutEmptyBinding binding_idEmpty = LayoutEmptyBinding.bind(idEmpty);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentEventBinding((ConstraintLayout) rootView, classicsHeader, binding_idEmpty,
          recyclerView, refreshLayout);
    }
    // id still holds the ID of the lookup that broke out of the block, and it is turned into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
