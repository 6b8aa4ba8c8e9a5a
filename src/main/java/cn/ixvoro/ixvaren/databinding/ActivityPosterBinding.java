/*
 * Binds the activity_poster layout, rooted in a LinearLayout, to twelve typed children. These
 * include image buttons, text labels, a ConstraintLayout, a LinearLayout and a ViewPager2. inflate
 * turns the layout into a view tree and forwards it to bind, and bind also accepts a tree inflated
 * elsewhere. bind looks up each child by id in declaration order, stops at the first one missing
 * and reports it, and otherwise wraps all twelve plus the root in a holder with final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixvoro.ixvaren.R;

public final class ActivityPosterBinding implements ViewBinding {
  /**
   * Top view of the tree, returned by getRoot. Every public field below comes from a lookup
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView baocunBt;

  @NonNull
  public final ImageView fenXiangBt;

  /**
   * Despite the name, this is a child view found by the id named layout, not the layout resource
   * and not the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout linearRunMapBottom;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final TextView packageNameText;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final TextView teamInfoText;

  @NonNull
  public final TextView timeText;

  /**
   * bind only finds this pager and sets nothing on it, so any adapter or starting page has to be
   * supplied by the caller.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView wanChengBt;

  /**
   * Called only from bind after all twelve lookups have returned non-null. It just stores the
   * references it is given.
   */
  private ActivityPosterBinding(@NonNull LinearLayout rootView, @NonNull ImageView baocunBt,
      @NonNull ImageView fenXiangBt, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout linearRunMapBottom, @NonNull TextView nameText,
      @NonNull ImageView nextImage, @NonNull TextView packageNameText, @NonNull TextView pageText,
      @NonNull TextView teamInfoText, @NonNull TextView timeText, @NonNull ViewPager2 viewPager,
      @NonNull ImageView wanChengBt) {
    this.rootView = rootView;
    this.baocunBt = baocunBt;
    this.fenXiangBt = fenXiangBt;
    this.layout = layout;
    this.linearRunMapBottom = linearRunMapBottom;
    this.nameText = nameText;
    this.nextImage = nextImage;
    this.packageNameText = packageNameText;
    this.pageText = pageText;
    this.teamInfoText = teamInfoText;
    this.timeText = timeText;
    this.viewPager = viewPager;
    this.wanChengBt = wanChengBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent, while
    // the call still returns the inflated root for bind.
    View root = inflater.inflate(R.layout.activity_poster, parent, false);
    // A null parent with attachToParent true fails here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw. id always holds
    // the id of the lookup that just ran, so the error names the missing view.
    missingId: {
      id = R.id.baocunBt;
      ImageView baocunBt = ViewBindings.findChildViewById(rootView, id);
      if (baocunBt == null) {
        break missingId;
      }

      id = R.id.fenXiangBt;
      ImageView fenXiangBt = ViewBindings.findChildViewById(rootView, id);
      if (fenXiangBt == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.linearRunMapBottom;
      LinearLayout linearRunMapBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearRunMapBottom == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nextImage;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.packageNameText;
      TextView packageNameText = ViewBindings.findChildViewById(rootView, id);
      if (packageNameText == null) {
        break missingId;
      }

      id = R.id.pageText;
      TextView pageText = ViewBindings.findChildViewById(rootView, id);
      if (pageText == null) {
        break missingId;
      }

      id = R.id.teamInfoText;
      TextView teamInfoText = ViewBindings.findChildViewById(rootView, id);
      if (teamInfoText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wanChengBt;
      ImageView wanChengBt = ViewBindings.findChildViewById(rootView, id);
      if (wanChengBt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityPosterBinding((LinearLayout) rootView, baocunBt, fenXiangBt, layout,
          linearRunMapBottom, nameText, nextImage, packageNameText, pageText, teamInfoText,
          timeText, viewPager, wanChengBt);
    }
    // Example: if all lookups succeed up to timeText but viewPager is absent, id is
    // R.id.viewPager. getResourceName expands it into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
