/*
 * Binds the activity_tgrecord_list layout: a LinearLayout root with a title bar, a pull-to-refresh
 * container and its header, a list, and an included sub-layout wrapped in its own binding. inflate
 * always ends in bind, which requires all five children and throws a NullPointerException naming
 * the first one missing.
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

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** A view binding for the layout resource {@code activity_tgrecord_list} without any special suffices. */
public final class ActivityTgrecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialHeader classicsHeader;

  /**
   * A nested binding rather than a view; the views of the included sub-layout are reached through
   * its fields.
   */
  @NonNull
  public final LayoutNoDataBinding idEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * SmartRefreshLayout and MaterialHeader come from the imported refresh library, and bind looks
   * each one up separately.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar title;

  private ActivityTgrecordListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialHeader classicsHeader, @NonNull LayoutNoDataBinding idEmpty,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBar title) {
    this.rootView = rootView;
    this.classicsHeader = classicsHeader;
    this.idEmpty = idEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTgrecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTgrecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; attaching, if asked for, follows on the
    // next line.
    View root = inflater.inflate(R.layout.activity_tgrecord_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTgrecordListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.classicsHeader;
      MaterialHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (classicsHeader == null) {
        break missingId;
      }

      id = R.id.id_empty;
      // Fetched as a plain View because it is the root of the included sub-layout, which
      // LayoutNoDataBinding.bind wraps right after.
      View idEmpty = ViewBindings.findChildViewById(rootView, id);
      if (idEmpty == null) {
        break missingId;
      }
      // Built before the remaining lookups, so the nested binding's own work runs in the middle of
      // this sequence.
      LayoutNoDataBinding binding_idEmpty = LayoutNoDataBinding.bind(idEmpty);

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

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityTgrecordListBinding((LinearLayout) rootView, classicsHeader,
          binding_idEmpty, recyclerView, refreshLayout, title);
    }
    // The message carries the resource name of the first missing id, for example one ending in
    // id/id_empty if the include was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
