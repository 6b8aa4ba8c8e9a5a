/*
 * Binds the fragment_match_whole_list_item layout, which has a CardView at its root. inflate
 * creates the view tree, bind looks up each required child by id and passes them to the private
 * constructor, and getRoot returns the card. A missing child ends bind with a NullPointerException
 * naming its id, so no partly filled instance is ever created.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentMatchWholeListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView baoMingBt;

  @NonNull
  public final TextView endText;

  @NonNull
  public final LottieAnimationView imageView;

  @NonNull
  public final TextView jinRuBt;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout xianXiaSaiLayout;

  /**
   * The four TextView parameters are positional. Swapping any of them here without changing bind's
   * call would compile but assign, for example, endText's view to timeText.
   */
  private FragmentMatchWholeListItemBinding(@NonNull CardView rootView,
      @NonNull TextView baoMingBt, @NonNull TextView endText,
      @NonNull LottieAnimationView imageView, @NonNull TextView jinRuBt,
      @NonNull TextView timeText, @NonNull TextView titleView,
      @NonNull LinearLayout xianXiaSaiLayout) {
    this.rootView = rootView;
    this.baoMingBt = baoMingBt;
    this.endText = endText;
    this.imageView = imageView;
    this.jinRuBt = jinRuBt;
    this.timeText = timeText;
    this.titleView = titleView;
    this.xianXiaSaiLayout = xianXiaSaiLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchWholeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchWholeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the card itself. parent, when non-null, is used only for
    // layout params until the optional addView below.
    View root = inflater.inflate(R.layout.fragment_match_whole_list_item, parent, false);
    // This requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView. That cast runs only once every lookup has passed, so a missing
   * child is reported ahead of a wrong root type.
   */
  @NonNull
  public static FragmentMatchWholeListItemBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.baoMingBt;
      TextView baoMingBt = ViewBindings.findChildViewById(rootView, id);
      if (baoMingBt == null) {
        break missingId;
      }

      id = R.id.endText;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The view under this id must be a LottieAnimationView or a subclass, otherwise the implicit
      // cast throws ClassCastException before the null check runs.
      LottieAnimationView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.jinRuBt;
      TextView jinRuBt = ViewBindings.findChildViewById(rootView, id);
      if (jinRuBt == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.xianXiaSaiLayout;
      LinearLayout xianXiaSaiLayout = ViewBindings.findChildViewById(rootView, id);
      if (xianXiaSaiLayout == null) {
        break missingId;
      }

      return new FragmentMatchWholeListItemBinding((CardView) rootView, baoMingBt, endText,
          imageView, jinRuBt, timeText, titleView, xianXiaSaiLayout);
    }
    // id still holds the lookup that failed, so the message carries that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
