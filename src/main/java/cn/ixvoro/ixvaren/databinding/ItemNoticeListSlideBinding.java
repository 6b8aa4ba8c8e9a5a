/*
 * Binds the item_notice_list_slide layout, whose root is a LeftSlideView, to typed fields. These
 * are the root itself (also exposed as itemIy), a nested binding for the included content view,
 * and a delete text view. bind casts the root first, then resolves the two children in order. It
 * throws with the resource name of the first one missing.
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

public final class ItemNoticeListSlideBinding implements ViewBinding {
  @NonNull
  private final LeftSlideView rootView;

  @NonNull
  public final LeftSlideView itemIy;

  /**
   * Holds a binding object rather than a view; the included layout's own children are reached
   * through it.
   */
  @NonNull
  public final ItemCompetitionNoticeBinding layoutContentItem;

  @NonNull
  public final TextView tvDelete;

  private ItemNoticeListSlideBinding(@NonNull LeftSlideView rootView,
      @NonNull LeftSlideView itemIy, @NonNull ItemCompetitionNoticeBinding layoutContentItem,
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
  public static ItemNoticeListSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeListSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notice_list_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeListSlideBinding bind(@NonNull View rootView) {
    // The root view itself is exposed as itemIy.
    LeftSlideView itemIy = (LeftSlideView) rootView;

    // The root cast above has already run. A root that is not a LeftSlideView fails with
    // ClassCastException before any ID is searched.
    int id;
    missingId: {
      id = R.id.layoutContentItem;
      View layoutContentItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentItem == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding before tv_delete is searched. If that call
      // throws, tv_delete is never checked.
      ItemCompetitionNoticeBinding binding_layoutContentItem = ItemCompetitionNoticeBinding.bind(layoutContentItem);

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // itemIy and rootView are the same object, so getRoot() and itemIy return one view.
      return new ItemNoticeListSlideBinding((LeftSlideView) rootView, itemIy,
          binding_layoutContentItem, tvDelete);
    }
    // Reports the ID held at the point of failure, layoutContentItem or tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
