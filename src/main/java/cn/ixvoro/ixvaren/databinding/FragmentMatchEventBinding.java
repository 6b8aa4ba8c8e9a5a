/*
 * Holds typed references to the views of R.layout.fragment_match_event: a MaterialHeader, the root
 * ConstraintLayout, an included empty-state layout wrapped in its own LayoutEmptyBinding, a
 * RecyclerView and a SmartRefreshLayout. inflate builds the layout and passes its root to bind.
 * bind looks up each child by id and returns a full binding, or throws naming the first id it
 * could not find.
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

public final class FragmentMatchEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialHeader classicsHeader;

  /**
   * gameList is not a separate child: bind fills it with the root itself, so gameList and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout gameList;

  /**
   * A nested binding, not a View. Its fields give access to the views inside the included layout,
   * and its root is the view found under R.id.id_empty.
   */
  @NonNull
  public final LayoutEmptyBinding idEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMatchEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialHeader classicsHeader, @NonNull ConstraintLayout gameList,
      @NonNull LayoutEmptyBinding idEmpty, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.classicsHeader = classicsHeader;
    this.gameList = gameList;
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
  public static FragmentMatchEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_match_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.classicsHeader;
      MaterialHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (classicsHeader == null) {
        break missingId;
      }

      // No lookup or null check is done for gameList, since it is the root cast to
      // ConstraintLayout. If the root is some other type, this line throws ClassCastException
      // before the remaining lookups run.
      ConstraintLayout gameList = (ConstraintLayout) rootView;

      id = R.id.id_empty;
      View idEmpty = ViewBindings.findChildViewById(rootView, id);
      if (idEmpty == null) {
        break missingId;
      }
      // Only the include's root view is checked for null here. Building the views inside it is
      // left to LayoutEmptyBinding.bind.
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

      // Root and gameList are passed as the same ConstraintLayout, cast once for each parameter.
      return new FragmentMatchEventBinding((ConstraintLayout) rootView, classicsHeader, gameList,
          binding_idEmpty, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
