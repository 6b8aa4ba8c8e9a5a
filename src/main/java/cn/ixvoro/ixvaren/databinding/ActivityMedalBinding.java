/*
 * Holds typed references to the root LinearLayout of the activity_medal layout and five of its
 * child views, so callers can reach them without their own lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind resolves each child by id in a fixed order and fails on
 * the first one it cannot find. The fields are final, so a binding always points at the views it
 * was built with.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixvoro.ixvaren.R;

public final class ActivityMedalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearGPS;

  @NonNull
  public final ImageButton lookZhengShuBt;

  @NonNull
  public final ImageButton showOffBt;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView wanChengBt;

  private ActivityMedalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearGPS, @NonNull ImageButton lookZhengShuBt,
      @NonNull ImageButton showOffBt, @NonNull ViewPager2 viewPager, @NonNull TextView wanChengBt) {
    this.rootView = rootView;
    this.linearGPS = linearGPS;
    this.lookZhengShuBt = lookZhengShuBt;
    this.showOffBt = showOffBt;
    this.viewPager = viewPager;
    this.wanChengBt = wanChengBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets parent supply layout
    // params while the returned root stays the layout's own view. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and break out at the first null, so only the first missing view
    // is reported even when several are absent. On success the block returns, and the lines after
    // it are skipped.
    missingId: {
      id = R.id.linearGPS;
      LinearLayout linearGPS = ViewBindings.findChildViewById(rootView, id);
      if (linearGPS == null) {
        break missingId;
      }

      id = R.id.lookZhengShuBt;
      ImageButton lookZhengShuBt = ViewBindings.findChildViewById(rootView, id);
      if (lookZhengShuBt == null) {
        break missingId;
      }

      id = R.id.showOffBt;
      ImageButton showOffBt = ViewBindings.findChildViewById(rootView, id);
      if (showOffBt == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wanChengBt;
      TextView wanChengBt = ViewBindings.findChildViewById(rootView, id);
      if (wanChengBt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityMedalBinding((LinearLayout) rootView, linearGPS, lookZhengShuBt, showOffBt,
          viewPager, wanChengBt);
    }
    // id still holds the failed lookup's value. For example, it is R.id.showOffBt when linearGPS
    // and lookZhengShuBt were found. getResourceName turns that value into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
