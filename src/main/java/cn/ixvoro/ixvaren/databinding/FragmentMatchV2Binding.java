/*
 * Exposes the views of the fragment_match_v2 layout as typed, final fields. inflate creates the
 * view tree from that resource, and bind resolves each required child by id and passes them to the
 * private constructor. getRoot returns the top-level ConstraintLayout. Both inflate overloads end
 * in bind, so a caller gets either every field filled or a NullPointerException naming the first
 * missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.BannerIndicatorView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Instances come only from bind. The private constructor stores views that bind has already
 * confirmed are non-null.
 */
public final class FragmentMatchV2Binding implements ViewBinding {
  /**
   * There is no public field for the root; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final BannerIndicatorView bannerNumber;

  @NonNull
  public final ImageView ivAiVideoClose;

  @NonNull
  public final ImageView ivLottery;

  @NonNull
  public final LinearLayout linBanner;

  @NonNull
  public final LinearLayout linMatchOffline;

  @NonNull
  public final LinearLayout linMatchOnline;

  @NonNull
  public final LinearLayout linNewInfo;

  @NonNull
  public final ShapeLinearLayout linOfflinMatch;

  @NonNull
  public final RecyclerView newInfoRecyclerView;

  @NonNull
  public final RecyclerView offlineMatchRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Despite the rel prefix, relAiVideo, relLeague and relLive are all ImageView. The only
   * RelativeLayout field is rootAiVideo.
   */
  @NonNull
  public final ImageView relAiVideo;

  @NonNull
  public final ImageView relLeague;

  @NonNull
  public final ImageView relLive;

  @NonNull
  public final RelativeLayout rootAiVideo;

  @NonNull
  public final RecyclerView saiShiRecyclerView;

  @NonNull
  public final TextView tvMatchCount;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  /**
   * Arguments are positional, and several share the types ImageView, LinearLayout, RecyclerView or
   * TextView. Reordering them here without also reordering bind's call would compile but wire the
   * wrong views, for example tvMonth into tvYear.
   */
  private FragmentMatchV2Binding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull BannerIndicatorView bannerNumber, @NonNull ImageView ivAiVideoClose,
      @NonNull ImageView ivLottery, @NonNull LinearLayout linBanner,
      @NonNull LinearLayout linMatchOffline, @NonNull LinearLayout linMatchOnline,
      @NonNull LinearLayout linNewInfo, @NonNull ShapeLinearLayout linOfflinMatch,
      @NonNull RecyclerView newInfoRecyclerView, @NonNull RecyclerView offlineMatchRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView relAiVideo,
      @NonNull ImageView relLeague, @NonNull ImageView relLive, @NonNull RelativeLayout rootAiVideo,
      @NonNull RecyclerView saiShiRecyclerView, @NonNull TextView tvMatchCount,
      @NonNull TextView tvMonth, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerNumber = bannerNumber;
    this.ivAiVideoClose = ivAiVideoClose;
    this.ivLottery = ivLottery;
    this.linBanner = linBanner;
    this.linMatchOffline = linMatchOffline;
    this.linMatchOnline = linMatchOnline;
    this.linNewInfo = linNewInfo;
    this.linOfflinMatch = linOfflinMatch;
    this.newInfoRecyclerView = newInfoRecyclerView;
    this.offlineMatchRecyclerView = offlineMatchRecyclerView;
    this.refreshLayout = refreshLayout;
    this.relAiVideo = relAiVideo;
    this.relLeague = relLeague;
    this.relLive = relLive;
    this.rootAiVideo = rootAiVideo;
    this.saiShiRecyclerView = saiShiRecyclerView;
    this.tvMatchCount = tvMatchCount;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes are not resolved against a container, and the
   * view stays detached.
   */
  @NonNull
  public static FragmentMatchV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the binding's root equal to the inflated
    // ConstraintLayout rather than the parent, while a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_match_v2, parent, false);
    // attachToParent set to true with a null parent makes parent.addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast happens only in the constructor call, after
   * every lookup has succeeded, so a missing child is always reported before a wrong root type.
   */
  @NonNull
  public static FragmentMatchV2Binding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id at the lookup that failed. The block itself always ends in a return, so
    // only a break reaches the error path below.
    missingId: {
      id = R.id.banner;
      // findChildViewById returns null when no descendant carries the id. A view of another class
      // under that id instead fails the implicit cast here with ClassCastException.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerNumber;
      BannerIndicatorView bannerNumber = ViewBindings.findChildViewById(rootView, id);
      if (bannerNumber == null) {
        break missingId;
      }

      id = R.id.ivAiVideoClose;
      ImageView ivAiVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAiVideoClose == null) {
        break missingId;
      }

      id = R.id.ivLottery;
      ImageView ivLottery = ViewBindings.findChildViewById(rootView, id);
      if (ivLottery == null) {
        break missingId;
      }

      id = R.id.linBanner;
      LinearLayout linBanner = ViewBindings.findChildViewById(rootView, id);
      if (linBanner == null) {
        break missingId;
      }

      id = R.id.linMatchOffline;
      LinearLayout linMatchOffline = ViewBindings.findChildViewById(rootView, id);
      if (linMatchOffline == null) {
        break missingId;
      }

      id = R.id.linMatchOnline;
      LinearLayout linMatchOnline = ViewBindings.findChildViewById(rootView, id);
      if (linMatchOnline == null) {
        break missingId;
      }

      id = R.id.linNewInfo;
      LinearLayout linNewInfo = ViewBindings.findChildViewById(rootView, id);
      if (linNewInfo == null) {
        break missingId;
      }

      id = R.id.linOfflinMatch;
      ShapeLinearLayout linOfflinMatch = ViewBindings.findChildViewById(rootView, id);
      if (linOfflinMatch == null) {
        break missingId;
      }

      id = R.id.newInfoRecyclerView;
      RecyclerView newInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.offlineMatchRecyclerView;
      RecyclerView offlineMatchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offlineMatchRecyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relAiVideo;
      ImageView relAiVideo = ViewBindings.findChildViewById(rootView, id);
      if (relAiVideo == null) {
        break missingId;
      }

      id = R.id.relLeague;
      ImageView relLeague = ViewBindings.findChildViewById(rootView, id);
      if (relLeague == null) {
        break missingId;
      }

      id = R.id.relLive;
      ImageView relLive = ViewBindings.findChildViewById(rootView, id);
      if (relLive == null) {
        break missingId;
      }

      id = R.id.rootAiVideo;
      RelativeLayout rootAiVideo = ViewBindings.findChildViewById(rootView, id);
      if (rootAiVideo == null) {
        break missingId;
      }

      id = R.id.saiShiRecyclerView;
      RecyclerView saiShiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (saiShiRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvMatchCount;
      TextView tvMatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCount == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      return new FragmentMatchV2Binding((ConstraintLayout) rootView, banner, bannerNumber,
          ivAiVideoClose, ivLottery, linBanner, linMatchOffline, linMatchOnline, linNewInfo,
          linOfflinMatch, newInfoRecyclerView, offlineMatchRecyclerView, refreshLayout, relAiVideo,
          relLeague, relLive, rootAiVideo, saiShiRecyclerView, tvMatchCount, tvMonth, tvYear);
    }
    // The id is converted to its resource name, so the message names, for example, the tvYear
    // entry when that view is absent rather than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This is unchecked, so callers need no try block. A layout that lacks a required view fails
    // here, at bind time, instead of at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
