/*
 * Binds item_chart_new, whose LinearLayout root holds a single ShapeTextView with the id
 * tv_charts, the same id ItemChartBinding looks up as a plain TextView. inflate builds the tree,
 * and bind wraps it or throws if that view is absent.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;
import com.hjq.shape.view.ShapeTextView;

public final class ItemChartNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView tvCharts;

  private ItemChartNewBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView tvCharts) {
    this.rootView = rootView;
    this.tvCharts = tvCharts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chart_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup inside this block, the break path can only ever report tv_charts.
    missingId: {
      id = R.id.tv_charts;
      ShapeTextView tvCharts = ViewBindings.findChildViewById(rootView, id);
      if (tvCharts == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the view is not a LinearLayout. It runs only
      // after the child lookup succeeded, so a missing tv_charts is reported first.
      return new ItemChartNewBinding((LinearLayout) rootView, tvCharts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
