/*
 * Wraps the fragment_match_record layout, rooted at a CoordinatorLayout, and exposes its child
 * views, among them charts, a map view wrapper, a RecyclerView, a scroll view, a title bar, a
 * button and many text views. Callers get an instance through inflate or bind, and both paths end
 * in bind. bind looks up thirty-four children by id in field declaration order and builds the
 * binding only if all of them exist. The field root is not looked up but taken from the root view
 * itself, so it and getRoot return the same object.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.ixrelin.map.MapViewWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMatchRecordBinding implements ViewBinding {
  /**
   * rootView and the public field root end up as the same CoordinatorLayout, because bind passes
   * the root view for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout againSubmit;

  @NonNull
  public final LineChart altitudeChart;

  /**
   * avatar is typed as CircleImageView rather than ImageView, so a plain ImageView in the layout
   * under this id fails the assignment in bind.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView averageStride;

  @NonNull
  public final TextView avgStepFrequency;

  @NonNull
  public final TextView cadence;

  @NonNull
  public final TextView calories;

  /**
   * Found under cl_layout. Several fields here drop the underscores from their ids the same way,
   * such as liLayout, rvHistogram, stepChart and the tv_ text views, so search the layout by the
   * underscored form.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final TextView climb;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView fenXiangBt;

  @NonNull
  public final HorizontalBarChart horizontalBarChart;

  @NonNull
  public final ImageView imgSourceLogo;

  @NonNull
  public final ImageView imgSpeedLine;

  @NonNull
  public final LinearLayout liLayout;

  /**
   * Declared as MapViewWrapper, so the layout's mapView element must be that type or a subtype, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MapViewWrapper mapView;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final TextView play;

  /**
   * refreshData is the only Button here, while fenXiangBt, play and xuanYaoBt are typed as
   * TextView. Because Button extends TextView, all four can be handled through a TextView
   * reference.
   */
  @NonNull
  public final Button refreshData;

  /**
   * Set from rootView rather than found by id, so it can never be the reason bind fails.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RecyclerView rvHistogram;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView speedMin;

  @NonNull
  public final TextView step;

  @NonNull
  public final LineChart stepChart;

  @NonNull
  public final TextView time;

  /**
   * This TitleBar is the library class imported above, not the app's own widget TitleBar used by
   * the package detail binding in this package. Code written against one type does not accept the
   * other.
   */
  @NonNull
  public final TitleBar tl;

  @NonNull
  public final TextView tvClimbChar;

  @NonNull
  public final TextView tvFastest;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvSlowest;

  /**
   * Typed as ShapeTextView, so callers get that class's API directly without casting.
   */
  @NonNull
  public final ShapeTextView tvTeamCertificate;

  @NonNull
  public final TextView xuanYaoBt;

  /**
   * Takes thirty-five views besides the root, in the same order as the fields. Many of them share
   * the type TextView, so swapping two arguments would still compile; keep the call in bind in
   * step with this order.
   */
  private FragmentMatchRecordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout againSubmit, @NonNull LineChart altitudeChart,
      @NonNull CircleImageView avatar, @NonNull TextView averageStride,
      @NonNull TextView avgStepFrequency, @NonNull TextView cadence, @NonNull TextView calories,
      @NonNull ConstraintLayout clLayout, @NonNull TextView climb, @NonNull TextView data,
      @NonNull TextView distance, @NonNull TextView fenXiangBt,
      @NonNull HorizontalBarChart horizontalBarChart, @NonNull ImageView imgSourceLogo,
      @NonNull ImageView imgSpeedLine, @NonNull LinearLayout liLayout,
      @NonNull MapViewWrapper mapView, @NonNull TextView name, @NonNull NestedScrollView nsView,
      @NonNull TextView play, @NonNull Button refreshData, @NonNull CoordinatorLayout root,
      @NonNull RecyclerView rvHistogram, @NonNull TextView speed, @NonNull TextView speedMin,
      @NonNull TextView step, @NonNull LineChart stepChart, @NonNull TextView time,
      @NonNull TitleBar tl, @NonNull TextView tvClimbChar, @NonNull TextView tvFastest,
      @NonNull TextView tvLastTime, @NonNull TextView tvSlowest,
      @NonNull ShapeTextView tvTeamCertificate, @NonNull TextView xuanYaoBt) {
    this.rootView = rootView;
    this.againSubmit = againSubmit;
    this.altitudeChart = altitudeChart;
    this.avatar = avatar;
    this.averageStride = averageStride;
    this.avgStepFrequency = avgStepFrequency;
    this.cadence = cadence;
    this.calories = calories;
    this.clLayout = clLayout;
    this.climb = climb;
    this.data = data;
    this.distance = distance;
    this.fenXiangBt = fenXiangBt;
    this.horizontalBarChart = horizontalBarChart;
    this.imgSourceLogo = imgSourceLogo;
    this.imgSpeedLine = imgSpeedLine;
    this.liLayout = liLayout;
    this.mapView = mapView;
    this.name = name;
    this.nsView = nsView;
    this.play = play;
    this.refreshData = refreshData;
    this.root = root;
    this.rvHistogram = rvHistogram;
    this.speed = speed;
    this.speedMin = speedMin;
    this.step = step;
    this.stepChart = stepChart;
    this.time = time;
    this.tl = tl;
    this.tvClimbChar = tvClimbChar;
    this.tvFastest = tvFastest;
    this.tvLastTime = tvLastTime;
    this.tvSlowest = tvSlowest;
    this.tvTeamCertificate = tvTeamCertificate;
    this.xuanYaoBt = xuanYaoBt;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here; a caller that needs the view in a container adds getRoot to it
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is left to the addView call, which runs
    // only when attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_match_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only beneath this inflated root, so views elsewhere in parent are never
    // matched even if they share an id.
    return bind(root);
  }

  @NonNull
  public static FragmentMatchRecordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, with both avatar and
      // tl absent, id holds R.id.avatar at the break and the message names avatar.
      id = R.id.againSubmit;
      LinearLayout againSubmit = ViewBindings.findChildViewById(rootView, id);
      if (againSubmit == null) {
        break missingId;
      }

      id = R.id.altitude_chart;
      LineChart altitudeChart = ViewBindings.findChildViewById(rootView, id);
      if (altitudeChart == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.average_stride;
      TextView averageStride = ViewBindings.findChildViewById(rootView, id);
      if (averageStride == null) {
        break missingId;
      }

      id = R.id.avgStepFrequency;
      TextView avgStepFrequency = ViewBindings.findChildViewById(rootView, id);
      if (avgStepFrequency == null) {
        break missingId;
      }

      id = R.id.cadence;
      TextView cadence = ViewBindings.findChildViewById(rootView, id);
      if (cadence == null) {
        break missingId;
      }

      id = R.id.calories;
      TextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.cl_layout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.climb;
      TextView climb = ViewBindings.findChildViewById(rootView, id);
      if (climb == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.fenXiangBt;
      TextView fenXiangBt = ViewBindings.findChildViewById(rootView, id);
      if (fenXiangBt == null) {
        break missingId;
      }

      id = R.id.horizontal_bar_chart;
      HorizontalBarChart horizontalBarChart = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBarChart == null) {
        break missingId;
      }

      id = R.id.imgSourceLogo;
      ImageView imgSourceLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgSourceLogo == null) {
        break missingId;
      }

      id = R.id.imgSpeedLine;
      ImageView imgSpeedLine = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeedLine == null) {
        break missingId;
      }

      id = R.id.li_layout;
      LinearLayout liLayout = ViewBindings.findChildViewById(rootView, id);
      if (liLayout == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapViewWrapper mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nsView;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.play;
      TextView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.refreshData;
      Button refreshData = ViewBindings.findChildViewById(rootView, id);
      if (refreshData == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, and reused in the constructor call
      // below, where rootView is cast again to the same type. A root that is not a
      // CoordinatorLayout fails here with a ClassCastException before rv_histogram and the later
      // ids are checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.rv_histogram;
      RecyclerView rvHistogram = ViewBindings.findChildViewById(rootView, id);
      if (rvHistogram == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speedMin;
      TextView speedMin = ViewBindings.findChildViewById(rootView, id);
      if (speedMin == null) {
        break missingId;
      }

      id = R.id.step;
      TextView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.step_chart;
      LineChart stepChart = ViewBindings.findChildViewById(rootView, id);
      if (stepChart == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tl;
      TitleBar tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.tv_climb_char;
      TextView tvClimbChar = ViewBindings.findChildViewById(rootView, id);
      if (tvClimbChar == null) {
        break missingId;
      }

      id = R.id.tv_fastest;
      TextView tvFastest = ViewBindings.findChildViewById(rootView, id);
      if (tvFastest == null) {
        break missingId;
      }

      id = R.id.tv_last_time;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tv_slowest;
      TextView tvSlowest = ViewBindings.findChildViewById(rootView, id);
      if (tvSlowest == null) {
        break missingId;
      }

      id = R.id.tvTeamCertificate;
      ShapeTextView tvTeamCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamCertificate == null) {
        break missingId;
      }

      id = R.id.xuanYaoBt;
      TextView xuanYaoBt = ViewBindings.findChildViewById(rootView, id);
      if (xuanYaoBt == null) {
        break missingId;
      }

      // Reached only after all thirty-four lookups succeed; the same CoordinatorLayout is passed
      // first as rootView and again as root.
      return new FragmentMatchRecordBinding((CoordinatorLayout) rootView, againSubmit, altitudeChart,
          avatar, averageStride, avgStepFrequency, cadence, calories, clLayout, climb, data,
          distance, fenXiangBt, horizontalBarChart, imgSourceLogo, imgSpeedLine, liLayout, mapView,
          name, nsView, play, refreshData, root, rvHistogram, speed, speedMin, step, stepChart,
          time, tl, tvClimbChar, tvFastest, tvLastTime, tvSlowest, tvTeamCertificate, xuanYaoBt);
    }
    // getResourceName gives the full package, type and entry name of the failing id, so the
    // message names the view rather than a number. The exception thrown is a NullPointerException,
    // not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
