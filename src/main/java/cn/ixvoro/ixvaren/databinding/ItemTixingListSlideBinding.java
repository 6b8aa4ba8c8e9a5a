/*
 * Binds item_tixing_list_slide, whose root is a LeftSlideView holding an included layout and a
 * TextView, tv_delete. bind takes the root as itemIy, finds the include by the ID
 * layoutContentItem and hands it to TabTixingListItemBinding.bind to get a nested binding, then
 * finds tv_delete. Callers reach the include's views through layoutContentItem rather than through
 * fields of this class.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.utils.LeftSlideView;

public final class ItemTixingListSlideBinding implements ViewBinding {
  @NonNull
  private final LeftSlideView rootView;

  @NonNull
  public final LeftSlideView itemIy;

  /**
   * A nested binding over the included subtree, not a view; bind builds it from the view found
   * under the ID layoutContentItem.
   */
  @NonNull
  public final TabTixingListItemBinding layoutContentItem;

  @NonNull
  public final TextView tvDelete;

  private ItemTixingListSlideBinding(@NonNull LeftSlideView rootView,
      @NonNull LeftSlideView itemIy, @NonNull TabTixingListItemBinding layoutContentItem,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.itemIy = itemIy;
    this.layoutContentItem = layoutContentItem;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LeftSlideView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTixingListSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTixingListSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tixing_list_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTixingListSlideBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    LeftSlideView itemIy = (LeftSlideView) rootView;

    // itemIy, cast just above before any lookup, is the root itself, so a root that is not a
    // LeftSlideView throws ClassCastException before any missing-ID check runs.
    int id;
    missingId: {
      id = R.id.layoutContentItem;
      View layoutContentItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentItem == null) {
        break missingId;
      }
      // The include is bound as soon as it is found and before tv_delete is searched, so any
      // exception from the nested bind comes ahead of a report of a missing tv_delete.
      TabTixingListItemBinding binding_layoutContentItem = TabTixingListItemBinding.bind(layoutContentItem);

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new ItemTixingListSlideBinding((LeftSlideView) rootView, itemIy,
          binding_layoutContentItem, tvDelete);
    }
    // Only layoutContentItem or tv_delete can be named here; an exception thrown inside the nested
    // bind propagates directly and does not pass through this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
