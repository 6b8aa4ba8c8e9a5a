/*
 * Binds the second create-run-group layout, R.layout.activity_create_run_group_second_step, to
 * typed view fields. inflate builds the tree and hands its root to bind. bind resolves each
 * required id in a fixed order and stops at the first absent one with a NullPointerException that
 * names it. Otherwise bind builds the binding through the private constructor. The root is stored
 * twice: once as rootView, returned by getRoot, and once as the public main field.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.FlowLayout;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeCheckBox;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

/**
 * Instances are created only in bind; the constructor is private and performs no checks of its
 * own.
 */
public final class ActivityCreateRunGroupSecondStepBinding implements ViewBinding {
  /**
   * Holds the same object as main; kept private so getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeCheckBox checkbox;

  @NonNull
  public final ShapeConstraintLayout conOtherSet;

  @NonNull
  public final ShapeConstraintLayout conRunLeaderInfo;

  @NonNull
  public final ShapeEditText etRunLeaderName;

  @NonNull
  public final ShapeEditText etRunLeaderTel;

  /**
   * Typed as the app's own FlowLayout, so bind succeeds only if the view under R.id.flow is that
   * class or a subclass of it.
   */
  @NonNull
  public final FlowLayout flow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ShapeLinearLayout linRunCheck;

  @NonNull
  public final ShapeLinearLayout linSetInfo;

  @NonNull
  public final LinearLayout linTab;

  /**
   * Refers to the layout root itself rather than a child found by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout relOtherSetTitle;

  @NonNull
  public final RelativeLayout relRunLeaderTitle;

  @NonNull
  public final TextView tvRunCheck;

  @NonNull
  public final TextView tvRunLeaderName;

  @NonNull
  public final TextView tvRunLeaderTel;

  @NonNull
  public final TextView tvSetInfo;

  @NonNull
  public final TextView tvSetTitle;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final ShapeTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private ActivityCreateRunGroupSecondStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeCheckBox checkbox, @NonNull ShapeConstraintLayout conOtherSet,
      @NonNull ShapeConstraintLayout conRunLeaderInfo, @NonNull ShapeEditText etRunLeaderName,
      @NonNull ShapeEditText etRunLeaderTel, @NonNull FlowLayout flow, @NonNull ImageView ivBack,
      @NonNull ImageView ivTitle, @NonNull ShapeLinearLayout linRunCheck,
      @NonNull ShapeLinearLayout linSetInfo, @NonNull LinearLayout linTab,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout relOtherSetTitle,
      @NonNull RelativeLayout relRunLeaderTitle, @NonNull TextView tvRunCheck,
      @NonNull TextView tvRunLeaderName, @NonNull TextView tvRunLeaderTel,
      @NonNull TextView tvSetInfo, @NonNull TextView tvSetTitle, @NonNull TextView tvSetting,
      @NonNull ShapeTextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.conOtherSet = conOtherSet;
    this.conRunLeaderInfo = conRunLeaderInfo;
    this.etRunLeaderName = etRunLeaderName;
    this.etRunLeaderTel = etRunLeaderTel;
    this.flow = flow;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.linRunCheck = linRunCheck;
    this.linSetInfo = linSetInfo;
    this.linTab = linTab;
    this.main = main;
    this.relOtherSetTitle = relOtherSetTitle;
    this.relRunLeaderTitle = relRunLeaderTitle;
    this.tvRunCheck = tvRunCheck;
    this.tvRunLeaderName = tvRunLeaderName;
    this.tvRunLeaderTel = tvRunLeaderTel;
    this.tvSetInfo = tvSetInfo;
    this.tvSetTitle = tvSetTitle;
    this.tvSetting = tvSetting;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateRunGroupSecondStepBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no container LayoutParams, so its XML layout_
    // sizing is not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateRunGroupSecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. With
    // attachToRoot false, inflate returns the layout root rather than the parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.activity_create_run_group_second_step, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateRunGroupSecondStepBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies exactly the id that returned
    // null.
    int id;
    // The first null lookup ends the block. If checkbox and tvSubmit were both absent, only
    // checkbox would be named in the exception.
    missingId: {
      id = R.id.checkbox;
      ShapeCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.conOtherSet;
      ShapeConstraintLayout conOtherSet = ViewBindings.findChildViewById(rootView, id);
      if (conOtherSet == null) {
        break missingId;
      }

      id = R.id.conRunLeaderInfo;
      ShapeConstraintLayout conRunLeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (conRunLeaderInfo == null) {
        break missingId;
      }

      id = R.id.etRunLeaderName;
      ShapeEditText etRunLeaderName = ViewBindings.findChildViewById(rootView, id);
      if (etRunLeaderName == null) {
        break missingId;
      }

      id = R.id.etRunLeaderTel;
      ShapeEditText etRunLeaderTel = ViewBindings.findChildViewById(rootView, id);
      if (etRunLeaderTel == null) {
        break missingId;
      }

      id = R.id.flow;
      // The declared type drives the cast inside findChildViewById, so a view of another class
      // under this id raises ClassCastException instead of the missing-view error.
      FlowLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.linRunCheck;
      ShapeLinearLayout linRunCheck = ViewBindings.findChildViewById(rootView, id);
      if (linRunCheck == null) {
        break missingId;
      }

      id = R.id.linSetInfo;
      ShapeLinearLayout linSetInfo = ViewBindings.findChildViewById(rootView, id);
      if (linSetInfo == null) {
        break missingId;
      }

      id = R.id.linTab;
      LinearLayout linTab = ViewBindings.findChildViewById(rootView, id);
      if (linTab == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it has no id check; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.relOtherSetTitle;
      RelativeLayout relOtherSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (relOtherSetTitle == null) {
        break missingId;
      }

      id = R.id.relRunLeaderTitle;
      RelativeLayout relRunLeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (relRunLeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvRunCheck;
      TextView tvRunCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvRunCheck == null) {
        break missingId;
      }

      id = R.id.tvRunLeaderName;
      TextView tvRunLeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvRunLeaderName == null) {
        break missingId;
      }

      id = R.id.tvRunLeaderTel;
      TextView tvRunLeaderTel = ViewBindings.findChildViewById(rootView, id);
      if (tvRunLeaderTel == null) {
        break missingId;
      }

      id = R.id.tvSetInfo;
      TextView tvSetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSetInfo == null) {
        break missingId;
      }

      id = R.id.tvSetTitle;
      TextView tvSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTitle == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      ShapeTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all lookups returned views, so no constructor argument is null.
      return new ActivityCreateRunGroupSecondStepBinding((ConstraintLayout) rootView, checkbox,
          conOtherSet, conRunLeaderInfo, etRunLeaderName, etRunLeaderTel, flow, ivBack, ivTitle,
          linRunCheck, linSetInfo, linTab, main, relOtherSetTitle, relRunLeaderTitle, tvRunCheck,
          tvRunLeaderName, tvRunLeaderTel, tvSetInfo, tvSetTitle, tvSetting, tvSubmit, tvTitle);
    }
    // Maps the failing id to its resource name, such as "cn.ixvoro.ixvaren:id/flow", so the
    // message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps a partly bound layout from reaching callers, who
    // would otherwise hit null fields later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
