/*
 * Holds typed references to the seven child views of the match_career_content_item layout under a
 * LinearLayout root: six TextViews and one ImageView. Callers either inflate a fresh tree or bind
 * an existing one; both paths end in bind, which resolves the children one by one and constructs
 * the binding only after all seven are found. A missing child aborts the whole bind with a
 * NullPointerException naming its resource, so a partly filled binding is never returned.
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

public final class MatchCareerContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayText;

  /**
   * The only non-text child; bind assigns it as ImageView, so a view of another class at this ID
   * fails with ClassCastException.
   */
  @NonNull
  public final ImageView jiangPaiImage;

  @NonNull
  public final TextView saiShiText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView zhaoPianBt;

  @NonNull
  public final TextView zhengShuBt;

  @NonNull
  public final TextView zuMingText;

  /**
   * Arguments follow the same alphabetical order as the fields and the lookups in bind; swapping
   * two TextView arguments would still compile but wire the wrong views.
   */
  private MatchCareerContentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dayText,
      @NonNull ImageView jiangPaiImage, @NonNull TextView saiShiText, @NonNull TextView timeText,
      @NonNull TextView zhaoPianBt, @NonNull TextView zhengShuBt, @NonNull TextView zuMingText) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.jiangPaiImage = jiangPaiImage;
    this.saiShiText = saiShiText;
    this.timeText = timeText;
    this.zhaoPianBt = zhaoPianBt;
    this.zhengShuBt = zhengShuBt;
    this.zuMingText = zuMingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater builds no layout params for the root from one; use
   * the three-argument form when a parent is available.
   */
  @NonNull
  public static MatchCareerContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCareerContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.match_career_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCareerContentItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // For example, if timeText is absent, dayText, jiangPaiImage and saiShiText are found first,
    // then id is R.id.timeText when the break happens, and the message names that ID.
    missingId: {
      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.jiangPaiImage;
      ImageView jiangPaiImage = ViewBindings.findChildViewById(rootView, id);
      if (jiangPaiImage == null) {
        break missingId;
      }

      id = R.id.saiShiText;
      TextView saiShiText = ViewBindings.findChildViewById(rootView, id);
      if (saiShiText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.zhaoPianBt;
      TextView zhaoPianBt = ViewBindings.findChildViewById(rootView, id);
      if (zhaoPianBt == null) {
        break missingId;
      }

      id = R.id.zhengShuBt;
      TextView zhengShuBt = ViewBindings.findChildViewById(rootView, id);
      if (zhengShuBt == null) {
        break missingId;
      }

      id = R.id.zuMingText;
      TextView zuMingText = ViewBindings.findChildViewById(rootView, id);
      if (zuMingText == null) {
        break missingId;
      }

      return new MatchCareerContentItemBinding((LinearLayout) rootView, dayText, jiangPaiImage,
          saiShiText, timeText, zhaoPianBt, zhengShuBt, zuMingText);
    }
    // Resolving the name uses the root's Resources; getResourceName throws
    // Resources.NotFoundException if the ID is unknown to them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
