/*
 * Binds the views of layout activity_red_packet_send_private to typed fields: eight required
 * children looked up under a LinearLayout root, plus the root itself as main. inflate builds the
 * tree and forwards it to bind, and bind looks each id up in a fixed order. bind throws a
 * NullPointerException naming the first missing id, so a returned binding always has every field
 * set.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.RegexEditText;

/**
 * ViewBinding for {@code activity_red_packet_send_private.xml} view.
 */
public final class ActivityRedPacketSendPrivateBinding implements ViewBinding {
  /**
   * Same object as main; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeEditText etRedPacketGreeting;

  @NonNull
  public final RegexEditText etRedPacketMoney;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvRedPacketAmount;

  @NonNull
  public final ShapeTextView tvSendRedPacket;

  @NonNull
  public final TextView tvTotalMoney;

  /**
   * Private; only bind calls it, after every lookup has succeeded, and it only copies references.
   */
  private ActivityRedPacketSendPrivateBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeEditText etRedPacketGreeting, @NonNull RegexEditText etRedPacketMoney,
      @NonNull LinearLayout main, @NonNull TitleBar title, @NonNull TextView tvAmount,
      @NonNull TextView tvErrorTip, @NonNull TextView tvRedPacketAmount,
      @NonNull ShapeTextView tvSendRedPacket, @NonNull TextView tvTotalMoney) {
    this.rootView = rootView;
    this.etRedPacketGreeting = etRedPacketGreeting;
    this.etRedPacketMoney = etRedPacketMoney;
    this.main = main;
    this.title = title;
    this.tvAmount = tvAmount;
    this.tvErrorTip = tvErrorTip;
    this.tvRedPacketAmount = tvRedPacketAmount;
    this.tvSendRedPacket = tvSendRedPacket;
    this.tvTotalMoney = tvTotalMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no layout params from a container.
   */
  @NonNull
  public static ActivityRedPacketSendPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ActivityRedPacketSendPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root rather than the parent.
    // The parent still supplies the layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_red_packet_send_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketSendPrivateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break from this block leaves it naming the missing view.
    missingId: {
      id = R.id.etRedPacketGreeting;
      ShapeEditText etRedPacketGreeting = ViewBindings.findChildViewById(rootView, id);
      if (etRedPacketGreeting == null) {
        break missingId;
      }

      id = R.id.etRedPacketMoney;
      RegexEditText etRedPacketMoney = ViewBindings.findChildViewById(rootView, id);
      if (etRedPacketMoney == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a LinearLayout throws
      // ClassCastException here, after both edit fields were found.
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

      id = R.id.tvRedPacketAmount;
      TextView tvRedPacketAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketAmount == null) {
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

      return new ActivityRedPacketSendPrivateBinding((LinearLayout) rootView, etRedPacketGreeting,
          etRedPacketMoney, main, title, tvAmount, tvErrorTip, tvRedPacketAmount, tvSendRedPacket,
          tvTotalMoney);
    }
    // Example: if tvRedPacketAmount is absent, the first five lookups pass, id holds
    // R.id.tvRedPacketAmount, and the thrown message ends with id/tvRedPacketAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
