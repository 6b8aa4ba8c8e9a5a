/*
 * Binds the views of the activity_update_run_group_info layout to typed, final fields so callers
 * can reach each view without doing their own lookups. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each required id in turn and builds the object through the private constructor only when
 * every view is found. Otherwise it throws, naming the first id that failed. getRoot then returns
 * the same root view that bind received.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

/**
 * All fields are final and set once by the private constructor, so an instance exists only after
 * bind has found every view.
 */
public final class ActivityUpdateRunGroupInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView bgSubmitLogo;

  @NonNull
  public final ShapeImageView bgSubmitPoster;

  @NonNull
  public final ConstraintLayout conRoot;

  @NonNull
  public final ShapeConstraintLayout conRunGroupInfo;

  @NonNull
  public final ShapeConstraintLayout conRunGroupLabel;

  @NonNull
  public final ShapeEditText etRunGroupDec;

  /**
   * Typed as a plain TextView, unlike the two ShapeEditText fields beside it. If the layout holds
   * another view type under this id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView etRunGroupLocal;

  @NonNull
  public final ShapeEditText etRunGroupName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogoStar;

  @NonNull
  public final ImageView ivPosterStar;

  @NonNull
  public final ImageView ivSubmitLogo;

  @NonNull
  public final ImageView ivSubmitPoster;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ShapeLinearLayout linRunGroupLocal;

  @NonNull
  public final LinearLayout linTab;

  /**
   * Never looked up by id: bind sets it to the root view itself, so it and getRoot refer to the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout relInfoTitle;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvLogoSize;

  @NonNull
  public final ShapeTextView tvNext;

  @NonNull
  public final TextView tvPoster;

  @NonNull
  public final TextView tvPosterSize;

  @NonNull
  public final TextView tvRunGroupDes;

  @NonNull
  public final TextView tvRunGroupLocal;

  @NonNull
  public final TextView tvRunGroupName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance. The argument order must match the call
   * in bind, because many parameters share a type and a swap would compile but bind the wrong
   * view.
   */
  private ActivityUpdateRunGroupInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView bgSubmitLogo, @NonNull ShapeImageView bgSubmitPoster,
      @NonNull ConstraintLayout conRoot, @NonNull ShapeConstraintLayout conRunGroupInfo,
      @NonNull ShapeConstraintLayout conRunGroupLabel, @NonNull ShapeEditText etRunGroupDec,
      @NonNull TextView etRunGroupLocal, @NonNull ShapeEditText etRunGroupName,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogoStar, @NonNull ImageView ivPosterStar,
      @NonNull ImageView ivSubmitLogo, @NonNull ImageView ivSubmitPoster,
      @NonNull ImageView ivTitle, @NonNull ShapeLinearLayout linRunGroupLocal,
      @NonNull LinearLayout linTab, @NonNull ConstraintLayout main,
      @NonNull RelativeLayout relInfoTitle, @NonNull RelativeLayout relTitle,
      @NonNull TextView tvInfoTitle, @NonNull TextView tvLogo, @NonNull TextView tvLogoSize,
      @NonNull ShapeTextView tvNext, @NonNull TextView tvPoster, @NonNull TextView tvPosterSize,
      @NonNull TextView tvRunGroupDes, @NonNull TextView tvRunGroupLocal,
      @NonNull TextView tvRunGroupName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgSubmitLogo = bgSubmitLogo;
    this.bgSubmitPoster = bgSubmitPoster;
    this.conRoot = conRoot;
    this.conRunGroupInfo = conRunGroupInfo;
    this.conRunGroupLabel = conRunGroupLabel;
    this.etRunGroupDec = etRunGroupDec;
    this.etRunGroupLocal = etRunGroupLocal;
    this.etRunGroupName = etRunGroupName;
    this.ivBack = ivBack;
    this.ivLogoStar = ivLogoStar;
    this.ivPosterStar = ivPosterStar;
    this.ivSubmitLogo = ivSubmitLogo;
    this.ivSubmitPoster = ivSubmitPoster;
    this.ivTitle = ivTitle;
    this.linRunGroupLocal = linRunGroupLocal;
    this.linTab = linTab;
    this.main = main;
    this.relInfoTitle = relInfoTitle;
    this.relTitle = relTitle;
    this.tvInfoTitle = tvInfoTitle;
    this.tvLogo = tvLogo;
    this.tvLogoSize = tvLogoSize;
    this.tvNext = tvNext;
    this.tvPoster = tvPoster;
    this.tvPosterSize = tvPosterSize;
    this.tvRunGroupDes = tvRunGroupDes;
    this.tvRunGroupLocal = tvRunGroupLocal;
    this.tvRunGroupName = tvRunGroupName;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same object that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a parent
   * and the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ActivityUpdateRunGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateRunGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout root rather than the
    // parent. The parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_update_run_group_info, parent, false);
    // Attaching happens here instead. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws, the root stays attached to parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source and only finds views and builds the binding. It adds nothing to
   * the view hierarchy.
   */
  @NonNull
  public static ActivityUpdateRunGroupInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, and a null result breaks out of this block, so on
    // exit id holds the first id that was not found. Lookups run in the written order: if
    // bgSubmitLogo is present but bgSubmitPoster is absent, the search stops at the second step
    // and no later view is searched.
    missingId: {
      id = R.id.bgSubmitLogo;
      ShapeImageView bgSubmitLogo = ViewBindings.findChildViewById(rootView, id);
      if (bgSubmitLogo == null) {
        break missingId;
      }

      id = R.id.bgSubmitPoster;
      ShapeImageView bgSubmitPoster = ViewBindings.findChildViewById(rootView, id);
      if (bgSubmitPoster == null) {
        break missingId;
      }

      id = R.id.conRoot;
      ConstraintLayout conRoot = ViewBindings.findChildViewById(rootView, id);
      if (conRoot == null) {
        break missingId;
      }

      id = R.id.conRunGroupInfo;
      ShapeConstraintLayout conRunGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (conRunGroupInfo == null) {
        break missingId;
      }

      id = R.id.conRunGroupLabel;
      ShapeConstraintLayout conRunGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (conRunGroupLabel == null) {
        break missingId;
      }

      id = R.id.etRunGroupDec;
      ShapeEditText etRunGroupDec = ViewBindings.findChildViewById(rootView, id);
      if (etRunGroupDec == null) {
        break missingId;
      }

      id = R.id.etRunGroupLocal;
      TextView etRunGroupLocal = ViewBindings.findChildViewById(rootView, id);
      if (etRunGroupLocal == null) {
        break missingId;
      }

      id = R.id.etRunGroupName;
      ShapeEditText etRunGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etRunGroupName == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLogoStar;
      ImageView ivLogoStar = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoStar == null) {
        break missingId;
      }

      id = R.id.ivPosterStar;
      ImageView ivPosterStar = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterStar == null) {
        break missingId;
      }

      id = R.id.ivSubmitLogo;
      ImageView ivSubmitLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmitLogo == null) {
        break missingId;
      }

      id = R.id.ivSubmitPoster;
      ImageView ivSubmitPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmitPoster == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.linRunGroupLocal;
      ShapeLinearLayout linRunGroupLocal = ViewBindings.findChildViewById(rootView, id);
      if (linRunGroupLocal == null) {
        break missingId;
      }

      id = R.id.linTab;
      LinearLayout linTab = ViewBindings.findChildViewById(rootView, id);
      if (linTab == null) {
        break missingId;
      }

      // The root itself fills main. This cast runs only after the sixteen lookups above succeed,
      // so a root that is not a ConstraintLayout shows up as a missing-id error if an earlier view
      // is absent, and as a ClassCastException here otherwise.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.relInfoTitle;
      RelativeLayout relInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (relInfoTitle == null) {
        break missingId;
      }

      id = R.id.relTitle;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvLogo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tvLogoSize;
      TextView tvLogoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoSize == null) {
        break missingId;
      }

      id = R.id.tvNext;
      ShapeTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPoster;
      TextView tvPoster = ViewBindings.findChildViewById(rootView, id);
      if (tvPoster == null) {
        break missingId;
      }

      id = R.id.tvPosterSize;
      TextView tvPosterSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterSize == null) {
        break missingId;
      }

      id = R.id.tvRunGroupDes;
      TextView tvRunGroupDes = ViewBindings.findChildViewById(rootView, id);
      if (tvRunGroupDes == null) {
        break missingId;
      }

      id = R.id.tvRunGroupLocal;
      TextView tvRunGroupLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvRunGroupLocal == null) {
        break missingId;
      }

      id = R.id.tvRunGroupName;
      TextView tvRunGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvRunGroupName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again for the rootView
      // field and is the same object as main.
      return new ActivityUpdateRunGroupInfoBinding((ConstraintLayout) rootView, bgSubmitLogo,
          bgSubmitPoster, conRoot, conRunGroupInfo, conRunGroupLabel, etRunGroupDec,
          etRunGroupLocal, etRunGroupName, ivBack, ivLogoStar, ivPosterStar, ivSubmitLogo,
          ivSubmitPoster, ivTitle, linRunGroupLocal, linTab, main, relInfoTitle, relTitle,
          tvInfoTitle, tvLogo, tvLogoSize, tvNext, tvPoster, tvPosterSize, tvRunGroupDes,
          tvRunGroupLocal, tvRunGroupName, tvTitle);
    }
    // Reachable only through a break, so id is the failing id. getResourceName turns it into the
    // full resource name, package and type included, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a missing view fails at bind time rather than through a
    // null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
