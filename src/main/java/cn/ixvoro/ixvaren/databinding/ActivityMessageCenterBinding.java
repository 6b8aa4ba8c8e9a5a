/*
 * Gives typed access to the activity_message_center layout: a LinearLayout root, three
 * LinearLayout containers, a SmartRefreshLayout, four TextViews and two ShapeTextViews. The
 * inflate overloads create the tree and delegate to bind. bind resolves the ten children one by
 * one in field order and only builds a binding when every one is present. A missing child ends
 * binding with a NullPointerException that names it, so no binding with a null field ever escapes.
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

import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearCompetitionMsg;

  @NonNull
  public final LinearLayout linearMessageCenterBody;

  @NonNull
  public final LinearLayout linearTeamMsg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView txtCompetitionMsg;

  @NonNull
  public final TextView txtCompetitionTime;

  @NonNull
  public final TextView txtLatestTeamMsg;

  @NonNull
  public final TextView txtLatestTeamMsgTime;

  @NonNull
  public final ShapeTextView txtUnreadCompetitionCount;

  @NonNull
  public final ShapeTextView txtUnreadMsgCount;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * argument has been checked for null.
   */
  private ActivityMessageCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearCompetitionMsg, @NonNull LinearLayout linearMessageCenterBody,
      @NonNull LinearLayout linearTeamMsg, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView txtCompetitionMsg, @NonNull TextView txtCompetitionTime,
      @NonNull TextView txtLatestTeamMsg, @NonNull TextView txtLatestTeamMsgTime,
      @NonNull ShapeTextView txtUnreadCompetitionCount,
      @NonNull ShapeTextView txtUnreadMsgCount) {
    this.rootView = rootView;
    this.linearCompetitionMsg = linearCompetitionMsg;
    this.linearMessageCenterBody = linearMessageCenterBody;
    this.linearTeamMsg = linearTeamMsg;
    this.refreshLayout = refreshLayout;
    this.txtCompetitionMsg = txtCompetitionMsg;
    this.txtCompetitionTime = txtCompetitionTime;
    this.txtLatestTeamMsg = txtLatestTeamMsg;
    this.txtLatestTeamMsgTime = txtLatestTeamMsgTime;
    this.txtUnreadCompetitionCount = txtUnreadCompetitionCount;
    this.txtUnreadMsgCount = txtUnreadMsgCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the root comes back without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because adding the view by hand keeps
    // the returned root the inflated LinearLayout. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // findChildViewById searches the views below rootView, not rootView itself, so children nested
    // inside containers such as refreshLayout are still found straight from the root.
    missingId: {
      id = R.id.linearCompetitionMsg;
      LinearLayout linearCompetitionMsg = ViewBindings.findChildViewById(rootView, id);
      if (linearCompetitionMsg == null) {
        break missingId;
      }

      id = R.id.linearMessageCenterBody;
      LinearLayout linearMessageCenterBody = ViewBindings.findChildViewById(rootView, id);
      if (linearMessageCenterBody == null) {
        break missingId;
      }

      id = R.id.linearTeamMsg;
      LinearLayout linearTeamMsg = ViewBindings.findChildViewById(rootView, id);
      if (linearTeamMsg == null) {
        break missingId;
      }

      // Later lookups depend on this one succeeding. If refreshLayout is absent, the error reports
      // refreshLayout, and the text views after it are not checked.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txtCompetitionMsg;
      TextView txtCompetitionMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtCompetitionMsg == null) {
        break missingId;
      }

      id = R.id.txtCompetitionTime;
      TextView txtCompetitionTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCompetitionTime == null) {
        break missingId;
      }

      id = R.id.txtLatestTeamMsg;
      TextView txtLatestTeamMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtLatestTeamMsg == null) {
        break missingId;
      }

      id = R.id.txtLatestTeamMsgTime;
      TextView txtLatestTeamMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLatestTeamMsgTime == null) {
        break missingId;
      }

      // The two ShapeTextView fields are assigned from the same generic lookup. If the view under
      // this id has another type, assigning it to this ShapeTextView variable fails with
      // ClassCastException, not with the missing-view error.
      id = R.id.txtUnreadCompetitionCount;
      ShapeTextView txtUnreadCompetitionCount = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadCompetitionCount == null) {
        break missingId;
      }

      id = R.id.txtUnreadMsgCount;
      ShapeTextView txtUnreadMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadMsgCount == null) {
        break missingId;
      }

      // The argument order must match the constructor parameter order exactly. Several
      // neighbouring parameters share a type, for example the four TextViews, so swapping two
      // would still compile and bind the wrong views.
      return new ActivityMessageCenterBinding((LinearLayout) rootView, linearCompetitionMsg,
          linearMessageCenterBody, linearTeamMsg, refreshLayout, txtCompetitionMsg,
          txtCompetitionTime, txtLatestTeamMsg, txtLatestTeamMsgTime, txtUnreadCompetitionCount,
          txtUnreadMsgCount);
    }
    // For example, if only txtUnreadMsgCount is absent, id equals R.id.txtUnreadMsgCount here, and
    // the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
