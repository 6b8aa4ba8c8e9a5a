/*
 * Exposes the views of the match run record layout as typed, final fields. A view tree reaches
 * bind in one of two ways: inflate creates it from R.layout.fragment_match_run_record, or a caller
 * passes in a tree built elsewhere. bind resolves each required child by id and hands them all to
 * the private constructor. Callers therefore get either a fully filled binding or a
 * NullPointerException that names the first absent id. The top-level CoordinatorLayout can be
 * reached both through getRoot and through the public root field.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Only bind creates instances, because the constructor is private. Every field is final and set
 * exactly once, so one binding always describes one view tree, and holding the binding keeps all
 * of those views reachable.
 */
public final class FragmentMatchRunRecordBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to CoordinatorLayout. getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout againSubmit;

  @NonNull
  public final LineChart altitudeChart;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView averagePace;

  @NonNull
  public final TextView averageStride;

  @NonNull
  public final TextView cadence;

  @NonNull
  public final TextView calories;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final TextView climb;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView distance;

  @NonNull
  public final HorizontalBarChart horizontalBarChart;

  @NonNull
  public final LinearLayout liLayout;

  @NonNull
  public final MapViewWrapper mapView;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final TextView play;

  /**
   * This holds the same object as rootView. bind takes it from a cast of rootView instead of
   * looking up a child by id, so a child with a matching id would never be used here.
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

  @NonNull
  public final ShapeTextView tvTeamCertificate;

  @NonNull
  public final TextView xuanYaoBt;

  /**
   * The constructor does no checks of its own. The non-null guarantee on the fields rests entirely
   * on bind rejecting every missing child before calling it. Arguments are positional and many
   * share the type TextView, so reordering parameters here without changing bind's call would
   * still compile while wiring, for example, speed into speedMin.
   */
  private FragmentMatchRunRecordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout againSubmit, @NonNull LineChart altitudeChart,
      @NonNull CircleImageView avatar, @NonNull TextView averagePace,
      @NonNull TextView averageStride, @NonNull TextView cadence, @NonNull TextView calories,
      @NonNull ConstraintLayout clLayout, @NonNull TextView climb, @NonNull TextView data,
      @NonNull TextView distance, @NonNull HorizontalBarChart horizontalBarChart,
      @NonNull LinearLayout liLayout, @NonNull MapViewWrapper mapView, @NonNull TextView name,
      @NonNull NestedScrollView nsView, @NonNull TextView play, @NonNull CoordinatorLayout root,
      @NonNull RecyclerView rvHistogram, @NonNull TextView speed, @NonNull TextView speedMin,
      @NonNull TextView step, @NonNull LineChart stepChart, @NonNull TextView time,
      @NonNull TitleBar tl, @NonNull TextView tvClimbChar, @NonNull TextView tvFastest,
      @NonNull TextView tvLastTime, @NonNull TextView tvSlowest,
      @NonNull ShapeTextView tvTeamCertificate, @NonNull TextView xuanYaoBt) {
    this.rootView = rootView;
    this.againSubmit = againSubmit;
    this.altitudeChart = altitudeChart;
    this.avatar = avatar;
    this.averagePace = averagePace;
    this.averageStride = averageStride;
    this.cadence = cadence;
    this.calories = calories;
    this.clLayout = clLayout;
    this.climb = climb;
    this.data = data;
    this.distance = distance;
    this.horizontalBarChart = horizontalBarChart;
    this.liLayout = liLayout;
    this.mapView = mapView;
    this.name = name;
    this.nsView = nsView;
    this.play = play;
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

  /**
   * This returns the same object as the root field, narrowed to CoordinatorLayout through the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root's layout attributes from the XML are not resolved
   * against any container, and the view is left detached.
   */
  @NonNull
  public static FragmentMatchRunRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchRunRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand makes the returned view the inflated layout itself
    // rather than the parent, which bind requires. A non-null parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_match_run_record, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view tree is accepted, whether it was inflated here or elsewhere, but rootView itself must
   * be a CoordinatorLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentMatchRunRecordBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // break missingId skips the return and falls through to the error path with id still holding
    // the last id tried. The block never ends normally, because its last statement returns.
    missingId: {
      id = R.id.againSubmit;
      // findChildViewById searches rootView's descendants and returns null when none has the id. A
      // view of a different class under that id fails the implicit cast at the assignment with
      // ClassCastException instead of reaching the null check.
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

      id = R.id.average_pace;
      TextView averagePace = ViewBindings.findChildViewById(rootView, id);
      if (averagePace == null) {
        break missingId;
      }

      id = R.id.average_stride;
      TextView averageStride = ViewBindings.findChildViewById(rootView, id);
      if (averageStride == null) {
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

      id = R.id.horizontal_bar_chart;
      HorizontalBarChart horizontalBarChart = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBarChart == null) {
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

      // The cast sits between the lookups for play and rvHistogram. With a root that is not a
      // CoordinatorLayout, a missing child among the earlier lookups is reported first. If all of
      // those are present, ClassCastException is thrown before rvHistogram and the later ids are
      // checked at all.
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

      // rootView is passed twice, once directly and once through root, so both fields end up
      // holding one object.
      return new FragmentMatchRunRecordBinding((CoordinatorLayout) rootView, againSubmit,
          altitudeChart, avatar, averagePace, averageStride, cadence, calories, clLayout, climb,
          data, distance, horizontalBarChart, liLayout, mapView, name, nsView, play, root,
          rvHistogram, speed, speedMin, step, stepChart, time, tl, tvClimbChar, tvFastest,
          tvLastTime, tvSlowest, tvTeamCertificate, xuanYaoBt);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // tv_fastest is absent, id is still R.id.tv_fastest here and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this exception needs no try at call sites. A mismatch between layout and
    // binding therefore surfaces at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
