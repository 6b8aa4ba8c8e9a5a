/*
 * Wraps the vh_offline_match_not_start layout, rooted at a LinearLayout, with a final typed field
 * for each of nine required views: two LinearLayout containers and seven TextViews. inflate
 * produces the view tree and always returns through bind. bind either finds all nine and builds
 * the binding or throws, so callers never see a partly filled object.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class VhOfflineMatchNotStartBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same View that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTotalMileage;

  @NonNull
  public final LinearLayout linearMatchInfo;

  @NonNull
  public final LinearLayout linearMatchTimeInfo;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtGroupName;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtPackageName;

  @NonNull
  public final TextView txtStartTime;

  @NonNull
  public final TextView txtTeamName;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private VhOfflineMatchNotStartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelTotalMileage, @NonNull LinearLayout linearMatchInfo,
      @NonNull LinearLayout linearMatchTimeInfo, @NonNull TextView txtEndTime,
      @NonNull TextView txtGroupName, @NonNull TextView txtNo, @NonNull TextView txtPackageName,
      @NonNull TextView txtStartTime, @NonNull TextView txtTeamName) {
    this.rootView = rootView;
    this.labelTotalMileage = labelTotalMileage;
    this.linearMatchInfo = linearMatchInfo;
    this.linearMatchTimeInfo = linearMatchTimeInfo;
    this.txtEndTime = txtEndTime;
    this.txtGroupName = txtGroupName;
    this.txtNo = txtNo;
    this.txtPackageName = txtPackageName;
    this.txtStartTime = txtStartTime;
    this.txtTeamName = txtTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhOfflineMatchNotStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhOfflineMatchNotStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind to use. parent still shapes its
    // layout params, and a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.vh_offline_match_not_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhOfflineMatchNotStartBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the first missing one.
    int id;
    // Each success path leaves through the return inside this block, so reaching the lines after
    // it means a break fired.
    missingId: {
      id = R.id.labelTotalMileage;
      // The lookup result is assigned to a TextView variable, so a view of another class under
      // this id would fail with a ClassCastException here instead of the missing-view error.
      TextView labelTotalMileage = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalMileage == null) {
        break missingId;
      }

      id = R.id.linearMatchInfo;
      LinearLayout linearMatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearMatchInfo == null) {
        break missingId;
      }

      id = R.id.linearMatchTimeInfo;
      LinearLayout linearMatchTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearMatchTimeInfo == null) {
        break missingId;
      }

      id = R.id.txtEndTime;
      TextView txtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txtGroupName;
      TextView txtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      id = R.id.txtNo;
      TextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txtPackageName;
      TextView txtPackageName = ViewBindings.findChildViewById(rootView, id);
      if (txtPackageName == null) {
        break missingId;
      }

      id = R.id.txtStartTime;
      TextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      id = R.id.txtTeamName;
      TextView txtTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamName == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed, so a missing child is reported
      // before a root of the wrong type.
      return new VhOfflineMatchNotStartBinding((LinearLayout) rootView, labelTotalMileage,
          linearMatchInfo, linearMatchTimeInfo, txtEndTime, txtGroupName, txtNo, txtPackageName,
          txtStartTime, txtTeamName);
    }
    // Example: if txtNo and txtTeamName were both absent, the chain stops at txtNo, which is
    // looked up first, so only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
