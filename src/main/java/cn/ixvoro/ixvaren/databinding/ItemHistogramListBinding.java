/*
 * Gives typed, null-checked access to the views of the item_histogram_list layout under its
 * RelativeLayout root. inflate builds the tree and passes the root to bind, which finds one
 * LinearLayout and five text views by id and keeps them with the root in an immutable holder. The
 * first id it cannot find ends bind with a NullPointerException named after that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemHistogramListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Bound to R.id.tv_mill; tvMills below is a different view with its own id.
   */
  @NonNull
  public final TextView tvMill;

  @NonNull
  public final TextView tvMills;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private ItemHistogramListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvMill, @NonNull TextView tvMills,
      @NonNull TextView tvProgress, @NonNull TextView tvStart, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.tvMill = tvMill;
    this.tvMills = tvMills;
    this.tvProgress = tvProgress;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistogramListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistogramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, passing parent for layout params only. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_histogram_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistogramListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Snake-case ids map to camelCase fields, so R.id.tv_mill is held in tvMill; search the
      // layout XML by the snake-case name.
      id = R.id.tv_mill;
      TextView tvMill = ViewBindings.findChildViewById(rootView, id);
      if (tvMill == null) {
        break missingId;
      }

      id = R.id.tv_mills;
      TextView tvMills = ViewBindings.findChildViewById(rootView, id);
      if (tvMills == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casts the root only after all six lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ItemHistogramListBinding((RelativeLayout) rootView, linearLayout, tvMill, tvMills,
          tvProgress, tvStart, tvTime);
    }
    // Reached only by a break, with id naming the lookup that found nothing. For example, id is
    // R.id.tv_progress if that view is absent while linearLayout, tv_mill and tv_mills are
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
