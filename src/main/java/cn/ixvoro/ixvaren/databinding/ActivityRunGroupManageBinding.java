/*
 * Binds the activity_run_group_manage layout, which has seventeen child views: a ShapeCheckBox, a
 * ShapeLinearLayout, two LinearLayouts, seven plain TextViews, a ShapeTextView and five views
 * typed only as View. inflate builds the tree and delegates to bind, and bind looks the children
 * up one by one in the order the fields are declared. Construction happens only after all
 * seventeen lookups succeed, so every public field is non-null for the life of the instance. A
 * failed lookup ends the search at once, and the exception names that id.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeCheckBox;
import com.hjq.shape.view.ShapeTextView;

/** A view binding for the layout resource {@code activity_run_group_manage}. */
public final class ActivityRunGroupManageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the root must be one even though
   * several children are layouts of their own.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ShapeCheckBox, so the view under R.id.checkbox must be that class or a subclass; a
   * mismatch fails with a ClassCastException in bind.
   */
  @NonNull
  public final ShapeCheckBox checkbox;

  @NonNull
  public final ShapeLinearLayout linRunCheck;

  @NonNull
  public final LinearLayout linRunGroupApplication;

  @NonNull
  public final LinearLayout linTransferLeader;

  @NonNull
  public final TextView tvApplicationState;

  @NonNull
  public final TextView tvMemberManage;

  @NonNull
  public final TextView tvQuitRunGroup;

  /**
   * Stored as ShapeTextView rather than TextView, unlike the other text fields, so its stricter
   * type is checked at the assignment in bind.
   */
  @NonNull
  public final ShapeTextView tvRot;

  @NonNull
  public final TextView tvRunGroupAnnounce;

  @NonNull
  public final TextView tvRunGroupInfo;

  @NonNull
  public final TextView tvRunGroupNotice;

  @NonNull
  public final TextView tvRunGroupSetting;

  /**
   * view1 through view5 are typed only as View, so any widget class under these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityRunGroupManageBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeCheckBox checkbox,
      @NonNull ShapeLinearLayout linRunCheck,
      @NonNull LinearLayout linRunGroupApplication,
      @NonNull LinearLayout linTransferLeader,
      @NonNull TextView tvApplicationState,
      @NonNull TextView tvMemberManage,
      @NonNull TextView tvQuitRunGroup,
      @NonNull ShapeTextView tvRot,
      @NonNull TextView tvRunGroupAnnounce,
      @NonNull TextView tvRunGroupInfo,
      @NonNull TextView tvRunGroupNotice,
      @NonNull TextView tvRunGroupSetting,
      @NonNull View view1,
      @NonNull View view2,
      @NonNull View view3,
      @NonNull View view4,
      @NonNull View view5) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.linRunCheck = linRunCheck;
    this.linRunGroupApplication = linRunGroupApplication;
    this.linTransferLeader = linTransferLeader;
    this.tvApplicationState = tvApplicationState;
    this.tvMemberManage = tvMemberManage;
    this.tvQuitRunGroup = tvQuitRunGroup;
    this.tvRot = tvRot;
    this.tvRunGroupAnnounce = tvRunGroupAnnounce;
    this.tvRunGroupInfo = tvRunGroupInfo;
    this.tvRunGroupNotice = tvRunGroupNotice;
    this.tvRunGroupSetting = tvRunGroupSetting;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRunGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here, since attachToRoot is false; attachment is done by
    // the addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_run_group_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunGroupManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seventeen lookups run inside this block in field order, and the first null breaks out with
    // id naming it; a missing tvRot, for example, leaves id as R.id.tvRot after seven earlier
    // successes, and the nine later ids are not searched.
    missingId: {
      id = R.id.checkbox;
      ShapeCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.linRunCheck;
      ShapeLinearLayout linRunCheck = ViewBindings.findChildViewById(rootView, id);
      if (linRunCheck == null) {
        break missingId;
      }

      id = R.id.linRunGroupApplication;
      LinearLayout linRunGroupApplication = ViewBindings.findChildViewById(rootView, id);
      if (linRunGroupApplication == null) {
        break missingId;
      }

      id = R.id.linTransferLeader;
      LinearLayout linTransferLeader = ViewBindings.findChildViewById(rootView, id);
      if (linTransferLeader == null) {
        break missingId;
      }

      id = R.id.tvApplicationState;
      TextView tvApplicationState = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationState == null) {
        break missingId;
      }

      id = R.id.tvMemberManage;
      TextView tvMemberManage = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberManage == null) {
        break missingId;
      }

      id = R.id.tvQuitRunGroup;
      TextView tvQuitRunGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitRunGroup == null) {
        break missingId;
      }

      id = R.id.tvRot;
      ShapeTextView tvRot = ViewBindings.findChildViewById(rootView, id);
      if (tvRot == null) {
        break missingId;
      }

      id = R.id.tvRunGroupAnnounce;
      TextView tvRunGroupAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvRunGroupAnnounce == null) {
        break missingId;
      }

      id = R.id.tvRunGroupInfo;
      TextView tvRunGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRunGroupInfo == null) {
        break missingId;
      }

      id = R.id.tvRunGroupNotice;
      TextView tvRunGroupNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvRunGroupNotice == null) {
        break missingId;
      }

      id = R.id.tvRunGroupSetting;
      TextView tvRunGroupSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvRunGroupSetting == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Every lookup has passed; the LinearLayout cast of the root is the last check that can
      // still fail.
      return new ActivityRunGroupManageBinding((LinearLayout) rootView, checkbox, linRunCheck,
          linRunGroupApplication, linTransferLeader, tvApplicationState,
          tvMemberManage, tvQuitRunGroup, tvRot, tvRunGroupAnnounce,
          tvRunGroupInfo, tvRunGroupNotice, tvRunGroupSetting, view1, view2,
          view3, view4, view5);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
