/*
 * Holds typed references to the views of the fragment_voice_speech layout, so callers need no
 * findViewById calls of their own. Both inflate overloads end in bind. bind looks up 32 child
 * views by ID under the root, casts the root to ScrollView, and passes everything to the private
 * constructor, which gives an object whose fields never change. If a lookup finds nothing, bind
 * throws a NullPointerException naming the first missing ID. A layout edit that removes or renames
 * one of these IDs therefore fails at bind time, not later when the view is used.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

/**
 * Instances come only from bind, because the constructor is private. Every public field is final
 * and set once. bind reaches the constructor only after all lookups succeeded, so no field is null
 * on a returned object.
 */
public final class FragmentVoiceSpeechBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout bjContent;

  @NonNull
  public final TextView bjDistance;

  @NonNull
  public final RecyclerView bjRecyclerView;

  @NonNull
  public final TextView bjSure;

  @NonNull
  public final ImageView bjTv4;

  @NonNull
  public final TextView bjTv5;

  @NonNull
  public final TextView bjUnit;

  @NonNull
  public final CheckBox buJiBroadcast;

  @NonNull
  public final RelativeLayout buJiDistance;

  @NonNull
  public final LinearLayout buJiSet;

  /**
   * Found under the ID cb_card. Several fields here, such as cbVoice, llSet and the rl and tv
   * views, come from underscore IDs, so renaming an ID in the layout changes which R.id constant
   * bind must use.
   */
  @NonNull
  public final CheckBox cbCard;

  @NonNull
  public final CheckBox cbMasterSwitch;

  @NonNull
  public final CheckBox cbMileage;

  @NonNull
  public final CheckBox cbVoice;

  @NonNull
  public final RelativeLayout daKaLayout;

  @NonNull
  public final RelativeLayout layoutMileage;

  @NonNull
  public final RelativeLayout layoutSupplyBroadcast;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llSet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlDistance;

  @NonNull
  public final RelativeLayout rlFrequency;

  /**
   * Not looked up by ID: bind fills it with the root itself, so scrollView and getRoot() return
   * the same ScrollView object.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView tv1;

  @NonNull
  public final ImageView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final RelativeLayout yuYinLayout;

  /**
   * Only stores its arguments; all checking happens in bind. Adding a view means updating the
   * fields, this parameter list and the call in bind together, in the same order.
   */
  private FragmentVoiceSpeechBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout bjContent, @NonNull TextView bjDistance,
      @NonNull RecyclerView bjRecyclerView, @NonNull TextView bjSure, @NonNull ImageView bjTv4,
      @NonNull TextView bjTv5, @NonNull TextView bjUnit, @NonNull CheckBox buJiBroadcast,
      @NonNull RelativeLayout buJiDistance, @NonNull LinearLayout buJiSet, @NonNull CheckBox cbCard,
      @NonNull CheckBox cbMasterSwitch, @NonNull CheckBox cbMileage, @NonNull CheckBox cbVoice,
      @NonNull RelativeLayout daKaLayout, @NonNull RelativeLayout layoutMileage,
      @NonNull RelativeLayout layoutSupplyBroadcast, @NonNull LinearLayout ll,
      @NonNull LinearLayout llSet, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlDistance,
      @NonNull RelativeLayout rlFrequency, @NonNull ScrollView scrollView, @NonNull ImageView tv1,
      @NonNull ImageView tv4, @NonNull TextView tv5, @NonNull TextView tvDistance,
      @NonNull TextView tvFrequency, @NonNull TextView tvSure, @NonNull TextView tvTime,
      @NonNull TextView tvUnit, @NonNull RelativeLayout yuYinLayout) {
    this.rootView = rootView;
    this.bjContent = bjContent;
    this.bjDistance = bjDistance;
    this.bjRecyclerView = bjRecyclerView;
    this.bjSure = bjSure;
    this.bjTv4 = bjTv4;
    this.bjTv5 = bjTv5;
    this.bjUnit = bjUnit;
    this.buJiBroadcast = buJiBroadcast;
    this.buJiDistance = buJiDistance;
    this.buJiSet = buJiSet;
    this.cbCard = cbCard;
    this.cbMasterSwitch = cbMasterSwitch;
    this.cbMileage = cbMileage;
    this.cbVoice = cbVoice;
    this.daKaLayout = daKaLayout;
    this.layoutMileage = layoutMileage;
    this.layoutSupplyBroadcast = layoutSupplyBroadcast;
    this.ll = ll;
    this.llSet = llSet;
    this.recyclerView = recyclerView;
    this.rlContent = rlContent;
    this.rlDistance = rlDistance;
    this.rlFrequency = rlFrequency;
    this.scrollView = scrollView;
    this.tv1 = tv1;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvDistance = tvDistance;
    this.tvFrequency = tvFrequency;
    this.tvSure = tvSure;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.yuYinLayout = yuYinLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. Without a parent, the
   * inflater has no ViewGroup from which to build layout parameters for the root's layout_
   * attributes.
   */
  @NonNull
  public static FragmentVoiceSpeechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_voice_speech and binds it in one step. A caller that passes attachToParent
   * as true must also pass a non-null parent, since the method then calls parent.addView on it.
   */
  @NonNull
  public static FragmentVoiceSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root instead of the
    // parent. The parent, when given, still supplies layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_voice_speech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and builds the binding. The order
   * matters for error reporting: the first ID that yields null is the one named in the exception.
   */
  @NonNull
  public static FragmentVoiceSpeechBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and tells the code
    // after the block which lookup failed.
    int id;
    // Labeled block used as an early exit: any break jumps past the return to the throw below. The
    // constructor is reached only when all 32 lookups found a view.
    missingId: {
      id = R.id.bjContent;
      // findChildViewById returns a generic type, so the cast to RelativeLayout happens at this
      // assignment. An ID that exists but belongs to another view class throws ClassCastException
      // here instead of reaching the missing-ID path.
      RelativeLayout bjContent = ViewBindings.findChildViewById(rootView, id);
      if (bjContent == null) {
        break missingId;
      }

      id = R.id.bjDistance;
      TextView bjDistance = ViewBindings.findChildViewById(rootView, id);
      if (bjDistance == null) {
        break missingId;
      }

      id = R.id.bjRecyclerView;
      RecyclerView bjRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bjRecyclerView == null) {
        break missingId;
      }

      id = R.id.bjSure;
      TextView bjSure = ViewBindings.findChildViewById(rootView, id);
      if (bjSure == null) {
        break missingId;
      }

      id = R.id.bjTv4;
      ImageView bjTv4 = ViewBindings.findChildViewById(rootView, id);
      if (bjTv4 == null) {
        break missingId;
      }

      id = R.id.bjTv5;
      TextView bjTv5 = ViewBindings.findChildViewById(rootView, id);
      if (bjTv5 == null) {
        break missingId;
      }

      id = R.id.bjUnit;
      TextView bjUnit = ViewBindings.findChildViewById(rootView, id);
      if (bjUnit == null) {
        break missingId;
      }

      id = R.id.buJiBroadcast;
      CheckBox buJiBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (buJiBroadcast == null) {
        break missingId;
      }

      id = R.id.buJiDistance;
      RelativeLayout buJiDistance = ViewBindings.findChildViewById(rootView, id);
      if (buJiDistance == null) {
        break missingId;
      }

      id = R.id.buJiSet;
      LinearLayout buJiSet = ViewBindings.findChildViewById(rootView, id);
      if (buJiSet == null) {
        break missingId;
      }

      id = R.id.cb_card;
      CheckBox cbCard = ViewBindings.findChildViewById(rootView, id);
      if (cbCard == null) {
        break missingId;
      }

      id = R.id.cbMasterSwitch;
      CheckBox cbMasterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbMasterSwitch == null) {
        break missingId;
      }

      id = R.id.cbMileage;
      CheckBox cbMileage = ViewBindings.findChildViewById(rootView, id);
      if (cbMileage == null) {
        break missingId;
      }

      id = R.id.cb_voice;
      CheckBox cbVoice = ViewBindings.findChildViewById(rootView, id);
      if (cbVoice == null) {
        break missingId;
      }

      id = R.id.daKaLayout;
      RelativeLayout daKaLayout = ViewBindings.findChildViewById(rootView, id);
      if (daKaLayout == null) {
        break missingId;
      }

      id = R.id.layoutMileage;
      RelativeLayout layoutMileage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMileage == null) {
        break missingId;
      }

      id = R.id.layoutSupplyBroadcast;
      RelativeLayout layoutSupplyBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupplyBroadcast == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_set;
      LinearLayout llSet = ViewBindings.findChildViewById(rootView, id);
      if (llSet == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_distance;
      RelativeLayout rlDistance = ViewBindings.findChildViewById(rootView, id);
      if (rlDistance == null) {
        break missingId;
      }

      id = R.id.rl_frequency;
      RelativeLayout rlFrequency = ViewBindings.findChildViewById(rootView, id);
      if (rlFrequency == null) {
        break missingId;
      }

      // The root itself supplies the scrollView field. The cast sits between lookups, so a root
      // that is not a ScrollView throws ClassCastException after the first 23 lookups have passed
      // but before tv1 is searched.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tv1;
      ImageView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv4;
      ImageView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.yuYinLayout;
      RelativeLayout yuYinLayout = ViewBindings.findChildViewById(rootView, id);
      if (yuYinLayout == null) {
        break missingId;
      }

      // Second cast of the same root, matching the constructor's ScrollView parameter; the cast at
      // the scrollView assignment has already succeeded by this point.
      return new FragmentVoiceSpeechBinding((ScrollView) rootView, bjContent, bjDistance,
          bjRecyclerView, bjSure, bjTv4, bjTv5, bjUnit, buJiBroadcast, buJiDistance, buJiSet,
          cbCard, cbMasterSwitch, cbMileage, cbVoice, daKaLayout, layoutMileage,
          layoutSupplyBroadcast, ll, llSet, recyclerView, rlContent, rlDistance, rlFrequency,
          scrollView, tv1, tv4, tv5, tvDistance, tvFrequency, tvSure, tvTime, tvUnit, yuYinLayout);
    }
    // id still holds the constant set just before the failing lookup. getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
