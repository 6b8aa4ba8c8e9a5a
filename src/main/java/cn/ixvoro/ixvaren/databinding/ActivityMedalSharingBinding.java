/*
 * Binds the activity_medal_sharing layout: its LinearLayout root plus two LinearLayouts, an
 * ImageView and a TitleBar, each held in a final public field. Inflation always goes through bind,
 * which looks the four children up by id and throws an error naming the first one it cannot find.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

public final class ActivityMedalSharingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baoCunLayout;

  @NonNull
  public final LinearLayout fenXiangLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityMedalSharingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baoCunLayout, @NonNull LinearLayout fenXiangLayout,
      @NonNull ImageView imageView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.baoCunLayout = baoCunLayout;
    this.fenXiangLayout = fenXiangLayout;
    this.imageView = imageView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalSharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for layout params. Attaching is a separate step so that the result
    // is the layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_medal_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalSharingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If baoCunLayout is missing, the block exits with id equal to R.id.baoCunLayout, and
    // fenXiangLayout, imageView and titleBar are never looked up.
    missingId: {
      id = R.id.baoCunLayout;
      LinearLayout baoCunLayout = ViewBindings.findChildViewById(rootView, id);
      if (baoCunLayout == null) {
        break missingId;
      }

      id = R.id.fenXiangLayout;
      LinearLayout fenXiangLayout = ViewBindings.findChildViewById(rootView, id);
      if (fenXiangLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reaching this line means all four children were found, which is what makes the @NonNull
      // fields hold. The cast assumes the view passed in has a LinearLayout root.
      return new ActivityMedalSharingBinding((LinearLayout) rootView, baoCunLayout, fenXiangLayout,
          imageView, titleBar);
    }
    // The message names the resource from the last assignment to id, which is the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
