/*
 * Binds the first create-run-group layout, R.layout.activity_create_run_group, to typed view
 * fields so callers reach each view directly instead of looking it up again. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required id in a
 * fixed order and passes the results to the private constructor. One absent id stops binding with
 * an exception, so any binding that is returned has every field non-null. The fields are final and
 * set once, so they keep pointing at the views found when the tree was bound.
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
 * Instances come only from bind, since the constructor is private; both inflate overloads also end
 * in bind.
 */
public final class ActivityCreateRunGroupBinding implements ViewBinding {
  /**
   * Holds the same object as the public main field; getRoot returns it to meet the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView bgSubmitLogo;

  @NonNull
  public final ShapeImageView bgSubmitPoster;

  /**
   * Found by its own id under the root, so it is a different view from main and rootView even
   * though all three are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout conRoot;

  @NonNull
  public final ShapeConstraintLayout conRunGroupInfo;

  @NonNull
  public final ShapeConstraintLayout conRunGroupLabel;

  @NonNull
  public final ShapeEditText etRunGroupDec;

  /**
   * Declared as a plain TextView, unlike the ShapeEditText name and description fields, so only
   * TextView methods are available on it without a cast.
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
   * Refers to the layout root itself, not to a child found by id.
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
   * Stores the references without checking them; bind calls this only after every lookup has
   * returned a view, which is why each parameter can be marked non-null.
   */
  private ActivityCreateRunGroupBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated root, which both inflate overloads produce and which is what a caller
    // places on screen.
    return rootView;
  }

  @NonNull
  public static ActivityCreateRunGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the
    // layout_width and layout_height of the root in the XML are not applied until the root is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateRunGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With a parent, the inflater still builds LayoutParams
    // from it, and inflate returns the layout's own root instead of the parent, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_create_run_group, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateRunGroupBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so when a lookup fails and control breaks out
    // of the block, it names the view that was missing.
    int id;
    // Lookups run in a fixed order and stop at the first null. If both ivBack and tvTitle were
    // absent, only ivBack's id would be reported.
    missingId: {
      id = R.id.bgSubmitLogo;
      // findChildViewById takes its return type from the variable it is assigned to. A view found
      // under this id that is not a ShapeImageView therefore fails here with a ClassCastException,
      // not with the missing-view error.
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

      // The root is not found by a child lookup, so it is cast directly with no id check. A root
      // that is not a ConstraintLayout throws ClassCastException here.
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

      // Reached only when every lookup succeeded; the same root is passed twice, once as rootView
      // and once as main.
      return new ActivityCreateRunGroupBinding((ConstraintLayout) rootView, bgSubmitLogo,
          bgSubmitPoster, conRoot, conRunGroupInfo, conRunGroupLabel, etRunGroupDec,
          etRunGroupLocal, etRunGroupName, ivBack, ivLogoStar, ivPosterStar, ivSubmitLogo,
          ivSubmitPoster, ivTitle, linRunGroupLocal, linTab, main, relInfoTitle, relTitle,
          tvInfoTitle, tvLogo, tvLogoSize, tvNext, tvPoster, tvPosterSize, tvRunGroupDes,
          tvRunGroupLocal, tvRunGroupName, tvTitle);
    }
    // Reached only through a break, when id holds the id that was not found. The resource name has
    // the form package:type/entry, e.g. "cn.ixvoro.ixvaren:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind and inflate from ever returning a partly filled binding; the message is
    // the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
