/*
 * Binds the activity_notice_img_preview layout, a LinearLayout root with a TextView, an ImageView
 * and a PhotoViewPager, to typed fields. inflate builds the tree and passes it to bind, which
 * resolves the three views by id and throws on the first one missing.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.widget.view.PhotoViewPager;

public final class ActivityNoticeImgPreviewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView gameName;

  /**
   * Looked up by R.id.iv_back, so an error for this view names iv_back, not ivBack.
   */
  public final ImageView ivBack;

  public final PhotoViewPager vpImagePreviewPager;

  private ActivityNoticeImgPreviewBinding(LinearLayout rootView, TextView gameName, ImageView ivBack,
      PhotoViewPager vpImagePreviewPager) {
    this.rootView = rootView;
    this.gameName = gameName;
    this.ivBack = ivBack;
    this.vpImagePreviewPager = vpImagePreviewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNoticeImgPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false. When attachToParent is true, the root is added to parent
   * afterwards, which requires parent to be non-null.
   */
  public static ActivityNoticeImgPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(cn.ixvoro.ixvaren.R.layout.activity_notice_img_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNoticeImgPreviewBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      // Checked last, so its absence is reported only when gameName and iv_back were both found.
      id = R.id.vp_image_preview_pager;
      PhotoViewPager vpImagePreviewPager = ViewBindings.findChildViewById(rootView, id);
      if (vpImagePreviewPager == null) {
        break missingId;
      }
      return new ActivityNoticeImgPreviewBinding((LinearLayout) rootView, gameName, ivBack,
          vpImagePreviewPager);
    }
    // getResourceName maps id to a package:type/entry string, so the message names the view rather
    // than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
