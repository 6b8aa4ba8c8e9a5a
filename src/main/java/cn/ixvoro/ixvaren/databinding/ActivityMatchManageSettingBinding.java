/*
 * Binds the match-management setting screen inflated from activity_match_manage_setting to eight
 * typed views under a LinearLayout root. These are three CheckBox toggles, three TextView labels,
 * a RelativeLayout row and a plain View. bind looks them up in order and builds the object only
 * when all eight are found. inflate is a shortcut that inflates and then binds. Any missing view
 * raises an exception naming it, so partial bindings never reach a caller.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ActivityMatchManageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id broadcast_notice. Several ids in this layout use underscores while the
   * fields are camel-cased, so the field name is not the id.
   */
  @NonNull
  public final TextView broadcastNotice;

  @NonNull
  public final CheckBox checkboxBroadcast;

  @NonNull
  public final CheckBox checkboxGroup;

  @NonNull
  public final CheckBox checkboxPackage;

  @NonNull
  public final TextView intoGroup;

  @NonNull
  public final TextView packageGroup;

  /**
   * The id sendNotice is a RelativeLayout in this layout but a ShapeTextView in the detail
   * binding. The two bindings type the same id differently, each matching its own layout.
   */
  @NonNull
  public final RelativeLayout sendNotice;

  /**
   * Typed as plain View, so any view class under the id view satisfies the lookup. Only View
   * methods are available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Nine parameters in the order bind passes them. Three CheckBox and three TextView share types,
   * so a swap would compile unnoticed.
   */
  private ActivityMatchManageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView broadcastNotice, @NonNull CheckBox checkboxBroadcast,
      @NonNull CheckBox checkboxGroup, @NonNull CheckBox checkboxPackage,
      @NonNull TextView intoGroup, @NonNull TextView packageGroup,
      @NonNull RelativeLayout sendNotice, @NonNull View view) {
    this.rootView = rootView;
    this.broadcastNotice = broadcastNotice;
    this.checkboxBroadcast = checkboxBroadcast;
    this.checkboxGroup = checkboxGroup;
    this.checkboxPackage = checkboxPackage;
    this.intoGroup = intoGroup;
    this.packageGroup = packageGroup;
    this.sendNotice = sendNotice;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchManageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root returned by getRoot is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchManageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always the layout's top element. The
    // optional addView below attaches it afterwards.
    View root = inflater.inflate(R.layout.activity_match_manage_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchManageSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.broadcast_notice;
      TextView broadcastNotice = ViewBindings.findChildViewById(rootView, id);
      if (broadcastNotice == null) {
        break missingId;
      }

      id = R.id.checkboxBroadcast;
      CheckBox checkboxBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBroadcast == null) {
        break missingId;
      }

      id = R.id.checkboxGroup;
      CheckBox checkboxGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGroup == null) {
        break missingId;
      }

      id = R.id.checkboxPackage;
      CheckBox checkboxPackage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPackage == null) {
        break missingId;
      }

      id = R.id.into_group;
      TextView intoGroup = ViewBindings.findChildViewById(rootView, id);
      if (intoGroup == null) {
        break missingId;
      }

      id = R.id.package_group;
      TextView packageGroup = ViewBindings.findChildViewById(rootView, id);
      if (packageGroup == null) {
        break missingId;
      }

      id = R.id.sendNotice;
      RelativeLayout sendNotice = ViewBindings.findChildViewById(rootView, id);
      if (sendNotice == null) {
        break missingId;
      }

      // The last of the eight lookups. Reaching the constructor call means every earlier one also
      // succeeded.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast ties this binding to a LinearLayout root. A layout with a different top element
      // throws ClassCastException here.
      return new ActivityMatchManageSettingBinding((LinearLayout) rootView, broadcastNotice,
          checkboxBroadcast, checkboxGroup, checkboxPackage, intoGroup, packageGroup, sendNotice,
          view);
    }
    // For example, if checkboxGroup is absent, id is R.id.checkboxGroup at the break and the
    // message ends with package:id/checkboxGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
