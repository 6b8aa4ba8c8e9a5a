/*
 * Holds typed references to the views of the fragment_move_challenge layout. The inflate overloads
 * build the view tree from the layout resource and pass its root to bind. bind looks up each
 * required child by resource ID and hands them all to the private constructor. The root must be a
 * SmartRefreshLayout, and that one object is returned by getRoot() and also stored in the
 * refreshLayout field. If any required child is absent, bind throws rather than returning a partly
 * filled binding, so every public field is non-null once an instance exists.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ViewBinding for {@code fragment_move_challenge}.
 */
public final class FragmentMoveChallengeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to SmartRefreshLayout, so a layout
   * with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView downloadImage;

  @NonNull
  public final LinearLayout fileDownloadLayout;

  @NonNull
  public final ImageView fourImageView;

  @NonNull
  public final FrameLayout fragmentParts;

  @NonNull
  public final FrameLayout frameRecycle;

  /**
   * Guideline is a ConstraintLayout helper that positions other views and draws nothing itself. It
   * is still a required child, and bind fails if it is missing.
   */
  @NonNull
  public final Guideline fuzhuLine;

  @NonNull
  public final Guideline fuzhuLine2;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llPhotos;

  @NonNull
  public final ImageView noticeImage;

  /**
   * This binding only stores the reference to the Lottie view; it does not load or start any
   * animation.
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
   * Same object as rootView. bind fills it by casting the root, not by an ID lookup, so changes
   * made through either reference affect one view.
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
  public final TextView saishiTime;

  @NonNull
  public final LinearLayout selectNumberLayout;

  @NonNull
  public final ImageView threeImageView;

  @NonNull
  public final LinearLayout touXiangShow;

  @NonNull
  public final LinearLayout touxiang;

  @NonNull
  public final ImageView twoImageView;

  @NonNull
  public final LinearLayout wonderfulLayout;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded. Each parameter is
   * stored in the field of the same name.
   */
  private FragmentMoveChallengeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView downloadImage, @NonNull LinearLayout fileDownloadLayout,
      @NonNull ImageView fourImageView, @NonNull FrameLayout fragmentParts,
      @NonNull FrameLayout frameRecycle, @NonNull Guideline fuzhuLine,
      @NonNull Guideline fuzhuLine2, @NonNull LinearLayout llIcon, @NonNull LinearLayout llPhoto,
      @NonNull LinearLayout llPhotos, @NonNull ImageView noticeImage,
      @NonNull LottieAnimationView offlineBackground, @NonNull ImageView oneImageView,
      @NonNull LinearLayout pai, @NonNull ImageView pickImage,
      @NonNull LinearLayout receiveNoticeLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView routeImage, @NonNull LinearLayout routeLayout,
      @NonNull TextView saishiName, @NonNull TextView saishiTime,
      @NonNull LinearLayout selectNumberLayout, @NonNull ImageView threeImageView,
      @NonNull LinearLayout touXiangShow, @NonNull LinearLayout touxiang,
      @NonNull ImageView twoImageView, @NonNull LinearLayout wonderfulLayout) {
    this.rootView = rootView;
    this.downloadImage = downloadImage;
    this.fileDownloadLayout = fileDownloadLayout;
    this.fourImageView = fourImageView;
    this.fragmentParts = fragmentParts;
    this.frameRecycle = frameRecycle;
    this.fuzhuLine = fuzhuLine;
    this.fuzhuLine2 = fuzhuLine2;
    this.llIcon = llIcon;
    this.llPhoto = llPhoto;
    this.llPhotos = llPhotos;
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
    this.saishiTime = saishiTime;
    this.selectNumberLayout = selectNumberLayout;
    this.threeImageView = threeImageView;
    this.touXiangShow = touXiangShow;
    this.touxiang = touxiang;
    this.twoImageView = twoImageView;
    this.wonderfulLayout = wonderfulLayout;
  }

  /**
   * Returns the view that was passed to bind, already typed as SmartRefreshLayout so callers need
   * no cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentMoveChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoveChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params
    // matching the parent's type without adding the view. Attachment, when requested, happens on
    // the next lines, which means bind always receives this layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_move_challenge, parent, false);
    // When attaching, addView appends the root as the parent's last child and keeps the layout
    // params produced during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView in a fixed order and builds the binding from them. If
   * a view is missing, the exception reports the first ID in that order that was not found.
   */
  @NonNull
  public static FragmentMoveChallengeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, while full success returns
    // from inside the block. Code after the block therefore runs only on failure.
    missingId: {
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

      id = R.id.fragment_parts;
      FrameLayout fragmentParts = ViewBindings.findChildViewById(rootView, id);
      if (fragmentParts == null) {
        break missingId;
      }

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

      id = R.id.ll_icon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.ll_photo;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.ll_photos;
      LinearLayout llPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llPhotos == null) {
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

      // The root itself is used as refreshLayout instead of being searched for by ID, because
      // findChildViewById skips the view it is given and searches only its descendants.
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

      id = R.id.saishi_name;
      TextView saishiName = ViewBindings.findChildViewById(rootView, id);
      if (saishiName == null) {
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

      id = R.id.wonderfulLayout;
      LinearLayout wonderfulLayout = ViewBindings.findChildViewById(rootView, id);
      if (wonderfulLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is cast here just as it was for
      // refreshLayout, so both arguments are the same object.
      return new FragmentMoveChallengeBinding((SmartRefreshLayout) rootView, downloadImage,
          fileDownloadLayout, fourImageView, fragmentParts, frameRecycle, fuzhuLine, fuzhuLine2,
          llIcon, llPhoto, llPhotos, noticeImage, offlineBackground, oneImageView, pai, pickImage,
          receiveNoticeLayout, refreshLayout, routeImage, routeLayout, saishiName, saishiTime,
          selectNumberLayout, threeImageView, touXiangShow, touxiang, twoImageView,
          wonderfulLayout);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException naming the absent view, rather
    // than as a later null dereference in code that uses the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
