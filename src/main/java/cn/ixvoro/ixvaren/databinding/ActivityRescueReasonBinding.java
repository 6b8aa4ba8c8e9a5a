/*
 * Binds layout activity_rescue_reason to eight typed child views under a LinearLayout root: two
 * buttons, an edit field, a GPSIntensityView, two nested LinearLayouts, a RecyclerView and a
 * TextView. Views come either from inflate, which forwards to bind, or from bind called directly
 * on an existing tree. bind resolves the ids in a fixed order and either returns a fully populated
 * instance or throws a NullPointerException naming the first missing id. The root is not exposed
 * as a public field; it is reachable only through getRoot.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.ixrelin.map.widget.GPSIntensityView;

/**
 * ViewBinding for {@code activity_rescue_reason.xml} view.
 */
public final class ActivityRescueReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnLock;

  @NonNull
  public final Button btnStartRun;

  @NonNull
  public final EditText editInputNumName;

  @NonNull
  public final GPSIntensityView gpsIntensityView;

  @NonNull
  public final LinearLayout linearGPS;

  /**
   * A child found by id linearLayout, distinct from the root.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView todayText;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityRescueReasonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnLock, @NonNull Button btnStartRun,
      @NonNull EditText editInputNumName, @NonNull GPSIntensityView gpsIntensityView,
      @NonNull LinearLayout linearGPS, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView todayText) {
    this.rootView = rootView;
    this.btnLock = btnLock;
    this.btnStartRun = btnStartRun;
    this.editInputNumName = editInputNumName;
    this.gpsIntensityView = gpsIntensityView;
    this.linearGPS = linearGPS;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.todayText = todayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRescueReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRescueReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout root itself for bind; parent still shapes
    // the layout params, and the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rescue_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRescueReasonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id first, so a break leaves id at the failing lookup; btnLock is checked
    // first and todayText last.
    missingId: {
      id = R.id.btnLock;
      ImageButton btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btnStartRun;
      Button btnStartRun = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRun == null) {
        break missingId;
      }

      id = R.id.editInputNumName;
      EditText editInputNumName = ViewBindings.findChildViewById(rootView, id);
      if (editInputNumName == null) {
        break missingId;
      }

      id = R.id.gpsIntensityView;
      GPSIntensityView gpsIntensityView = ViewBindings.findChildViewById(rootView, id);
      if (gpsIntensityView == null) {
        break missingId;
      }

      id = R.id.linearGPS;
      LinearLayout linearGPS = ViewBindings.findChildViewById(rootView, id);
      if (linearGPS == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.todayText;
      TextView todayText = ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new ActivityRescueReasonBinding((LinearLayout) rootView, btnLock, btnStartRun,
          editInputNumName, gpsIntensityView, linearGPS, linearLayout, recyclerView, todayText);
    }
    // Example: with gpsIntensityView absent, the first three lookups pass, id holds
    // R.id.gpsIntensityView, and the thrown message ends in id/gpsIntensityView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
