/*
 * Holds typed references to the views of layout activity_red_packet_send, all resolved once under
 * a LinearLayout root. Both inflate methods build the view tree from that layout and pass it to
 * bind, and bind can also be called on an existing tree. bind looks up twenty-one child ids in a
 * fixed order and uses the root itself as main. It either returns an instance with every field set
 * or throws a NullPointerException naming the first id it could not find. After construction no
 * field changes, and every field points into the tree that getRoot returns.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.RegexEditText;

/**
 * ViewBinding for {@code activity_red_packet_send.xml} view.
 */
public final class ActivityRedPacketSendBinding implements ViewBinding {
  /**
   * Root of the bound tree and the object getRoot returns; bind stores this same view in main as
   * well.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor, and none is null, because bind
   * builds an instance only after every lookup has succeeded.
   */
  @NonNull
  public final ShapeEditText etRedPacketGreeting;

  @NonNull
  public final RegexEditText etRedPacketNum;

  @NonNull
  public final RegexEditText etRedPacketTotalMoney;

  @NonNull
  public final ImageView ivAmountLogo;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ShapeLinearLayout linRedPacketNum;

  @NonNull
  public final ShapeLinearLayout linRedPacketToUser;

  @NonNull
  public final ShapeLinearLayout linRedPacketTotalAmount;

  /**
   * Not found by a search: bind casts the root view itself into this field, so it is the same
   * object as rootView.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRedPacketNum;

  @NonNull
  public final TextView tvRedPacketSendUser;

  @NonNull
  public final TextView tvRedPacketTotalAmount;

  @NonNull
  public final TextView tvRedPacketType;

  @NonNull
  public final ShapeTextView tvSendRedPacket;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which passes only non-null views; the constructor
   * copies references and does no checks of its own.
   */
  private ActivityRedPacketSendBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeEditText etRedPacketGreeting, @NonNull RegexEditText etRedPacketNum,
      @NonNull RegexEditText etRedPacketTotalMoney, @NonNull ImageView ivAmountLogo,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivHeader,
      @NonNull ShapeLinearLayout linRedPacketNum, @NonNull ShapeLinearLayout linRedPacketToUser,
      @NonNull ShapeLinearLayout linRedPacketTotalAmount, @NonNull LinearLayout main,
      @NonNull TitleBar title, @NonNull TextView tvAmount, @NonNull TextView tvErrorTip,
      @NonNull TextView tvGroupNum, @NonNull TextView tvNum, @NonNull TextView tvRedPacketNum,
      @NonNull TextView tvRedPacketSendUser, @NonNull TextView tvRedPacketTotalAmount,
      @NonNull TextView tvRedPacketType, @NonNull ShapeTextView tvSendRedPacket,
      @NonNull TextView tvTotalMoney, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.etRedPacketGreeting = etRedPacketGreeting;
    this.etRedPacketNum = etRedPacketNum;
    this.etRedPacketTotalMoney = etRedPacketTotalMoney;
    this.ivAmountLogo = ivAmountLogo;
    this.ivArrowRight = ivArrowRight;
    this.ivHeader = ivHeader;
    this.linRedPacketNum = linRedPacketNum;
    this.linRedPacketToUser = linRedPacketToUser;
    this.linRedPacketTotalAmount = linRedPacketTotalAmount;
    this.main = main;
    this.title = title;
    this.tvAmount = tvAmount;
    this.tvErrorTip = tvErrorTip;
    this.tvGroupNum = tvGroupNum;
    this.tvNum = tvNum;
    this.tvRedPacketNum = tvRedPacketNum;
    this.tvRedPacketSendUser = tvRedPacketSendUser;
    this.tvRedPacketTotalAmount = tvRedPacketTotalAmount;
    this.tvRedPacketType = tvRedPacketType;
    this.tvSendRedPacket = tvSendRedPacket;
    this.tvTotalMoney = tvTotalMoney;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the root stored at construction, which is the top of the tree that every field points
   * into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attach, so the inflated root is
   * detached and gets no layout params from a container.
   */
  @NonNull
  public static ActivityRedPacketSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws a NullPointerException.
   */
  @NonNull
  public static ActivityRedPacketSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and bind always receives the layout root. The parent is still passed so the root's
    // layout params come from it, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_red_packet_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; otherwise the cast for main throws ClassCastException, once
   * the first nine lookups have succeeded.
   */
  @NonNull
  public static ActivityRedPacketSendBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is written before each search, so after a break
    // it still names the view that was missing.
    int id;
    // Labeled block: a failed lookup breaks out of it, skips the return and falls through to the
    // error path below.
    missingId: {
      // Lookups search below rootView by id; if several views are absent, only the first one in
      // this order is reported.
      id = R.id.etRedPacketGreeting;
      ShapeEditText etRedPacketGreeting = ViewBindings.findChildViewById(rootView, id);
      if (etRedPacketGreeting == null) {
        break missingId;
      }

      id = R.id.etRedPacketNum;
      RegexEditText etRedPacketNum = ViewBindings.findChildViewById(rootView, id);
      if (etRedPacketNum == null) {
        break missingId;
      }

      id = R.id.etRedPacketTotalMoney;
      RegexEditText etRedPacketTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (etRedPacketTotalMoney == null) {
        break missingId;
      }

      id = R.id.ivAmountLogo;
      ImageView ivAmountLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAmountLogo == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.linRedPacketNum;
      ShapeLinearLayout linRedPacketNum = ViewBindings.findChildViewById(rootView, id);
      if (linRedPacketNum == null) {
        break missingId;
      }

      id = R.id.linRedPacketToUser;
      ShapeLinearLayout linRedPacketToUser = ViewBindings.findChildViewById(rootView, id);
      if (linRedPacketToUser == null) {
        break missingId;
      }

      id = R.id.linRedPacketTotalAmount;
      ShapeLinearLayout linRedPacketTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (linRedPacketTotalAmount == null) {
        break missingId;
      }

      // main needs no search because it is the root itself; id is not updated, and this cast runs
      // before title is looked up.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvGroupNum;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvRedPacketNum;
      TextView tvRedPacketNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketNum == null) {
        break missingId;
      }

      id = R.id.tvRedPacketSendUser;
      TextView tvRedPacketSendUser = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketSendUser == null) {
        break missingId;
      }

      id = R.id.tvRedPacketTotalAmount;
      TextView tvRedPacketTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvRedPacketType;
      TextView tvRedPacketType = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketType == null) {
        break missingId;
      }

      id = R.id.tvSendRedPacket;
      ShapeTextView tvSendRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (tvSendRedPacket == null) {
        break missingId;
      }

      id = R.id.tvTotalMoney;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null.
      return new ActivityRedPacketSendBinding((LinearLayout) rootView, etRedPacketGreeting,
          etRedPacketNum, etRedPacketTotalMoney, ivAmountLogo, ivArrowRight, ivHeader,
          linRedPacketNum, linRedPacketToUser, linRedPacketTotalAmount, main, title, tvAmount,
          tvErrorTip, tvGroupNum, tvNum, tvRedPacketNum, tvRedPacketSendUser,
          tvRedPacketTotalAmount, tvRedPacketType, tvSendRedPacket, tvTotalMoney, tvUserName);
    }
    // Turns the failing id into its resource name in package:type/entry form; for example, if
    // tvErrorTip were absent, id would hold R.id.tvErrorTip and the name would end in
    // id/tvErrorTip.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound screen; the
    // message carries the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
