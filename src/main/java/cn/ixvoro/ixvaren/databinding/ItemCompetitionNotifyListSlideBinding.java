/*
 * Binds a swipe-row layout whose root is a LeftSlideView holding a delete label and a nested
 * applied-item view. bind reuses ItemCompetitionAppliedBinding.bind for the nested content, so
 * that view must satisfy every lookup of that class as well. Errors from this class and from the
 * nested binding both surface as NullPointerExceptions naming the missing id.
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

public final class ItemCompetitionNotifyListSlideBinding implements ViewBinding {
  @NonNull
  private final LeftSlideView rootView;

  @NonNull
  public final LeftSlideView itemIy;

  @NonNull
  public final ItemCompetitionAppliedBinding layoutContentItem;

  @NonNull
  public final TextView tvDelete;

  private ItemCompetitionNotifyListSlideBinding(@NonNull LeftSlideView rootView,
      @NonNull LeftSlideView itemIy, @NonNull ItemCompetitionAppliedBinding layoutContentItem,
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
  public static ItemCompetitionNotifyListSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompetitionNotifyListSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_competition_notify_list_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompetitionNotifyListSlideBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // itemIy is the root itself, not a looked-up child, so this step cannot fail and itemIy and
      // getRoot() return the same object.
      LeftSlideView itemIy = (LeftSlideView) rootView;

      id = R.id.layoutContentItem;
      View layoutContentItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentItem == null) {
        break missingId;
      }
      // If a child inside the nested view is missing, the nested bind throws its own error naming
      // that inner id. This happens before tv_delete is checked, so a layout missing both reports
      // the inner id.
      ItemCompetitionAppliedBinding binding_layoutContentItem = ItemCompetitionAppliedBinding.bind(layoutContentItem);

      // The resource id is snake_case while the field is camelCase. The lookup uses the id, so
      // renaming the field alone does not affect binding.
      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new ItemCompetitionNotifyListSlideBinding((LeftSlideView) rootView, itemIy,
          binding_layoutContentItem, tvDelete);
    }
    // Only failures of layoutContentItem or tv_delete reach this line; nested-binding failures
    // have already thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
