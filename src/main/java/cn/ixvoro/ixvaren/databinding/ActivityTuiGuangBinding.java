/*
 * Binds twelve required children of the activity_tui_guang layout, whose root is a RelativeLayout,
 * to final fields. inflate creates the tree and forwards its root to bind. bind fetches the
 * children in alphabetical field order, casts the root and builds the holder, or throws an
 * exception naming the first child not found. Besides platform widgets, the fields hold a
 * RecyclerView, a SmartRefreshLayout, a CircleImageView and the app's BannerIndicatorView.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityTuiGuangBinding implements ViewBinding {
  /**
   * This root is a RelativeLayout, so getRoot's covariant return type and the cast in bind both
   * use that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountCountText;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final BannerIndicatorView bannerNumber;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout frameHeader;

  @NonNull
  public final TextView idView;

  @NonNull
  public final LinearLayout jumpList;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayoutPromotion;

  @NonNull
  public final TextView userNameText;

  private ActivityTuiGuangBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amountCountText, @NonNull CircleImageView avatarView,
      @NonNull BannerIndicatorView bannerNumber, @NonNull ImageButton btnBack,
      @NonNull TextView content, @NonNull TextView countText, @NonNull FrameLayout frameHeader,
      @NonNull TextView idView, @NonNull LinearLayout jumpList, @NonNull RecyclerView listView,
      @NonNull SmartRefreshLayout refreshLayoutPromotion, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.amountCountText = amountCountText;
    this.avatarView = avatarView;
    this.bannerNumber = bannerNumber;
    this.btnBack = btnBack;
    this.content = content;
    this.countText = countText;
    this.frameHeader = frameHeader;
    this.idView = idView;
    this.jumpList = jumpList;
    this.listView = listView;
    this.refreshLayoutPromotion = refreshLayoutPromotion;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuiGuangBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must place getRoot() in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuiGuangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; addView below does the attaching, so parent
    // must be non-null whenever it is true.
    View root = inflater.inflate(R.layout.activity_tui_guang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuiGuangBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so that its resource name can be reported.
    int id;
    missingId: {
      id = R.id.amountCountText;
      // findChildViewById is generic, so its result is cast to TextView on assignment. A view with
      // this ID but an incompatible class throws ClassCastException rather than breaking out, and
      // the same holds for every lookup below.
      TextView amountCountText = ViewBindings.findChildViewById(rootView, id);
      if (amountCountText == null) {
        break missingId;
      }

      id = R.id.avatarView;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bannerNumber;
      BannerIndicatorView bannerNumber = ViewBindings.findChildViewById(rootView, id);
      if (bannerNumber == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.frameHeader;
      FrameLayout frameHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameHeader == null) {
        break missingId;
      }

      id = R.id.idView;
      TextView idView = ViewBindings.findChildViewById(rootView, id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.jumpList;
      LinearLayout jumpList = ViewBindings.findChildViewById(rootView, id);
      if (jumpList == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refreshLayoutPromotion;
      SmartRefreshLayout refreshLayoutPromotion = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutPromotion == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Only reached after all twelve lookups succeed; a root that is not a RelativeLayout fails
      // this cast.
      return new ActivityTuiGuangBinding((RelativeLayout) rootView, amountCountText, avatarView,
          bannerNumber, btnBack, content, countText, frameHeader, idView, jumpList, listView,
          refreshLayoutPromotion, userNameText);
    }
    // Resolves the ID of the failed lookup into its resource name for the message. For example, if
    // the first ten children were found, refreshLayoutPromotion is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
