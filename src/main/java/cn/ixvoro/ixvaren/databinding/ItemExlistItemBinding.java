/*
 * Binds the views of the item_exlist_item layout, whose root is a LeftSlideView, to typed final
 * fields so callers can reach them without repeated lookups. Both inflate overloads end in bind.
 * bind looks up each required child by id in a fixed order. It either builds the binding or throws
 * a NullPointerException naming the first id it could not find. The root is stored twice, as
 * rootView and as itemIy, so both fields refer to the same LeftSlideView object.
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
import cn.ixvoro.ixvaren.utils.LeftSlideView;

public final class ItemExlistItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as itemIy, since bind passes the one root view into
   * both constructor slots.
   */
  @NonNull
  private final LeftSlideView rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Not found by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final LeftSlideView itemIy;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout linWatchSource;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvException;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeDate;

  @NonNull
  public final TextView tvWatchSource;

  private ItemExlistItemBinding(@NonNull LeftSlideView rootView, @NonNull ImageView imgIcon,
      @NonNull LeftSlideView itemIy, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout linWatchSource, @NonNull TextView tvCalories,
      @NonNull TextView tvDelete, @NonNull TextView tvException, @NonNull TextView tvKm,
      @NonNull TextView tvSpeed, @NonNull TextView tvTime, @NonNull TextView tvTimeDate,
      @NonNull TextView tvWatchSource) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.itemIy = itemIy;
    this.layoutContent = layoutContent;
    this.linWatchSource = linWatchSource;
    this.tvCalories = tvCalories;
    this.tvDelete = tvDelete;
    this.tvException = tvException;
    this.tvKm = tvKm;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
    this.tvTimeDate = tvTimeDate;
    this.tvWatchSource = tvWatchSource;
  }

  @Override
  @NonNull
  public LeftSlideView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root's params are not resolved against any container and the
    // result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which is
    // what bind needs. Parent is still passed so its layout params apply. When attachToParent is
    // true the view is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_exlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExlistItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below and skips the return, so id
    // still holds the id that failed.
    missingId: {
      id = R.id.img_icon;
      // findChildViewById searches beneath rootView and returns null when no view carries the id.
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // The cast runs after the imgIcon check but before the rest, so a root that is not a
      // LeftSlideView throws ClassCastException even when every child exists.
      LeftSlideView itemIy = (LeftSlideView) rootView;
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.linWatchSource;
      LinearLayout linWatchSource = ViewBindings.findChildViewById(rootView, id);
      if (linWatchSource == null) {
        break missingId;
      }

      id = R.id.tv_calories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_exception;
      TextView tvException = ViewBindings.findChildViewById(rootView, id);
      if (tvException == null) {
        break missingId;
      }

      id = R.id.tv_km;
      TextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_date;
      TextView tvTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDate == null) {
        break missingId;
      }

      id = R.id.tvWatchSource;
      TextView tvWatchSource = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchSource == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups returned non-null.
      return new ItemExlistItemBinding((LeftSlideView) rootView, imgIcon, itemIy, layoutContent,
          linWatchSource, tvCalories, tvDelete, tvException, tvKm, tvSpeed, tvTime, tvTimeDate,
          tvWatchSource);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, a
    // missing tv_km is reported by that name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
