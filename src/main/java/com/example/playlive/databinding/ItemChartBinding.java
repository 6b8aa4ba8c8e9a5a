/*
 * Binds item_chart, a LinearLayout root with two TextViews, tvCharts and tvNameNick. bind finds
 * both by id and exposes them as final fields. Because inflation always goes through bind, a
 * layout that lacks either id fails at once instead of leaving a null field.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;

public final class ItemChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCharts;

  @NonNull
  public final TextView tvNameNick;

  private ItemChartBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCharts,
      @NonNull TextView tvNameNick) {
    this.rootView = rootView;
    this.tvCharts = tvCharts;
    this.tvNameNick = tvNameNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_charts;
      // findChildViewById casts to the declared type without checking it, so a view with this id
      // that is not a TextView throws a ClassCastException at this assignment instead of the
      // missing-id error.
      TextView tvCharts = ViewBindings.findChildViewById(rootView, id);
      if (tvCharts == null) {
        break missingId;
      }

      id = R.id.tv_name_nick;
      TextView tvNameNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNameNick == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so every field of the returned binding is
      // non-null.
      return new ItemChartBinding((LinearLayout) rootView, tvCharts, tvNameNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
