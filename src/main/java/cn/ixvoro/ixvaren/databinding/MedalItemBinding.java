/*
 * Binds the medal_item layout: a LinearLayout root with one ImageView and three TextViews. bind
 * looks these up in field order and constructs the binding only when all four exist; otherwise it
 * throws a NullPointerException carrying the resource name of the first missing ID. The inflate
 * overloads are thin wrappers that build the tree and pass it straight to bind.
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

public final class MedalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView jiangPaiImage;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final TextView title2Text;

  @NonNull
  public final TextView titleText;

  /**
   * Private; the only caller is bind, after every view has been found.
   */
  private MedalItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView jiangPaiImage,
      @NonNull TextView pageText, @NonNull TextView title2Text, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.jiangPaiImage = jiangPaiImage;
    this.pageText = pageText;
    this.title2Text = title2Text;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes layout params from parent because parent goes to the inflater, but it is
   * attached only through the addView below when attachToParent is true.
   */
  @NonNull
  public static MedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.medal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // Checks run jiangPaiImage, pageText, title2Text, titleText; if both title2Text and titleText
    // are absent, the error names title2Text because it is checked first.
    missingId: {
      id = R.id.jiangPaiImage;
      ImageView jiangPaiImage = ViewBindings.findChildViewById(rootView, id);
      if (jiangPaiImage == null) {
        break missingId;
      }

      id = R.id.pageText;
      TextView pageText = ViewBindings.findChildViewById(rootView, id);
      if (pageText == null) {
        break missingId;
      }

      id = R.id.title2Text;
      TextView title2Text = ViewBindings.findChildViewById(rootView, id);
      if (title2Text == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MedalItemBinding((LinearLayout) rootView, jiangPaiImage, pageText, title2Text,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
