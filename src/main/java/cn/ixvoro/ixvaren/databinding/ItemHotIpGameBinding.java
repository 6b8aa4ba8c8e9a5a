/*
 * Gives typed, null-checked access to the views of the item_hot_ip_game layout under a
 * LinearLayout root. inflate builds the tree and hands the root to bind, which looks up six views
 * by id in a fixed order and stores them with the root in an immutable holder. The first lookup
 * that finds nothing ends bind with a NullPointerException carrying that id's resource name.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeTextView;

public final class ItemHotIpGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final RelativeLayout portraitRelativeLayout;

  @NonNull
  public final ShapeTextView tvIntoGroup;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvTag;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View viewDiver;

  /**
   * Private; every instance comes from bind once all six lookups are non-null.
   */
  private ItemHotIpGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader,
      @NonNull RelativeLayout portraitRelativeLayout, @NonNull ShapeTextView tvIntoGroup,
      @NonNull TextView tvName, @NonNull ShapeTextView tvTag, @NonNull View viewDiver) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.portraitRelativeLayout = portraitRelativeLayout;
    this.tvIntoGroup = tvIntoGroup;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.viewDiver = viewDiver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotIpGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotIpGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; parent, when given, only supplies layout params until the explicit
    // addView. That addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hot_ip_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotIpGameBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.portraitRelativeLayout;
      // The lookup casts to the declared type. A view with this id that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      RelativeLayout portraitRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (portraitRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tvIntoGroup;
      ShapeTextView tvIntoGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvIntoGroup == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      // tvTag and tvIntoGroup must be ShapeTextView instances in the layout for the same reason.
      ShapeTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.viewDiver;
      View viewDiver = ViewBindings.findChildViewById(rootView, id);
      if (viewDiver == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a LinearLayout throws ClassCastException only
      // after every lookup passed.
      return new ItemHotIpGameBinding((LinearLayout) rootView, ivHeader, portraitRelativeLayout,
          tvIntoGroup, tvName, tvTag, viewDiver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
