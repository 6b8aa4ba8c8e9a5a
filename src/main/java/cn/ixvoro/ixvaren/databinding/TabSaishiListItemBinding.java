/*
 * Inflates or wraps tab_saishi_list_item, whose root is a CardView holding nine views: seven text
 * views, an ImageView and a ShapeImageView. inflate builds the tree and hands it to bind. bind
 * resolves each child in alphabetical id order, takes layout as the root itself, and returns a
 * complete binding. If any child is not found, bind throws NullPointerException naming the first
 * such id. Every field is final and set only by the private constructor.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeImageView;

public final class TabSaishiListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView biaoJiTextView;

  @NonNull
  public final TextView enrollTextView;

  @NonNull
  public final ImageView imageView;

  /**
   * The lookup result is cast to ShapeImageView at its assignment in bind, so the layout must
   * declare that class or a subclass for ivLabel.
   */
  @NonNull
  public final ShapeImageView ivLabel;

  @NonNull
  public final TextView jieZhiTime;

  /**
   * This is the root CardView itself, not a child: getRoot() returns the same object.
   */
  @NonNull
  public final CardView layout;

  @NonNull
  public final TextView renShuNumberText;

  @NonNull
  public final TextView saiShiDiZhi;

  @NonNull
  public final TextView saiShiName;

  @NonNull
  public final TextView saiShiTime;

  private TabSaishiListItemBinding(@NonNull CardView rootView, @NonNull TextView biaoJiTextView,
      @NonNull TextView enrollTextView, @NonNull ImageView imageView,
      @NonNull ShapeImageView ivLabel, @NonNull TextView jieZhiTime, @NonNull CardView layout,
      @NonNull TextView renShuNumberText, @NonNull TextView saiShiDiZhi,
      @NonNull TextView saiShiName, @NonNull TextView saiShiTime) {
    this.rootView = rootView;
    this.biaoJiTextView = biaoJiTextView;
    this.enrollTextView = enrollTextView;
    this.imageView = imageView;
    this.ivLabel = ivLabel;
    this.jieZhiTime = jieZhiTime;
    this.layout = layout;
    this.renShuNumberText = renShuNumberText;
    this.saiShiDiZhi = saiShiDiZhi;
    this.saiShiName = saiShiName;
    this.saiShiTime = saiShiTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabSaishiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout size attributes are dropped, so the card has no layout
    // params until a container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSaishiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached, so the root itself comes back;
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.tab_saishi_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSaishiListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.biaoJiTextView;
      TextView biaoJiTextView = ViewBindings.findChildViewById(rootView, id);
      if (biaoJiTextView == null) {
        break missingId;
      }

      id = R.id.enrollTextView;
      TextView enrollTextView = ViewBindings.findChildViewById(rootView, id);
      if (enrollTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivLabel;
      // A view with this id of any other class throws ClassCastException here instead of returning
      // null.
      ShapeImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.jieZhiTime;
      TextView jieZhiTime = ViewBindings.findChildViewById(rootView, id);
      if (jieZhiTime == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups, so a missing id among the first five is
      // reported before a non-CardView root throws ClassCastException.
      CardView layout = (CardView) rootView;

      id = R.id.renShuNumberText;
      TextView renShuNumberText = ViewBindings.findChildViewById(rootView, id);
      if (renShuNumberText == null) {
        break missingId;
      }

      id = R.id.saiShiDiZhi;
      TextView saiShiDiZhi = ViewBindings.findChildViewById(rootView, id);
      if (saiShiDiZhi == null) {
        break missingId;
      }

      id = R.id.saiShiName;
      TextView saiShiName = ViewBindings.findChildViewById(rootView, id);
      if (saiShiName == null) {
        break missingId;
      }

      id = R.id.saiShiTime;
      TextView saiShiTime = ViewBindings.findChildViewById(rootView, id);
      if (saiShiTime == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as layout, so both fields share one view.
      return new TabSaishiListItemBinding((CardView) rootView, biaoJiTextView, enrollTextView,
          imageView, ivLabel, jieZhiTime, layout, renShuNumberText, saiShiDiZhi, saiShiName,
          saiShiTime);
    }
    // Lookups stop at the first failure. For example, if jieZhiTime and saiShiName are both
    // absent, only jieZhiTime is named, as package:id/jieZhiTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
