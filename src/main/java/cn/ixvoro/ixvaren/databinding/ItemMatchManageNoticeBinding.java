/*
 * Keeps references to the ten child views of the item_match_manage_notice layout under a
 * LinearLayout root: two images, two containers and six text views, one of them a ShapeTextView.
 * Callers go through inflate, which inflates the layout detached and passes the root to bind, or
 * call bind on an existing tree. bind looks up each child by id in declaration order, stops at the
 * first one absent and reports it by resource name. Only a fully resolved set reaches the
 * constructor, so every public field is non-null.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ItemMatchManageNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSystem;

  @NonNull
  public final ShapeLinearLayout linNoticeType;

  /**
   * Typed as a plain LinearLayout, while linNoticeType uses ShapeLinearLayout. Each assignment in
   * bind casts to the declared type, so the two must stay matched to their views.
   */
  @NonNull
  public final LinearLayout linPickList;

  @NonNull
  public final ShapeTextView tvNotice;

  @NonNull
  public final TextView tvSignNum;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeAndName;

  @NonNull
  public final TextView tvTotalMoney;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so it
   * performs no checks of its own.
   */
  private ItemMatchManageNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivSystem, @NonNull ShapeLinearLayout linNoticeType,
      @NonNull LinearLayout linPickList, @NonNull ShapeTextView tvNotice,
      @NonNull TextView tvSignNum, @NonNull TextView tvSystem, @NonNull TextView tvTime,
      @NonNull TextView tvTimeAndName, @NonNull TextView tvTotalMoney) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivSystem = ivSystem;
    this.linNoticeType = linNoticeType;
    this.linPickList = linPickList;
    this.tvNotice = tvNotice;
    this.tvSignNum = tvSignNum;
    this.tvSystem = tvSystem;
    this.tvTime = tvTime;
    this.tvTimeAndName = tvTimeAndName;
    this.tvTotalMoney = tvTotalMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchManageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchManageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root that bind expects, never the
    // parent.
    View root = inflater.inflate(R.layout.item_match_manage_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchManageNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup returning null breaks out here with id set to that view's id. Later lookups are
    // then skipped, so only the first missing view is reported.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivSystem;
      ImageView ivSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivSystem == null) {
        break missingId;
      }

      id = R.id.linNoticeType;
      // Resolved as ShapeLinearLayout. If the view with this id were a plain LinearLayout, the
      // cast on assignment would throw ClassCastException rather than reach the missing-id path.
      ShapeLinearLayout linNoticeType = ViewBindings.findChildViewById(rootView, id);
      if (linNoticeType == null) {
        break missingId;
      }

      id = R.id.linPickList;
      LinearLayout linPickList = ViewBindings.findChildViewById(rootView, id);
      if (linPickList == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      ShapeTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvSignNum;
      TextView tvSignNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSignNum == null) {
        break missingId;
      }

      id = R.id.tvSystem;
      TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeAndName;
      TextView tvTimeAndName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAndName == null) {
        break missingId;
      }

      id = R.id.tvTotalMoney;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      // The ten arguments must follow the constructor's parameter order. Several share the
      // TextView type, so a misordering would compile and silently bind the wrong views.
      return new ItemMatchManageNoticeBinding((LinearLayout) rootView, ivArrow, ivSystem,
          linNoticeType, linPickList, tvNotice, tvSignNum, tvSystem, tvTime, tvTimeAndName,
          tvTotalMoney);
    }
    // For example, if tvTotalMoney is the only absent view, every earlier lookup passes, id equals
    // R.id.tvTotalMoney, and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
