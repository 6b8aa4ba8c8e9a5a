/*
 * Holds typed references to the views of the fragment_new_my layout, so callers reach them as
 * fields instead of looking each one up. Either inflate method builds the layout with a
 * LayoutInflater and passes its root to bind. bind looks up every required view by id under that
 * root and stops at the first one that is absent. Only when all are found does bind call the
 * private constructor, so every public field of a returned object is non-null and stays tied to
 * one view tree. getRoot hands back the ScrollView at the top of that tree, for the caller to show
 * or attach.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.BannerIndicatorView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, so code that works with any binding can reach this layout's root through
 * getRoot.
 */
public final class FragmentNewMyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its ScrollView type means bind only accepts a
   * root of that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final CircleImageView avatarView;

  /**
   * Typed as the app's own BannerIndicatorView, so the view under this id in the layout must be
   * that class or a subclass of it.
   */
  @NonNull
  public final BannerIndicatorView bannerIndicator;

  @NonNull
  public final ShapeLinearLayout bindingDevicesLayout;

  @NonNull
  public final ImageView btnEditProfile;

  @NonNull
  public final ViewPager2 btnPager;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  /**
   * Declared as a plain View, so a view of any class under this id passes the lookup in bind.
   */
  @NonNull
  public final View dividerTeamSignup;

  @NonNull
  public final ImageView emailBt;

  @NonNull
  public final EditText etGameId;

  @NonNull
  public final TextView fcText;

  @NonNull
  public final TextView flText;

  @NonNull
  public final TextView frText;

  @NonNull
  public final TextView idView;

  @NonNull
  public final LinearLayout keFuLayout;

  @NonNull
  public final LinearLayout linFans;

  @NonNull
  public final LinearLayout linFollow;

  @NonNull
  public final LinearLayout linFriend;

  @NonNull
  public final LinearLayout linFriendParent;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearTeamSignup;

  @NonNull
  public final LinearLayout matchManageLayout;

  @NonNull
  public final LinearLayout moreDevicesLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView nmText;

  @NonNull
  public final ShapeLinearLayout noBindingDevices;

  @NonNull
  public final TextView noTianJia;

  @NonNull
  public final TextView numberLabel;

  @NonNull
  public final TextView paiAmountText;

  @NonNull
  public final LinearLayout paiBiLayout;

  @NonNull
  public final EditText paoZheShuoEt;

  @NonNull
  public final CardView qianBaoLayout;

  @NonNull
  public final LinearLayout recommendLayout;

  @NonNull
  public final CardView saiShiLayout;

  @NonNull
  public final TextView scText;

  @NonNull
  public final LinearLayout sheZhiLayout;

  @NonNull
  public final TextView slText;

  @NonNull
  public final TextView srText;

  @NonNull
  public final TextView tvBtn5;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvFriendNum;

  @NonNull
  public final ShapeTextView tvMsgCount;

  @NonNull
  public final LinearLayout twoLayout;

  @NonNull
  public final LinearLayout txLayout;

  /**
   * Private, so bind is the only way to build one. It takes the references in the same order as
   * the fields and does no checks of its own; it relies on bind having already rejected every
   * null.
   */
  private FragmentNewMyBinding(@NonNull ScrollView rootView, @NonNull TextView amountText,
      @NonNull CircleImageView avatarView, @NonNull BannerIndicatorView bannerIndicator,
      @NonNull ShapeLinearLayout bindingDevicesLayout, @NonNull ImageView btnEditProfile,
      @NonNull ViewPager2 btnPager, @NonNull RecyclerView deviceRecyclerView,
      @NonNull View dividerTeamSignup, @NonNull ImageView emailBt, @NonNull EditText etGameId,
      @NonNull TextView fcText, @NonNull TextView flText, @NonNull TextView frText,
      @NonNull TextView idView, @NonNull LinearLayout keFuLayout, @NonNull LinearLayout linFans,
      @NonNull LinearLayout linFollow, @NonNull LinearLayout linFriend,
      @NonNull LinearLayout linFriendParent, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearTeamSignup, @NonNull LinearLayout matchManageLayout,
      @NonNull LinearLayout moreDevicesLayout, @NonNull TextView nameView, @NonNull TextView nmText,
      @NonNull ShapeLinearLayout noBindingDevices, @NonNull TextView noTianJia,
      @NonNull TextView numberLabel, @NonNull TextView paiAmountText,
      @NonNull LinearLayout paiBiLayout, @NonNull EditText paoZheShuoEt,
      @NonNull CardView qianBaoLayout, @NonNull LinearLayout recommendLayout,
      @NonNull CardView saiShiLayout, @NonNull TextView scText, @NonNull LinearLayout sheZhiLayout,
      @NonNull TextView slText, @NonNull TextView srText, @NonNull TextView tvBtn5,
      @NonNull TextView tvFansNum, @NonNull TextView tvFollowNum, @NonNull TextView tvFriendNum,
      @NonNull ShapeTextView tvMsgCount, @NonNull LinearLayout twoLayout,
      @NonNull LinearLayout txLayout) {
    // Every field is final, so once assigned here a binding never points at other views; a freshly
    // inflated layout needs a new binding.
    this.rootView = rootView;
    this.amountText = amountText;
    this.avatarView = avatarView;
    this.bannerIndicator = bannerIndicator;
    this.bindingDevicesLayout = bindingDevicesLayout;
    this.btnEditProfile = btnEditProfile;
    this.btnPager = btnPager;
    this.deviceRecyclerView = deviceRecyclerView;
    this.dividerTeamSignup = dividerTeamSignup;
    this.emailBt = emailBt;
    this.etGameId = etGameId;
    this.fcText = fcText;
    this.flText = flText;
    this.frText = frText;
    this.idView = idView;
    this.keFuLayout = keFuLayout;
    this.linFans = linFans;
    this.linFollow = linFollow;
    this.linFriend = linFriend;
    this.linFriendParent = linFriendParent;
    this.linearLayout = linearLayout;
    this.linearTeamSignup = linearTeamSignup;
    this.matchManageLayout = matchManageLayout;
    this.moreDevicesLayout = moreDevicesLayout;
    this.nameView = nameView;
    this.nmText = nmText;
    this.noBindingDevices = noBindingDevices;
    this.noTianJia = noTianJia;
    this.numberLabel = numberLabel;
    this.paiAmountText = paiAmountText;
    this.paiBiLayout = paiBiLayout;
    this.paoZheShuoEt = paoZheShuoEt;
    this.qianBaoLayout = qianBaoLayout;
    this.recommendLayout = recommendLayout;
    this.saiShiLayout = saiShiLayout;
    this.scText = scText;
    this.sheZhiLayout = sheZhiLayout;
    this.slText = slText;
    this.srText = srText;
    this.tvBtn5 = tvBtn5;
    this.tvFansNum = tvFansNum;
    this.tvFollowNum = tvFollowNum;
    this.tvFriendNum = tvFriendNum;
    this.tvMsgCount = tvMsgCount;
    this.twoLayout = twoLayout;
    this.txLayout = txLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same object bind received, typed as ScrollView rather than the View declared by
    // ViewBinding.
    return rootView;
  }

  @NonNull
  public static FragmentNewMyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given. With true, the inflater would return the parent
    // instead of the layout's root, and bind needs the root. The parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_new_my, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. With
    // false, the null allowed by the annotation is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws on any missing view, so a layout without one of the ids fails here rather than
    // at a later field access.
    return bind(root);
  }

  /**
   * Usable on a root inflated elsewhere, such as a view a fragment already holds. It inflates
   * nothing; it only looks up views beneath rootView.
   */
  @NonNull
  public static FragmentNewMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the written order and stop at the first break, so later views are never
    // searched and one call reports only one missing id. Every failed lookup shares the single
    // exit after the block.
    missingId: {
      // id is assigned before each lookup, so if that lookup fails the value is already in place
      // when the break jumps to the error code.
      id = R.id.amountText;
      // findChildViewById returns null when no view under rootView has this id. The result is cast
      // to the declared type on assignment, so a view with this id but of another class throws
      // ClassCastException instead of reaching the null check.
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.avatarView;
      // Needs the view under this id to be a CircleImageView. A plain ImageView there would fail
      // the cast on assignment.
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bannerIndicator;
      BannerIndicatorView bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.bindingDevicesLayout;
      // The layout must use ShapeLinearLayout here. A standard LinearLayout with this id would not
      // match the declared type.
      ShapeLinearLayout bindingDevicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindingDevicesLayout == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      ImageView btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnPager;
      ViewPager2 btnPager = ViewBindings.findChildViewById(rootView, id);
      if (btnPager == null) {
        break missingId;
      }

      id = R.id.deviceRecyclerView;
      RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.dividerTeamSignup;
      // Any view class is accepted here, so this lookup can only fail by the id being absent.
      View dividerTeamSignup = ViewBindings.findChildViewById(rootView, id);
      if (dividerTeamSignup == null) {
        break missingId;
      }

      id = R.id.emailBt;
      ImageView emailBt = ViewBindings.findChildViewById(rootView, id);
      if (emailBt == null) {
        break missingId;
      }

      id = R.id.etGameId;
      EditText etGameId = ViewBindings.findChildViewById(rootView, id);
      if (etGameId == null) {
        break missingId;
      }

      id = R.id.fcText;
      TextView fcText = ViewBindings.findChildViewById(rootView, id);
      if (fcText == null) {
        break missingId;
      }

      id = R.id.flText;
      TextView flText = ViewBindings.findChildViewById(rootView, id);
      if (flText == null) {
        break missingId;
      }

      id = R.id.frText;
      TextView frText = ViewBindings.findChildViewById(rootView, id);
      if (frText == null) {
        break missingId;
      }

      id = R.id.idView;
      TextView idView = ViewBindings.findChildViewById(rootView, id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.keFuLayout;
      LinearLayout keFuLayout = ViewBindings.findChildViewById(rootView, id);
      if (keFuLayout == null) {
        break missingId;
      }

      // Ids written with underscores, such as lin_fans, are bound to camel-case fields. linFans is
      // the field name, while R.id.lin_fans stays the key in the layout.
      id = R.id.lin_fans;
      LinearLayout linFans = ViewBindings.findChildViewById(rootView, id);
      if (linFans == null) {
        break missingId;
      }

      id = R.id.lin_follow;
      LinearLayout linFollow = ViewBindings.findChildViewById(rootView, id);
      if (linFollow == null) {
        break missingId;
      }

      id = R.id.lin_friend;
      LinearLayout linFriend = ViewBindings.findChildViewById(rootView, id);
      if (linFriend == null) {
        break missingId;
      }

      id = R.id.lin_friend_parent;
      LinearLayout linFriendParent = ViewBindings.findChildViewById(rootView, id);
      if (linFriendParent == null) {
        break missingId;
      }

      // Required like every other id: if it is removed from the layout, every bind call throws,
      // whether or not any caller reads the field.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearTeamSignup;
      LinearLayout linearTeamSignup = ViewBindings.findChildViewById(rootView, id);
      if (linearTeamSignup == null) {
        break missingId;
      }

      id = R.id.matchManageLayout;
      LinearLayout matchManageLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchManageLayout == null) {
        break missingId;
      }

      id = R.id.moreDevicesLayout;
      LinearLayout moreDevicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreDevicesLayout == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.nmText;
      TextView nmText = ViewBindings.findChildViewById(rootView, id);
      if (nmText == null) {
        break missingId;
      }

      // Both this view and bindingDevicesLayout must be present at once; bind has no case in which
      // only one of them exists.
      id = R.id.noBindingDevices;
      ShapeLinearLayout noBindingDevices = ViewBindings.findChildViewById(rootView, id);
      if (noBindingDevices == null) {
        break missingId;
      }

      id = R.id.noTianJia;
      TextView noTianJia = ViewBindings.findChildViewById(rootView, id);
      if (noTianJia == null) {
        break missingId;
      }

      id = R.id.numberLabel;
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.paiAmountText;
      TextView paiAmountText = ViewBindings.findChildViewById(rootView, id);
      if (paiAmountText == null) {
        break missingId;
      }

      id = R.id.paiBiLayout;
      LinearLayout paiBiLayout = ViewBindings.findChildViewById(rootView, id);
      if (paiBiLayout == null) {
        break missingId;
      }

      id = R.id.paoZheShuoEt;
      EditText paoZheShuoEt = ViewBindings.findChildViewById(rootView, id);
      if (paoZheShuoEt == null) {
        break missingId;
      }

      id = R.id.qianBaoLayout;
      // Uses the androidx CardView, so the layout's view under this id must be that class or a
      // subclass.
      CardView qianBaoLayout = ViewBindings.findChildViewById(rootView, id);
      if (qianBaoLayout == null) {
        break missingId;
      }

      id = R.id.recommendLayout;
      LinearLayout recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.saiShiLayout;
      CardView saiShiLayout = ViewBindings.findChildViewById(rootView, id);
      if (saiShiLayout == null) {
        break missingId;
      }

      id = R.id.scText;
      TextView scText = ViewBindings.findChildViewById(rootView, id);
      if (scText == null) {
        break missingId;
      }

      id = R.id.sheZhiLayout;
      LinearLayout sheZhiLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheZhiLayout == null) {
        break missingId;
      }

      id = R.id.slText;
      TextView slText = ViewBindings.findChildViewById(rootView, id);
      if (slText == null) {
        break missingId;
      }

      id = R.id.srText;
      TextView srText = ViewBindings.findChildViewById(rootView, id);
      if (srText == null) {
        break missingId;
      }

      id = R.id.tvBtn5;
      TextView tvBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn5 == null) {
        break missingId;
      }

      // Another underscored id: R.id.tv_fans_num fills the field tvFansNum.
      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_friend_num;
      TextView tvFriendNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendNum == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      // Typed as ShapeTextView, unlike the plain TextView fields around it, so the layout must
      // declare that class here.
      ShapeTextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.twoLayout;
      LinearLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLayout == null) {
        break missingId;
      }

      // Last lookup, so a layout missing only this view still runs every earlier search before
      // failing.
      id = R.id.txLayout;
      LinearLayout txLayout = ViewBindings.findChildViewById(rootView, id);
      if (txLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast throws ClassCastException if rootView is
      // not a ScrollView. Arguments follow the constructor's order, and many share the TextView or
      // LinearLayout type, so swapping two of them would still compile but would bind fields to
      // the wrong views.
      return new FragmentNewMyBinding((ScrollView) rootView, amountText, avatarView, bannerIndicator,
          bindingDevicesLayout, btnEditProfile, btnPager, deviceRecyclerView, dividerTeamSignup,
          emailBt, etGameId, fcText, flText, frText, idView, keFuLayout, linFans, linFollow,
          linFriend, linFriendParent, linearLayout, linearTeamSignup, matchManageLayout,
          moreDevicesLayout, nameView, nmText, noBindingDevices, noTianJia, numberLabel,
          paiAmountText, paiBiLayout, paoZheShuoEt, qianBaoLayout, recommendLayout, saiShiLayout,
          scText, sheZhiLayout, slText, srText, tvBtn5, tvFansNum, tvFollowNum, tvFriendNum,
          tvMsgCount, twoLayout, txLayout);
    }
    // getResourceName gives the name in package:type/entry form. If avatarView were the first
    // absent view, the message would end in id/avatarView, which is easier to read than the
    // numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the non-null promise of the fields: bind never
    // returns a binding that holds a null reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
