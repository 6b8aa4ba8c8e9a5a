/*
 * Gives typed access to the views of my_collrction_item: a RelativeLayout root holding a
 * RecyclerView, a TextView and a LinearLayout. The inflate overloads create the tree from the
 * layout and call bind on its root, and bind can also wrap a tree inflated elsewhere. bind checks
 * the three ids in a fixed order and throws on the first one absent, so every field of a returned
 * binding refers to a real view.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class MyCollrctionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final LinearLayout titleLayout;

  private MyCollrctionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView itemRecyclerView, @NonNull TextView timeTextView,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.itemRecyclerView = itemRecyclerView;
    this.timeTextView = timeTextView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCollrctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attach, which gives a root with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCollrctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_collrction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCollrctionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are tried in the order itemRecyclerView, timeTextView, titleLayout. If two are absent,
    // only the earlier one is reported.
    missingId: {
      id = R.id.itemRecyclerView;
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new MyCollrctionItemBinding((RelativeLayout) rootView, itemRecyclerView, timeTextView,
          titleLayout);
    }
    // Reached only by a break, with id set to the failed lookup, so the NullPointerException
    // message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
