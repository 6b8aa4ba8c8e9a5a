/*
 * Holds the eight required views of the dialog_match_map_guide layout, whose root is a
 * ShapeLinearLayout. The views are a ShapeTextView, a ShapeImageView, an ImageView, a LinearLayout
 * and four TextViews. Inflation passes through bind, which looks the views up in declaration
 * order. It either builds the holder with its final fields or throws for the first absent view.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class DialogMatchMapGuideBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView btnGo;

  @NonNull
  public final ShapeImageView ivBlue;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linIntroduce;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all eight views already checked as present.
   */
  private DialogMatchMapGuideBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView btnGo, @NonNull ShapeImageView ivBlue, @NonNull ImageView ivClose,
      @NonNull LinearLayout linIntroduce, @NonNull TextView tvAddress, @NonNull TextView tvIntroduce,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.ivBlue = ivBlue;
    this.ivClose = ivClose;
    this.linIntroduce = linIntroduce;
    this.tvAddress = tvAddress;
    this.tvIntroduce = tvIntroduce;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchMapGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchMapGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching is done below by hand. Asking to
    // attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_match_map_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchMapGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id is the first ID missing in this
    // order. For example, if tvAddress and tvTitle are both absent, the message names tvAddress.
    missingId: {
      id = R.id.btnGo;
      ShapeTextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.ivBlue;
      // Typed as ShapeImageView, so a different view class under ivBlue fails on this assignment
      // with a ClassCastException rather than the missing-view exception.
      ShapeImageView ivBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linIntroduce;
      LinearLayout linIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (linIntroduce == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ShapeLinearLayout, which matches the getRoot
      // return type.
      return new DialogMatchMapGuideBinding((ShapeLinearLayout) rootView, btnGo, ivBlue, ivClose,
          linIntroduce, tvAddress, tvIntroduce, tvName, tvTitle);
    }
    // The ID from the failed step becomes its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
