/*
 * Gives typed access to eight views of the activity_punch_out_record layout: two image buttons, a
 * button, a calendar view, a recycler view and three text views. The inflate overloads build the
 * layout and feed its root to bind. bind searches each id in turn and stops at the first one that
 * is absent; otherwise it passes all references to the private constructor. Callers then use the
 * public fields and getRoot, and the instance never changes after construction.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.haibin.calendarview.CalendarView;

public final class ActivityPunchOutRecordBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, narrowed to LinearLayout by the cast there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNextMonth;

  @NonNull
  public final ImageButton btnPreMonth;

  @NonNull
  public final Button btnStartRun;

  /**
   * This is the CalendarView from the com.haibin library, not android.widget.CalendarView, so its
   * API is that library's.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RecyclerView recyclerPunchInRecord;

  @NonNull
  public final TextView txtPunchedInCount;

  @NonNull
  public final TextView txtRemainedPunchInCount;

  @NonNull
  public final TextView txtSelectedMonth;

  private ActivityPunchOutRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNextMonth, @NonNull ImageButton btnPreMonth,
      @NonNull Button btnStartRun, @NonNull CalendarView calendarView,
      @NonNull RecyclerView recyclerPunchInRecord, @NonNull TextView txtPunchedInCount,
      @NonNull TextView txtRemainedPunchInCount, @NonNull TextView txtSelectedMonth) {
    this.rootView = rootView;
    this.btnNextMonth = btnNextMonth;
    this.btnPreMonth = btnPreMonth;
    this.btnStartRun = btnStartRun;
    this.calendarView = calendarView;
    this.recyclerPunchInRecord = recyclerPunchInRecord;
    this.txtPunchedInCount = txtPunchedInCount;
    this.txtRemainedPunchInCount = txtRemainedPunchInCount;
    this.txtSelectedMonth = txtSelectedMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPunchOutRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching, so no container is available to
    // build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPunchOutRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself; the optional
    // addView below attaches it without changing what bind receives.
    View root = inflater.inflate(R.layout.activity_punch_out_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPunchOutRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // The label lets one failure path serve all eight lookups; each null check breaks out with id
    // holding that lookup's id, so only the first missing view is reported.
    missingId: {
      id = R.id.btnNextMonth;
      ImageButton btnNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnNextMonth == null) {
        break missingId;
      }

      id = R.id.btnPreMonth;
      ImageButton btnPreMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnPreMonth == null) {
        break missingId;
      }

      id = R.id.btnStartRun;
      Button btnStartRun = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRun == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.recyclerPunchInRecord;
      RecyclerView recyclerPunchInRecord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPunchInRecord == null) {
        break missingId;
      }

      id = R.id.txtPunchedInCount;
      TextView txtPunchedInCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPunchedInCount == null) {
        break missingId;
      }

      id = R.id.txtRemainedPunchInCount;
      TextView txtRemainedPunchInCount = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainedPunchInCount == null) {
        break missingId;
      }

      id = R.id.txtSelectedMonth;
      TextView txtSelectedMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedMonth == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast needs the bound root to be a
      // LinearLayout.
      return new ActivityPunchOutRecordBinding((LinearLayout) rootView, btnNextMonth, btnPreMonth,
          btnStartRun, calendarView, recyclerPunchInRecord, txtPunchedInCount,
          txtRemainedPunchInCount, txtSelectedMonth);
    }
    // For example, if btnStartRun is absent, id is R.id.btnStartRun here and the message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
