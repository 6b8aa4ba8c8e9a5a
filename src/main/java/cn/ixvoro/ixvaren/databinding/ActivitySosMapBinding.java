/*
 * Binds the activity_sos_map layout to typed references for its sixteen required child views under
 * a ConstraintLayout root. Both inflate methods build the view tree from that layout and pass its
 * root to bind. bind looks up each child by id and constructs the binding only once all of them
 * are found. If a child is missing, bind throws a NullPointerException naming the first absent id,
 * so a caller gets either every field set or no binding at all.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.ProgressView;

import com.hjq.bar.TitleBar;
import com.ixrelin.map.MapViewWrapper;
import com.ixrelin.map.widget.GPSIntensityView;

public final class ActivitySosMapBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; every public field below is a
   * descendant found under it by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btLayout;

  @NonNull
  public final TextView btnCallTelephone;

  @NonNull
  public final FrameLayout flSos;

  @NonNull
  public final GPSIntensityView gpsView;

  @NonNull
  public final TextView height;

  @NonNull
  public final ImageView ivGps;

  @NonNull
  public final ImageView ivSos;

  @NonNull
  public final TextView jingduweidu;

  @NonNull
  public final TextView jurisdictionText;

  /**
   * Declared as the map wrapper type, so the view under R.id.mapView must be of that class; a view
   * of another class there fails with ClassCastException at the assignment in bind, not with the
   * missing-view exception.
   */
  @NonNull
  public final MapViewWrapper mapView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGps;

  @NonNull
  public final TextView tvGpsview;

  @NonNull
  public final TextView txtSwitchMap;

  @NonNull
  public final ProgressView viewProgres;

  private ActivitySosMapBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btLayout,
      @NonNull TextView btnCallTelephone, @NonNull FrameLayout flSos,
      @NonNull GPSIntensityView gpsView, @NonNull TextView height, @NonNull ImageView ivGps,
      @NonNull ImageView ivSos, @NonNull TextView jingduweidu, @NonNull TextView jurisdictionText,
      @NonNull MapViewWrapper mapView, @NonNull TextView time, @NonNull TitleBar titleBar,
      @NonNull TextView tvGps, @NonNull TextView tvGpsview, @NonNull TextView txtSwitchMap,
      @NonNull ProgressView viewProgres) {
    this.rootView = rootView;
    this.btLayout = btLayout;
    this.btnCallTelephone = btnCallTelephone;
    this.flSos = flSos;
    this.gpsView = gpsView;
    this.height = height;
    this.ivGps = ivGps;
    this.ivSos = ivSos;
    this.jingduweidu = jingduweidu;
    this.jurisdictionText = jurisdictionText;
    this.mapView = mapView;
    this.time = time;
    this.titleBar = titleBar;
    this.tvGps = tvGps;
    this.tvGpsview = tvGpsview;
    this.txtSwitchMap = txtSwitchMap;
    this.viewProgres = viewProgres;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to derive layout params from, so the returned
   * root is detached and uses default params until something adds it.
   */
  @NonNull
  public static ActivitySosMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only so the root's layout params fit that container;
   * attaching is done separately below. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivitySosMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself; with true it would return
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_sos_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though root is already
    // inside parent.
    return bind(root);
  }

  /**
   * rootView must be a view inflated from activity_sos_map whose root is a ConstraintLayout;
   * otherwise the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ActivitySosMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A successful run returns from inside this labeled block, so code after it is reached only
    // through a break, and id then holds the lookup that failed. For example, if btLayout and
    // btnCallTelephone are found but flSos is not, control leaves with id equal to R.id.flSos.
    missingId: {
      id = R.id.btLayout;
      LinearLayout btLayout = ViewBindings.findChildViewById(rootView, id);
      if (btLayout == null) {
        break missingId;
      }

      id = R.id.btnCallTelephone;
      TextView btnCallTelephone = ViewBindings.findChildViewById(rootView, id);
      if (btnCallTelephone == null) {
        break missingId;
      }

      id = R.id.flSos;
      FrameLayout flSos = ViewBindings.findChildViewById(rootView, id);
      if (flSos == null) {
        break missingId;
      }

      id = R.id.gpsView;
      GPSIntensityView gpsView = ViewBindings.findChildViewById(rootView, id);
      if (gpsView == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.iv_gps;
      ImageView ivGps = ViewBindings.findChildViewById(rootView, id);
      if (ivGps == null) {
        break missingId;
      }

      id = R.id.iv_sos;
      ImageView ivSos = ViewBindings.findChildViewById(rootView, id);
      if (ivSos == null) {
        break missingId;
      }

      id = R.id.jingduweidu;
      TextView jingduweidu = ViewBindings.findChildViewById(rootView, id);
      if (jingduweidu == null) {
        break missingId;
      }

      id = R.id.jurisdictionText;
      TextView jurisdictionText = ViewBindings.findChildViewById(rootView, id);
      if (jurisdictionText == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapViewWrapper mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_gps;
      TextView tvGps = ViewBindings.findChildViewById(rootView, id);
      if (tvGps == null) {
        break missingId;
      }

      id = R.id.tv_gpsview;
      TextView tvGpsview = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsview == null) {
        break missingId;
      }

      id = R.id.txtSwitchMap;
      TextView txtSwitchMap = ViewBindings.findChildViewById(rootView, id);
      if (txtSwitchMap == null) {
        break missingId;
      }

      id = R.id.viewProgres;
      ProgressView viewProgres = ViewBindings.findChildViewById(rootView, id);
      if (viewProgres == null) {
        break missingId;
      }

      return new ActivitySosMapBinding((ConstraintLayout) rootView, btLayout, btnCallTelephone,
          flSos, gpsView, height, ivGps, ivSos, jingduweidu, jurisdictionText, mapView, time,
          titleBar, tvGps, tvGpsview, txtSwitchMap, viewProgres);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
