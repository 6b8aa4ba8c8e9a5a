/*
 * Collects the views of the fragment_offline_game layout, whose root is a SmartRefreshLayout, into
 * one object of typed, non-null public fields. Both inflate overloads lead to bind, which resolves
 * thirty-eight children by id in a fixed order. It throws on the first child that is absent and
 * otherwise passes them, with the root, to the private constructor. The root appears twice in the
 * result, as the private rootView returned by getRoot and as the public refreshLayout field, and
 * both are the same object.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding, so code typed against that interface can treat it like any binding and
 * call getRoot.
 */
public final class FragmentOfflineGameBinding implements ViewBinding {
  /**
   * Same object as refreshLayout; it is kept private and reached through getRoot, whose return
   * type is narrowed to SmartRefreshLayout so callers need no cast.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout competitionRulesLayout;

  @NonNull
  public final ImageView downloadImage;

  @NonNull
  public final LinearLayout fileDownloadLayout;

  @NonNull
  public final ImageView fourImageView;

  @NonNull
  public final FrameLayout frameRecycle;

  /**
   * A ConstraintLayout Guideline, an invisible helper whose position constrained siblings refer
   * to; it is a View, so bind finds it by id like any other child.
   */
  @NonNull
  public final Guideline fuzhuLine;

  @NonNull
  public final Guideline fuzhuLine2;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * one call on this field affects several views together.
   */
  @NonNull
  public final Group groupOnline;

  @NonNull
  public final LinearLayout guanzhu;

  @NonNull
  public final LinearLayout guanzhuShow;

  @NonNull
  public final ImageView liveImage;

  @NonNull
  public final LinearLayout liveLayout;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final LinearLayout llIcon1;

  @NonNull
  public final LinearLayout llPhotos;

  @NonNull
  public final ImageView matchDetailImage;

  @NonNull
  public final LinearLayout matchDetailLayout;

  @NonNull
  public final ImageView noticeImage;

  /**
   * A Lottie animation view; bind looks it up and null-checks it exactly like the plain views.
   */
  @NonNull
  public final LottieAnimationView offlineBackground;

  @NonNull
  public final ImageView oneImageView;

  @NonNull
  public final LinearLayout pai;

  @NonNull
  public final ImageView pickImage;

  @NonNull
  public final LinearLayout receiveNoticeLayout;

  /**
   * Not a child of the root but the root itself, assigned in bind by a cast instead of a lookup.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView routeImage;

  @NonNull
  public final LinearLayout routeLayout;

  @NonNull
  public final TextView saishiName;

  @NonNull
  public final LinearLayout saishiNameLayout;

  @NonNull
  public final TextView saishiTime;

  @NonNull
  public final LinearLayout selectNumberLayout;

  @NonNull
  public final FrameLayout sheQuLayout;

  @NonNull
  public final ImageView threeImageView;

  @NonNull
  public final LinearLayout touXiangShow;

  @NonNull
  public final LinearLayout touxiang;

  @NonNull
  public final ImageView twoImageView;

  @NonNull
  public final TextView txtMatchRules;

  @NonNull
  public final TextView txtShowMore;

  @NonNull
  public final LinearLayout wonderfulLayout;

  @NonNull
  public final ImageView zhiBoIcon;

  /**
   * Private so instances come only from bind, after every argument has been checked; the parameter
   * order here must match the argument order in the return statement of bind, since many
   * parameters share a type and a swap would still compile.
   */
  private FragmentOfflineGameBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout competitionRulesLayout, @NonNull ImageView downloadImage,
      @NonNull LinearLayout fileDownloadLayout, @NonNull ImageView fourImageView,
      @NonNull FrameLayout frameRecycle, @NonNull Guideline fuzhuLine,
      @NonNull Guideline fuzhuLine2, @NonNull Group groupOnline, @NonNull LinearLayout guanzhu,
      @NonNull LinearLayout guanzhuShow, @NonNull ImageView liveImage,
      @NonNull LinearLayout liveLayout, @NonNull LinearLayout llIcon,
      @NonNull LinearLayout llIcon1, @NonNull LinearLayout llPhotos,
      @NonNull ImageView matchDetailImage, @NonNull LinearLayout matchDetailLayout,
      @NonNull ImageView noticeImage, @NonNull LottieAnimationView offlineBackground,
      @NonNull ImageView oneImageView, @NonNull LinearLayout pai, @NonNull ImageView pickImage,
      @NonNull LinearLayout receiveNoticeLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView routeImage, @NonNull LinearLayout routeLayout,
      @NonNull TextView saishiName, @NonNull LinearLayout saishiNameLayout,
      @NonNull TextView saishiTime, @NonNull LinearLayout selectNumberLayout,
      @NonNull FrameLayout sheQuLayout, @NonNull ImageView threeImageView,
      @NonNull LinearLayout touXiangShow, @NonNull LinearLayout touxiang,
      @NonNull ImageView twoImageView, @NonNull TextView txtMatchRules,
      @NonNull TextView txtShowMore, @NonNull LinearLayout wonderfulLayout,
      @NonNull ImageView zhiBoIcon) {
    this.rootView = rootView;
    this.competitionRulesLayout = competitionRulesLayout;
    this.downloadImage = downloadImage;
    this.fileDownloadLayout = fileDownloadLayout;
    this.fourImageView = fourImageView;
    this.frameRecycle = frameRecycle;
    this.fuzhuLine = fuzhuLine;
    this.fuzhuLine2 = fuzhuLine2;
    this.groupOnline = groupOnline;
    this.guanzhu = guanzhu;
    this.guanzhuShow = guanzhuShow;
    this.liveImage = liveImage;
    this.liveLayout = liveLayout;
    this.llIcon = llIcon;
    this.llIcon1 = llIcon1;
    this.llPhotos = llPhotos;
    this.matchDetailImage = matchDetailImage;
    this.matchDetailLayout = matchDetailLayout;
    this.noticeImage = noticeImage;
    this.offlineBackground = offlineBackground;
    this.oneImageView = oneImageView;
    this.pai = pai;
    this.pickImage = pickImage;
    this.receiveNoticeLayout = receiveNoticeLayout;
    this.refreshLayout = refreshLayout;
    this.routeImage = routeImage;
    this.routeLayout = routeLayout;
    this.saishiName = saishiName;
    this.saishiNameLayout = saishiNameLayout;
    this.saishiTime = saishiTime;
    this.selectNumberLayout = selectNumberLayout;
    this.sheQuLayout = sheQuLayout;
    this.threeImageView = threeImageView;
    this.touXiangShow = touXiangShow;
    this.touxiang = touxiang;
    this.twoImageView = twoImageView;
    this.txtMatchRules = txtMatchRules;
    this.txtShowMore = txtShowMore;
    this.wonderfulLayout = wonderfulLayout;
    this.zhiBoIcon = zhiBoIcon;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentOfflineGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the SmartRefreshLayout
    // itself rather than the parent; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_offline_game, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated some other way, as long as it carries all thirty-eight
   * ids; the root must be a SmartRefreshLayout, or the cast at the refreshLayout step throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentOfflineGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so when a check breaks out of this labelled block id
    // still holds the id that failed; for example, if both noticeImage and zhiBoIcon are absent,
    // the walk stops at noticeImage and only that name is reported.
    missingId: {
      id = R.id.competitionRulesLayout;
      // findChildViewById walks the children of rootView and their subtrees but does not test
      // rootView itself, and returns null when nothing carries the id.
      LinearLayout competitionRulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (competitionRulesLayout == null) {
        break missingId;
      }

      id = R.id.downloadImage;
      ImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.fileDownloadLayout;
      LinearLayout fileDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloadLayout == null) {
        break missingId;
      }

      id = R.id.fourImageView;
      ImageView fourImageView = ViewBindings.findChildViewById(rootView, id);
      if (fourImageView == null) {
        break missingId;
      }

      // The id is spelled frame_recycle while the field is frameRecycle; the error message uses
      // the id spelling, so search the layout for frame_recycle, not for the field name.
      id = R.id.frame_recycle;
      FrameLayout frameRecycle = ViewBindings.findChildViewById(rootView, id);
      if (frameRecycle == null) {
        break missingId;
      }

      id = R.id.fuzhu_line;
      Guideline fuzhuLine = ViewBindings.findChildViewById(rootView, id);
      if (fuzhuLine == null) {
        break missingId;
      }

      id = R.id.fuzhu_line2;
      Guideline fuzhuLine2 = ViewBindings.findChildViewById(rootView, id);
      if (fuzhuLine2 == null) {
        break missingId;
      }

      id = R.id.groupOnline;
      Group groupOnline = ViewBindings.findChildViewById(rootView, id);
      if (groupOnline == null) {
        break missingId;
      }

      id = R.id.guanzhu;
      LinearLayout guanzhu = ViewBindings.findChildViewById(rootView, id);
      if (guanzhu == null) {
        break missingId;
      }

      id = R.id.guanzhuShow;
      LinearLayout guanzhuShow = ViewBindings.findChildViewById(rootView, id);
      if (guanzhuShow == null) {
        break missingId;
      }

      id = R.id.liveImage;
      ImageView liveImage = ViewBindings.findChildViewById(rootView, id);
      if (liveImage == null) {
        break missingId;
      }

      id = R.id.liveLayout;
      LinearLayout liveLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLayout == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.ll_icon1;
      LinearLayout llIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (llIcon1 == null) {
        break missingId;
      }

      id = R.id.ll_photos;
      LinearLayout llPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llPhotos == null) {
        break missingId;
      }

      id = R.id.matchDetailImage;
      ImageView matchDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (matchDetailImage == null) {
        break missingId;
      }

      id = R.id.matchDetailLayout;
      LinearLayout matchDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchDetailLayout == null) {
        break missingId;
      }

      id = R.id.noticeImage;
      ImageView noticeImage = ViewBindings.findChildViewById(rootView, id);
      if (noticeImage == null) {
        break missingId;
      }

      id = R.id.offline_background;
      LottieAnimationView offlineBackground = ViewBindings.findChildViewById(rootView, id);
      if (offlineBackground == null) {
        break missingId;
      }

      id = R.id.oneImageView;
      ImageView oneImageView = ViewBindings.findChildViewById(rootView, id);
      if (oneImageView == null) {
        break missingId;
      }

      id = R.id.pai;
      LinearLayout pai = ViewBindings.findChildViewById(rootView, id);
      if (pai == null) {
        break missingId;
      }

      id = R.id.pickImage;
      ImageView pickImage = ViewBindings.findChildViewById(rootView, id);
      if (pickImage == null) {
        break missingId;
      }

      id = R.id.receiveNoticeLayout;
      LinearLayout receiveNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveNoticeLayout == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById never matches
      // rootView; since this cast sits between lookups, a root of another type throws
      // ClassCastException here, after receiveNoticeLayout and before routeImage is checked,
      // instead of the missing-view exception.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.routeImage;
      ImageView routeImage = ViewBindings.findChildViewById(rootView, id);
      if (routeImage == null) {
        break missingId;
      }

      id = R.id.routeLayout;
      LinearLayout routeLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeLayout == null) {
        break missingId;
      }

      // Ids here mix spellings: saishi_name and saishi_time use underscores while saishiNameLayout
      // uses camel case, yet all three fields come out camel case, so match an error message
      // against the id spelling.
      id = R.id.saishi_name;
      TextView saishiName = ViewBindings.findChildViewById(rootView, id);
      if (saishiName == null) {
        break missingId;
      }

      id = R.id.saishiNameLayout;
      LinearLayout saishiNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (saishiNameLayout == null) {
        break missingId;
      }

      id = R.id.saishi_time;
      TextView saishiTime = ViewBindings.findChildViewById(rootView, id);
      if (saishiTime == null) {
        break missingId;
      }

      id = R.id.selectNumberLayout;
      LinearLayout selectNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectNumberLayout == null) {
        break missingId;
      }

      id = R.id.sheQuLayout;
      FrameLayout sheQuLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheQuLayout == null) {
        break missingId;
      }

      id = R.id.threeImageView;
      ImageView threeImageView = ViewBindings.findChildViewById(rootView, id);
      if (threeImageView == null) {
        break missingId;
      }

      id = R.id.touXiangShow;
      LinearLayout touXiangShow = ViewBindings.findChildViewById(rootView, id);
      if (touXiangShow == null) {
        break missingId;
      }

      id = R.id.touxiang;
      LinearLayout touxiang = ViewBindings.findChildViewById(rootView, id);
      if (touxiang == null) {
        break missingId;
      }

      id = R.id.twoImageView;
      ImageView twoImageView = ViewBindings.findChildViewById(rootView, id);
      if (twoImageView == null) {
        break missingId;
      }

      id = R.id.txtMatchRules;
      TextView txtMatchRules = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchRules == null) {
        break missingId;
      }

      id = R.id.txtShowMore;
      TextView txtShowMore = ViewBindings.findChildViewById(rootView, id);
      if (txtShowMore == null) {
        break missingId;
      }

      id = R.id.wonderfulLayout;
      LinearLayout wonderfulLayout = ViewBindings.findChildViewById(rootView, id);
      if (wonderfulLayout == null) {
        break missingId;
      }

      id = R.id.zhiBoIcon;
      ImageView zhiBoIcon = ViewBindings.findChildViewById(rootView, id);
      if (zhiBoIcon == null) {
        break missingId;
      }

      // Reached only when all thirty-eight lookups succeeded; rootView is cast again for the first
      // argument, while refreshLayout, the same object, fills its own parameter.
      return new FragmentOfflineGameBinding((SmartRefreshLayout) rootView, competitionRulesLayout,
          downloadImage, fileDownloadLayout, fourImageView, frameRecycle, fuzhuLine, fuzhuLine2,
          groupOnline, guanzhu, guanzhuShow, liveImage, liveLayout, llIcon, llIcon1, llPhotos,
          matchDetailImage, matchDetailLayout, noticeImage, offlineBackground, oneImageView, pai,
          pickImage, receiveNoticeLayout, refreshLayout, routeImage, routeLayout, saishiName,
          saishiNameLayout, saishiTime, selectNumberLayout, sheQuLayout, threeImageView,
          touXiangShow, touxiang, twoImageView, txtMatchRules, txtShowMore, wonderfulLayout,
          zhiBoIcon);
    }
    // getResourceName gives the package-qualified name, such as one ending in id/fuzhu_line2 when
    // that step failed, so the message names the absent view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never holds a binding with some fields
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
