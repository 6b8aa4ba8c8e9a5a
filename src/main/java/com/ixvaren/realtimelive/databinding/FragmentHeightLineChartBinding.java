/*
 * Binds the height line-chart fragment layout: a title row, a climb title text and a MyLineChart.
 * Either inflate overload builds R.layout.fragment_height_line_chart and passes the root to bind.
 * bind resolves the three children in order and fails on the first missing one, naming its
 * resource. Otherwise it casts the root to LinearLayout for the private constructor.
 */
package com.ixvaren.realtimelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaren.realtimelive.R;
import com.ixvaren.realtimelive.ui.lineChart.MyLineChart;

public final class FragmentHeightLineChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final MyLineChart lineChart;

  @NonNull
  public final TextView txtClimbTitle;

  private FragmentHeightLineChartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linTitle, @NonNull MyLineChart lineChart,
      @NonNull TextView txtClimbTitle) {
    this.rootView = rootView;
    this.linTitle = linTitle;
    this.lineChart = lineChart;
    this.txtClimbTitle = txtClimbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeightLineChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeightLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_height_line_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeightLineChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The XML ID is lin_title while the field is linTitle, so the lookup uses the underscored
      // name.
      id = R.id.lin_title;
      LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.lineChart;
      // findChildViewById returns the view typed to the receiving variable, so the lineChart
      // element must be a MyLineChart or a subclass; any other class fails here with
      // ClassCastException rather than the missing-view error.
      MyLineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.txtClimbTitle;
      TextView txtClimbTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtClimbTitle == null) {
        break missingId;
      }

      return new FragmentHeightLineChartBinding((LinearLayout) rootView, linTitle, lineChart,
          txtClimbTitle);
    }
    // Reached only through a break, so id holds the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
