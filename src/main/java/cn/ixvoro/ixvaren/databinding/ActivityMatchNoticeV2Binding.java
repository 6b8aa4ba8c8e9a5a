/*
 * Binds the activity_match_notice_v2 layout, a FrameLayout root that contains seventeen required
 * children: image views, an avatar, a pager with an indicator, linear and shape layouts, text
 * views and a recycler view. Inflation builds the tree and passes it to bind. bind resolves the
 * children by ID one after another in field order. It stops at the first absent child with a
 * NullPointerException that names its resource. When all are found, they are passed with the root
 * to the private constructor and exposed as public fields. No field aliases the root, so the root
 * is reached only through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.BannerIndicatorView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMatchNoticeV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView back;

  /**
   * bannerNumber and btnPager are separate views, each found by its own ID; nothing in this class
   * connects the indicator to the pager.
   */
  @NonNull
  public final BannerIndicatorView bannerNumber;

  @NonNull
  public final ViewPager2 btnPager;

  /**
   * This is a FrameLayout like the root, but it is looked up among the root's descendants, so it
   * is a different view from getRoot().
   */
  @NonNull
  public final FrameLayout containerFrameLayout;

  @NonNull
  public final ImageView ivMatchTitle;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ShapeLinearLayout linBtns;

  @NonNull
  public final ShapeLinearLayout linMore;

  @NonNull
  public final LinearLayout linRoot;

  @NonNull
  public final RecyclerView orderRecyclerView;

  @NonNull
  public final ImageView qunZuImage;

  @NonNull
  public final LinearLayout toolBarLayout;

  /**
   * The field is named tvGroup but its ID is tv_group, so a missing-view message names tv_group.
   */
  @NonNull
  public final ShapeTextView tvGroup;

  @NonNull
  public final ShapeTextView tvReply;

  @NonNull
  public final TextView tvSignDate;

  @NonNull
  public final LinearLayout xiangQing;

  /**
   * Arguments must follow the field order exactly. Several share a type: four ImageView, three
   * LinearLayout, two ShapeLinearLayout and two ShapeTextView. A swapped pair of the same type
   * would still compile but bind the wrong views.
   */
  private ActivityMatchNoticeV2Binding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull ImageView back,
      @NonNull BannerIndicatorView bannerNumber, @NonNull ViewPager2 btnPager,
      @NonNull FrameLayout containerFrameLayout, @NonNull ImageView ivMatchTitle,
      @NonNull ImageView ivMore, @NonNull ShapeLinearLayout linBtns,
      @NonNull ShapeLinearLayout linMore, @NonNull LinearLayout linRoot,
      @NonNull RecyclerView orderRecyclerView, @NonNull ImageView qunZuImage,
      @NonNull LinearLayout toolBarLayout, @NonNull ShapeTextView tvGroup,
      @NonNull ShapeTextView tvReply, @NonNull TextView tvSignDate,
      @NonNull LinearLayout xiangQing) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.back = back;
    this.bannerNumber = bannerNumber;
    this.btnPager = btnPager;
    this.containerFrameLayout = containerFrameLayout;
    this.ivMatchTitle = ivMatchTitle;
    this.ivMore = ivMore;
    this.linBtns = linBtns;
    this.linMore = linMore;
    this.linRoot = linRoot;
    this.orderRecyclerView = orderRecyclerView;
    this.qunZuImage = qunZuImage;
    this.toolBarLayout = toolBarLayout;
    this.tvGroup = tvGroup;
    this.tvReply = tvReply;
    this.tvSignDate = tvSignDate;
    this.xiangQing = xiangQing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchNoticeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchNoticeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent only supplies layout parameters and addView below
    // attaches the tree. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_match_notice_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchNoticeV2Binding bind(@NonNull View rootView) {
    // Every required child must be found; otherwise the ID of the missing one is reported.
    int id;
    // With seventeen lookups, only the first missing one is reported. If linBtns and tvReply are
    // both absent, the break at linBtns leaves id as R.id.linBtns, and tvReply is never checked.
    missingId: {
      id = R.id.avatarView;
      // A CircleImageView is required here; a plain ImageView under this ID would throw
      // ClassCastException at the assignment rather than take the null path.
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bannerNumber;
      BannerIndicatorView bannerNumber = ViewBindings.findChildViewById(rootView, id);
      if (bannerNumber == null) {
        break missingId;
      }

      id = R.id.btnPager;
      ViewPager2 btnPager = ViewBindings.findChildViewById(rootView, id);
      if (btnPager == null) {
        break missingId;
      }

      id = R.id.containerFrameLayout;
      FrameLayout containerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerFrameLayout == null) {
        break missingId;
      }

      id = R.id.ivMatchTitle;
      ImageView ivMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchTitle == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.linBtns;
      ShapeLinearLayout linBtns = ViewBindings.findChildViewById(rootView, id);
      if (linBtns == null) {
        break missingId;
      }

      id = R.id.linMore;
      ShapeLinearLayout linMore = ViewBindings.findChildViewById(rootView, id);
      if (linMore == null) {
        break missingId;
      }

      id = R.id.linRoot;
      LinearLayout linRoot = ViewBindings.findChildViewById(rootView, id);
      if (linRoot == null) {
        break missingId;
      }

      id = R.id.orderRecyclerView;
      RecyclerView orderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderRecyclerView == null) {
        break missingId;
      }

      id = R.id.qunZuImage;
      ImageView qunZuImage = ViewBindings.findChildViewById(rootView, id);
      if (qunZuImage == null) {
        break missingId;
      }

      id = R.id.toolBarLayout;
      LinearLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_group;
      ShapeTextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvReply;
      ShapeTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvSignDate;
      TextView tvSignDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDate == null) {
        break missingId;
      }

      id = R.id.xiangQing;
      LinearLayout xiangQing = ViewBindings.findChildViewById(rootView, id);
      if (xiangQing == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup has succeeded. A root of the
      // wrong type therefore shows up as ClassCastException only when all children exist.
      return new ActivityMatchNoticeV2Binding((FrameLayout) rootView, avatarView, back, bannerNumber,
          btnPager, containerFrameLayout, ivMatchTitle, ivMore, linBtns, linMore, linRoot,
          orderRecyclerView, qunZuImage, toolBarLayout, tvGroup, tvReply, tvSignDate, xiangQing);
    }
    // id holds the lookup that broke out of the block, and its resource name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
