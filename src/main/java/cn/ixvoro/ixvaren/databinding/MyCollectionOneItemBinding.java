/*
 * Holds typed references to the views of the my_collection_one_item layout: a LinearLayout root, a
 * nested LinearLayout and four TextViews. Callers get an instance from an inflate method, which
 * builds the view tree and passes its root to bind, or they call bind directly on a tree that
 * already exists. bind looks each child up by id and either returns a binding with every field set
 * or throws.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class MyCollectionOneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chaKanQuanBu;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LinearLayout renLianLayout;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView zhaoPianBt;

  private MyCollectionOneItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chaKanQuanBu, @NonNull TextView nameTextView,
      @NonNull LinearLayout renLianLayout, @NonNull TextView timeTextView,
      @NonNull TextView zhaoPianBt) {
    this.rootView = rootView;
    this.chaKanQuanBu = chaKanQuanBu;
    this.nameTextView = nameTextView;
    this.renLianLayout = renLianLayout;
    this.timeTextView = timeTextView;
    this.zhaoPianBt = zhaoPianBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCollectionOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With no parent, the root gets no layout params from a container and
    // is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCollectionOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than
    // parent. bind needs that root, and attaching happens on the next lines only when asked.
    View root = inflater.inflate(R.layout.my_collection_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCollectionOneItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chaKanQuanBu;
      TextView chaKanQuanBu = ViewBindings.findChildViewById(rootView, id);
      if (chaKanQuanBu == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.renLianLayout;
      LinearLayout renLianLayout = ViewBindings.findChildViewById(rootView, id);
      if (renLianLayout == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.zhaoPianBt;
      TextView zhaoPianBt = ViewBindings.findChildViewById(rootView, id);
      if (zhaoPianBt == null) {
        break missingId;
      }

      // All five lookups found a view. The cast requires the layout root to be a LinearLayout and
      // throws ClassCastException otherwise.
      return new MyCollectionOneItemBinding((LinearLayout) rootView, chaKanQuanBu, nameTextView,
          renLianLayout, timeTextView, zhaoPianBt);
    }
    // id still holds the id of the lookup that failed. For example, if nameTextView is absent, the
    // message ends with a name of the form package:id/nameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
