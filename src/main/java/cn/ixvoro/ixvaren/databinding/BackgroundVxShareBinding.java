/*
 * Binds a share layout holding start and end day labels, dates and three images to typed fields.
 * bind requires all nine children, checking them in field order, and throws naming the first one
 * absent. The inflate overloads create the tree and feed its root to bind. The root must be a
 * LinearLayout.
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

public final class BackgroundVxShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endDate;

  /**
   * endDay and tvEndDay are separate views with separate IDs, end_day and tv_end_day, and startDay
   * and tvStartDay likewise. Setting text on one does not change the other.
   */
  @NonNull
  public final TextView endDay;

  @NonNull
  public final ImageView ivVxShare;

  /**
   * ivVxShare, ivVxShare1 and ivVxShare2 are three distinct ImageViews, each found by its own ID.
   */
  @NonNull
  public final ImageView ivVxShare1;

  @NonNull
  public final ImageView ivVxShare2;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startDay;

  @NonNull
  public final TextView tvEndDay;

  @NonNull
  public final TextView tvStartDay;

  private BackgroundVxShareBinding(@NonNull LinearLayout rootView, @NonNull TextView endDate,
      @NonNull TextView endDay, @NonNull ImageView ivVxShare, @NonNull ImageView ivVxShare1,
      @NonNull ImageView ivVxShare2, @NonNull TextView startDate, @NonNull TextView startDay,
      @NonNull TextView tvEndDay, @NonNull TextView tvStartDay) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.endDay = endDay;
    this.ivVxShare = ivVxShare;
    this.ivVxShare1 = ivVxShare1;
    this.ivVxShare2 = ivVxShare2;
    this.startDate = startDate;
    this.startDay = startDay;
    this.tvEndDay = tvEndDay;
    this.tvStartDay = tvStartDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundVxShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundVxShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent, if given, only supplies layout params,
    // and the explicit addView below handles attachment.
    View root = inflater.inflate(R.layout.background_vx_share, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundVxShareBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id set to the missing view's ID,
    // reaching the single throw below.
    missingId: {
      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_day;
      TextView endDay = ViewBindings.findChildViewById(rootView, id);
      if (endDay == null) {
        break missingId;
      }

      id = R.id.iv_vx_share;
      ImageView ivVxShare = ViewBindings.findChildViewById(rootView, id);
      if (ivVxShare == null) {
        break missingId;
      }

      id = R.id.iv_vx_share1;
      ImageView ivVxShare1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVxShare1 == null) {
        break missingId;
      }

      id = R.id.iv_vx_share2;
      ImageView ivVxShare2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVxShare2 == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_day;
      TextView startDay = ViewBindings.findChildViewById(rootView, id);
      if (startDay == null) {
        break missingId;
      }

      id = R.id.tv_end_day;
      TextView tvEndDay = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDay == null) {
        break missingId;
      }

      id = R.id.tv_start_day;
      TextView tvStartDay = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDay == null) {
        break missingId;
      }

      // Arguments must match the constructor order. Six of the nine children are TextView, so
      // swapping two of them would compile but bind the wrong views.
      return new BackgroundVxShareBinding((LinearLayout) rootView, endDate, endDay, ivVxShare,
          ivVxShare1, ivVxShare2, startDate, startDay, tvEndDay, tvStartDay);
    }
    // Reached only through a break; the message names the first missing ID in lookup order, from
    // end_date through tv_start_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
