/*
 * Gives typed access to the views of the activity_album_face_search layout, whose root is a
 * RelativeLayout. Inflation and binding are split: the inflate overloads only create the tree and
 * pass its root to bind, so bind can equally wrap a tree inflated elsewhere. bind looks up each
 * child by id and stops at the first one not found, throwing NullPointerException that names its
 * resource. It builds the binding only when all the views are present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.BannerIndicatorView;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 用法：
 *
 *      ActivityAlbumFaceSearchBinding binding = ActivityAlbumFaceSearchBinding.inflate(getLayoutInflater());
 *      setContentView(binding.getRoot());
 */
public final class ActivityAlbumFaceSearchBinding implements ViewBinding {
  /**
   * getRoot returns this, and main holds the same object, because bind casts the one root view for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerIndicatorView bannerNumber;

  @NonNull
  public final ShapeEditText etGameNo;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final CircleImageView ivFace;

  @NonNull
  public final ImageView ivTranslation;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relSelectPhoto;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvChangeTip;

  @NonNull
  public final ShapeTextView tvSearch;

  /**
   * Stores the references as given; bind passes them only after checking each lookup result for
   * null.
   */
  private ActivityAlbumFaceSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerIndicatorView bannerNumber, @NonNull ShapeEditText etGameNo,
      @NonNull ImageView ivCamera, @NonNull CircleImageView ivFace, @NonNull ImageView ivTranslation,
      @NonNull LinearLayout linBottom, @NonNull RelativeLayout main,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relSelectPhoto,
      @NonNull TitleBar titleBar, @NonNull TextView tvChangeTip, @NonNull ShapeTextView tvSearch) {
    this.rootView = rootView;
    this.bannerNumber = bannerNumber;
    this.etGameNo = etGameNo;
    this.ivCamera = ivCamera;
    this.ivFace = ivFace;
    this.ivTranslation = ivTranslation;
    this.linBottom = linBottom;
    this.main = main;
    this.recyclerView = recyclerView;
    this.relSelectPhoto = relSelectPhoto;
    this.titleBar = titleBar;
    this.tvChangeTip = tvChangeTip;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumFaceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a tree that is not placed in any parent; the caller must place the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumFaceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says, because an attaching inflate
    // returns the parent instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_album_face_search, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumFaceSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups are scoped to rootView's descendants, so the same R.id.tvSearch or R.id.recyclerView
    // used by other layouts cannot match here. The first id that finds nothing is left in id when
    // the block is broken.
    missingId: {
      id = R.id.bannerNumber;
      BannerIndicatorView bannerNumber = ViewBindings.findChildViewById(rootView, id);
      if (bannerNumber == null) {
        break missingId;
      }

      id = R.id.etGameNo;
      ShapeEditText etGameNo = ViewBindings.findChildViewById(rootView, id);
      if (etGameNo == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivFace;
      // The generic lookup casts at this assignment. An element with this id that is not a
      // CircleImageView throws ClassCastException instead of taking the missing-view path.
      CircleImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.ivTranslation;
      ImageView ivTranslation = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslation == null) {
        break missingId;
      }

      id = R.id.linBottom;
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      // main is the root cast to RelativeLayout, not a lookup, so it cannot be the missing view; a
      // root of another class throws ClassCastException here.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relSelectPhoto;
      RelativeLayout relSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (relSelectPhoto == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvChangeTip;
      TextView tvChangeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTip == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      ShapeTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new ActivityAlbumFaceSearchBinding((RelativeLayout) rootView, bannerNumber, etGameNo,
          ivCamera, ivFace, ivTranslation, linBottom, main, recyclerView, relSelectPhoto, titleBar,
          tvChangeTip, tvSearch);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:id/entry for the message, and throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
