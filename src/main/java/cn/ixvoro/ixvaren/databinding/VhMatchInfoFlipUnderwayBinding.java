/*
 * Wraps the vh_match_info_flip_underway layout, rooted at a LinearLayout, as one object with a
 * final typed field per required view. The included section is held as a nested
 * OfflineFinishLayoutBinding. inflate creates the view tree and defers to bind. bind looks up each
 * id in a fixed order beneath the root and builds the binding only if every lookup succeeds. A
 * missing view aborts the bind with a NullPointerException naming it, so callers get a fully
 * populated binding or none.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.czp.library.ArcProgress;

public final class VhMatchInfoFlipUnderwayBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartMatch;

  @NonNull
  public final TextView conditionContent;

  @NonNull
  public final LinearLayout conditionLayout;

  @NonNull
  public final TextView conditionTitle;

  @NonNull
  public final ImageView imgNextMatch;

  @NonNull
  public final ImageView imgPreviousMatch;

  /**
   * Not a plain view: the included sub-layout is wrapped in its own binding type, so its children
   * are reached through this field's own fields.
   */
  @NonNull
  public final OfflineFinishLayoutBinding inclueView;

  @NonNull
  public final LinearLayout mubiaoLayout;

  /**
   * bind assigns the view found under this id to an ArcProgress variable, so a view of another
   * class there makes bind fail with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ArcProgress progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout targetLayout;

  @NonNull
  public final RecyclerView tuanduiRecyclerView;

  @NonNull
  public final TextView txtPercentage;

  @NonNull
  public final TextView txtReviewPath;

  @NonNull
  public final TextView txtSurplus;

  @NonNull
  public final TextView txtTarget;

  @NonNull
  public final TextView txtTargetInfo;

  @NonNull
  public final TextView txtYiPao;

  @NonNull
  public final LinearLayout xianShangLayout;

  @NonNull
  public final LinearLayout yiPaoLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private VhMatchInfoFlipUnderwayBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartMatch, @NonNull TextView conditionContent,
      @NonNull LinearLayout conditionLayout, @NonNull TextView conditionTitle,
      @NonNull ImageView imgNextMatch, @NonNull ImageView imgPreviousMatch,
      @NonNull OfflineFinishLayoutBinding inclueView, @NonNull LinearLayout mubiaoLayout,
      @NonNull ArcProgress progressBar, @NonNull LinearLayout progressLayout,
      @NonNull LinearLayout targetLayout, @NonNull RecyclerView tuanduiRecyclerView,
      @NonNull TextView txtPercentage, @NonNull TextView txtReviewPath, @NonNull TextView txtSurplus,
      @NonNull TextView txtTarget, @NonNull TextView txtTargetInfo, @NonNull TextView txtYiPao,
      @NonNull LinearLayout xianShangLayout, @NonNull LinearLayout yiPaoLayout) {
    this.rootView = rootView;
    this.btnStartMatch = btnStartMatch;
    this.conditionContent = conditionContent;
    this.conditionLayout = conditionLayout;
    this.conditionTitle = conditionTitle;
    this.imgNextMatch = imgNextMatch;
    this.imgPreviousMatch = imgPreviousMatch;
    this.inclueView = inclueView;
    this.mubiaoLayout = mubiaoLayout;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.targetLayout = targetLayout;
    this.tuanduiRecyclerView = tuanduiRecyclerView;
    this.txtPercentage = txtPercentage;
    this.txtReviewPath = txtReviewPath;
    this.txtSurplus = txtSurplus;
    this.txtTarget = txtTarget;
    this.txtTargetInfo = txtTargetInfo;
    this.txtYiPao = txtYiPao;
    this.xianShangLayout = xianShangLayout;
    this.yiPaoLayout = yiPaoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMatchInfoFlipUnderwayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no parent-derived layout params and is left unattached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhMatchInfoFlipUnderwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind needs. parent only
    // shapes the layout params here, and attachment happens in the next step; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.vh_match_info_flip_underway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMatchInfoFlipUnderwayBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the first missing one.
    int id;
    // Every success path returns from inside this block, so control reaches the code after it only
    // through a break, meaning a lookup came back null.
    missingId: {
      id = R.id.btnStartMatch;
      // findChildViewById searches the views beneath rootView and returns the first match.
      Button btnStartMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnStartMatch == null) {
        break missingId;
      }

      id = R.id.conditionContent;
      TextView conditionContent = ViewBindings.findChildViewById(rootView, id);
      if (conditionContent == null) {
        break missingId;
      }

      id = R.id.conditionLayout;
      LinearLayout conditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionLayout == null) {
        break missingId;
      }

      id = R.id.conditionTitle;
      TextView conditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (conditionTitle == null) {
        break missingId;
      }

      id = R.id.imgNextMatch;
      ImageView imgNextMatch = ViewBindings.findChildViewById(rootView, id);
      if (imgNextMatch == null) {
        break missingId;
      }

      id = R.id.imgPreviousMatch;
      ImageView imgPreviousMatch = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviousMatch == null) {
        break missingId;
      }

      id = R.id.inclueView;
      // Looked up as a plain View because it roots an included layout. It is handed to
      // OfflineFinishLayoutBinding.bind, and any exception that call throws leaves this method
      // before the later lookups run.
      View inclueView = ViewBindings.findChildViewById(rootView, id);
      if (inclueView == null) {
        break missingId;
      }
      OfflineFinishLayoutBinding binding_inclueView = OfflineFinishLayoutBinding.bind(inclueView);

      id = R.id.mubiaoLayout;
      LinearLayout mubiaoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mubiaoLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ArcProgress progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.targetLayout;
      LinearLayout targetLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetLayout == null) {
        break missingId;
      }

      id = R.id.tuanduiRecyclerView;
      RecyclerView tuanduiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tuanduiRecyclerView == null) {
        break missingId;
      }

      id = R.id.txtPercentage;
      TextView txtPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentage == null) {
        break missingId;
      }

      id = R.id.txtReviewPath;
      TextView txtReviewPath = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewPath == null) {
        break missingId;
      }

      id = R.id.txtSurplus;
      TextView txtSurplus = ViewBindings.findChildViewById(rootView, id);
      if (txtSurplus == null) {
        break missingId;
      }

      id = R.id.txtTarget;
      TextView txtTarget = ViewBindings.findChildViewById(rootView, id);
      if (txtTarget == null) {
        break missingId;
      }

      id = R.id.txtTargetInfo;
      TextView txtTargetInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtTargetInfo == null) {
        break missingId;
      }

      id = R.id.txtYiPao;
      TextView txtYiPao = ViewBindings.findChildViewById(rootView, id);
      if (txtYiPao == null) {
        break missingId;
      }

      id = R.id.xianShangLayout;
      LinearLayout xianShangLayout = ViewBindings.findChildViewById(rootView, id);
      if (xianShangLayout == null) {
        break missingId;
      }

      id = R.id.yiPaoLayout;
      LinearLayout yiPaoLayout = ViewBindings.findChildViewById(rootView, id);
      if (yiPaoLayout == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so a root that is not a LinearLayout fails
      // here with a ClassCastException. Arguments must follow the constructor's order, where
      // several same-typed parameters sit together and a swap would still compile.
      return new VhMatchInfoFlipUnderwayBinding((LinearLayout) rootView, btnStartMatch,
          conditionContent, conditionLayout, conditionTitle, imgNextMatch, imgPreviousMatch,
          binding_inclueView, mubiaoLayout, progressBar, progressLayout, targetLayout,
          tuanduiRecyclerView, txtPercentage, txtReviewPath, txtSurplus, txtTarget, txtTargetInfo,
          txtYiPao, xianShangLayout, yiPaoLayout);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message. For
    // example, if txtSurplus were absent, id would still hold R.id.txtSurplus and the message
    // would end with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
