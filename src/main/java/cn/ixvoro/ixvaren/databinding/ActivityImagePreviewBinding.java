/*
 * Inflates or wraps the image-preview layout, whose root is a FrameLayout, and holds its seven
 * required child views. Both inflate overloads finish in bind. bind finds each child by id in a
 * fixed order and constructs the binding only once all seven are present. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.widget.view.PhotoViewPager;

/**
 * ViewBinding for {@code R.layout.activity_image_preview}
 */
public final class ActivityImagePreviewBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as FrameLayout rather than plain View.
   */
  @NonNull
  private final FrameLayout rootView;
  
  @NonNull public final TextView gameName;

  @NonNull public final ImageView imageDianZan;

  @NonNull public final ImageView imageShouCang;

  @NonNull public final ImageView ivBack;

  @NonNull public final LinearLayout selectLayout;

  @NonNull public final PhotoViewPager vpImagePreviewPager;

  @NonNull public final TextView xiaZaiBt;

  /**
   * Only bind calls this, and only after confirming that every argument is non-null.
   */
  private ActivityImagePreviewBinding(@NonNull FrameLayout rootView, @NonNull TextView gameName,
      @NonNull ImageView imageDianZan, @NonNull ImageView imageShouCang, @NonNull ImageView ivBack,
      @NonNull LinearLayout selectLayout, @NonNull PhotoViewPager vpImagePreviewPager,
      @NonNull TextView xiaZaiBt) {
    this.rootView = rootView;
    this.gameName = gameName;
    this.imageDianZan = imageDianZan;
    this.imageShouCang = imageShouCang;
    this.ivBack = ivBack;
    this.selectLayout = selectLayout;
    this.vpImagePreviewPager = vpImagePreviewPager;
    this.xiaZaiBt = xiaZaiBt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so its return value stays the layout root.
   * Attaching afterwards with addView lets bind receive that root in both cases. Passing
   * attachToParent true with a null parent fails with NullPointerException at addView.
   */
  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout from this layout; any other root class fails at the cast, which
   * runs after all lookups succeed.
   */
  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.imageDianZan;
      ImageView imageDianZan = ViewBindings.findChildViewById(rootView, id);
      if (imageDianZan == null) {
        break missingId;
      }

      id = R.id.imageShouCang;
      ImageView imageShouCang = ViewBindings.findChildViewById(rootView, id);
      if (imageShouCang == null) {
        break missingId;
      }

      // The id iv_back is stored in the field ivBack, and vp_image_preview_pager below is stored
      // in vpImagePreviewPager.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.vp_image_preview_pager;
      PhotoViewPager vpImagePreviewPager = ViewBindings.findChildViewById(rootView, id);
      if (vpImagePreviewPager == null) {
        break missingId;
      }

      id = R.id.xiaZaiBt;
      TextView xiaZaiBt = ViewBindings.findChildViewById(rootView, id);
      if (xiaZaiBt == null) {
        break missingId;
      }

      return new ActivityImagePreviewBinding((FrameLayout) rootView, gameName, imageDianZan,
          imageShouCang, ivBack, selectLayout, vpImagePreviewPager, xiaZaiBt);
    }
    // id still holds the value set just before the failing lookup, so the message names that view;
    // if imageDianZan is absent, it names imageDianZan even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
