/*
 * Connects the help-list layout to one typed field per view, so callers skip repeated id lookups.
 * inflate builds the tree from the layout resource, attaches it only when asked, and always ends
 * in bind. bind looks up nineteen required child ids in a fixed order, then either builds the
 * binding or throws naming the first id it could not find. The instance never changes after
 * construction, and every public field is a view inside the tree that getRoot returns.
 */
package com.ixrelin.matchhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrelin.matchhelper.R;
import com.ixrelin.matchhelper.widget.GPSIntensityView;

public final class ActivityHelpListBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received, cast; every public field below is a descendant found
   * under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCheckMap;

  @NonNull
  public final LinearLayout failRequest;

  @NonNull
  public final GPSIntensityView gpsIntensityView;

  @NonNull
  public final ShapeableImageView imgRescuerHead;

  @NonNull
  public final TextView jingduweidu;

  @NonNull
  public final ShapeLinearLayout linearHelpListBlock;

  @NonNull
  public final ShapeLinearLayout linearStartWork;

  @NonNull
  public final ShapeLinearLayout linearStopWork;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rescuedList;

  @NonNull
  public final RecyclerView rvRescuedList;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final TitleBar tbHelpList;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtWorkDuration;

  @NonNull
  public final TextView upTime;

  private ActivityHelpListBinding(@NonNull LinearLayout rootView, @NonNull Button btCheckMap,
      @NonNull LinearLayout failRequest, @NonNull GPSIntensityView gpsIntensityView,
      @NonNull ShapeableImageView imgRescuerHead, @NonNull TextView jingduweidu,
      @NonNull ShapeLinearLayout linearHelpListBlock, @NonNull ShapeLinearLayout linearStartWork,
      @NonNull ShapeLinearLayout linearStopWork, @NonNull LinearLayout llLocation,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout rescuedList,
      @NonNull RecyclerView rvRescuedList, @NonNull RecyclerView rvTaskList,
      @NonNull TitleBar tbHelpList, @NonNull TextView tvAltitude, @NonNull TextView tvName,
      @NonNull TextView txtAddress, @NonNull TextView txtWorkDuration, @NonNull TextView upTime) {
    this.rootView = rootView;
    this.btCheckMap = btCheckMap;
    this.failRequest = failRequest;
    this.gpsIntensityView = gpsIntensityView;
    this.imgRescuerHead = imgRescuerHead;
    this.jingduweidu = jingduweidu;
    this.linearHelpListBlock = linearHelpListBlock;
    this.linearStartWork = linearStartWork;
    this.linearStopWork = linearStopWork;
    this.llLocation = llLocation;
    this.refreshLayout = refreshLayout;
    this.rescuedList = rescuedList;
    this.rvRescuedList = rvRescuedList;
    this.rvTaskList = rvTaskList;
    this.tbHelpList = tbHelpList;
    this.tvAltitude = tvAltitude;
    this.tvName = tvName;
    this.txtAddress = txtAddress;
    this.txtWorkDuration = txtWorkDuration;
    this.upTime = upTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityHelpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build the root's layout params from parent
    // without attaching it. Attaching is done by hand below. With attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_help_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only the descendants of rootView. Example: if rv_task_list is absent, the first
   * twelve lookups succeed and the thirteenth breaks out with id still R.id.rv_task_list. The
   * message then names that id, and the six ids after it are never checked.
   */
  @NonNull
  public static ActivityHelpListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any missing view leaves the labelled block through break. The success path returns from
    // inside it, so reaching the statements after the block always means a lookup failed.
    missingId: {
      id = R.id.btCheckMap;
      // findChildViewById returns null for an absent id. Its result is cast to the declared
      // variable type, so a view of another class under this id throws ClassCastException instead
      // of reaching the null check.
      Button btCheckMap = ViewBindings.findChildViewById(rootView, id);
      if (btCheckMap == null) {
        break missingId;
      }

      id = R.id.failRequest;
      LinearLayout failRequest = ViewBindings.findChildViewById(rootView, id);
      if (failRequest == null) {
        break missingId;
      }

      id = R.id.gpsIntensityView;
      GPSIntensityView gpsIntensityView = ViewBindings.findChildViewById(rootView, id);
      if (gpsIntensityView == null) {
        break missingId;
      }

      id = R.id.imgRescuerHead;
      ShapeableImageView imgRescuerHead = ViewBindings.findChildViewById(rootView, id);
      if (imgRescuerHead == null) {
        break missingId;
      }

      id = R.id.jingduweidu;
      TextView jingduweidu = ViewBindings.findChildViewById(rootView, id);
      if (jingduweidu == null) {
        break missingId;
      }

      id = R.id.linearHelpListBlock;
      ShapeLinearLayout linearHelpListBlock = ViewBindings.findChildViewById(rootView, id);
      if (linearHelpListBlock == null) {
        break missingId;
      }

      id = R.id.linearStartWork;
      ShapeLinearLayout linearStartWork = ViewBindings.findChildViewById(rootView, id);
      if (linearStartWork == null) {
        break missingId;
      }

      id = R.id.linearStopWork;
      ShapeLinearLayout linearStopWork = ViewBindings.findChildViewById(rootView, id);
      if (linearStopWork == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rescuedList;
      LinearLayout rescuedList = ViewBindings.findChildViewById(rootView, id);
      if (rescuedList == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase. An error message shows the
      // resource name, not the field name.
      id = R.id.rv_rescued_list;
      RecyclerView rvRescuedList = ViewBindings.findChildViewById(rootView, id);
      if (rvRescuedList == null) {
        break missingId;
      }

      id = R.id.rv_task_list;
      RecyclerView rvTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskList == null) {
        break missingId;
      }

      id = R.id.tb_help_list;
      TitleBar tbHelpList = ViewBindings.findChildViewById(rootView, id);
      if (tbHelpList == null) {
        break missingId;
      }

      id = R.id.tv_altitude;
      TextView tvAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvAltitude == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtWorkDuration;
      TextView txtWorkDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkDuration == null) {
        break missingId;
      }

      id = R.id.upTime;
      TextView upTime = ViewBindings.findChildViewById(rootView, id);
      if (upTime == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters exactly. Many arguments share a
      // type, so swapping two TextViews would still compile and bind the wrong views.
      return new ActivityHelpListBinding((LinearLayout) rootView, btCheckMap, failRequest,
          gpsIntensityView, imgRescuerHead, jingduweidu, linearHelpListBlock, linearStartWork,
          linearStopWork, llLocation, refreshLayout, rescuedList, rvRescuedList, rvTaskList,
          tbHelpList, tvAltitude, tvName, txtAddress, txtWorkDuration, upTime);
    }
    // getResourceName turns the last recorded id into its full package:type/entry name for the
    // message. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
