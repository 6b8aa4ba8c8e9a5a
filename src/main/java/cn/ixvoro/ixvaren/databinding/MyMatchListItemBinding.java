/*
 * Holds typed references to the views of my_match_list_item: a CardView root with one ImageView
 * and seven TextViews. An instance comes from inflate, which builds the tree and hands its root to
 * bind, or from bind on a tree that already exists. bind looks up the eight children by id in
 * order, reuses the root as the layout field, and throws on the first id it cannot find, so no
 * field of a returned binding is null.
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

public final class MyMatchListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView kaiSaiTime;

  /**
   * Refers to the same CardView that rootView and getRoot return.
   */
  @NonNull
  public final CardView layout;

  @NonNull
  public final TextView matchStatus;

  @NonNull
  public final TextView renShuNumberText;

  @NonNull
  public final TextView saiShiDiZhi;

  @NonNull
  public final TextView saiShiName;

  @NonNull
  public final TextView saiShiTypeName;

  @NonNull
  public final TextView zuBieName;

  /**
   * Private, so the only instances are those bind creates after every lookup has succeeded.
   */
  private MyMatchListItemBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull TextView kaiSaiTime, @NonNull CardView layout, @NonNull TextView matchStatus,
      @NonNull TextView renShuNumberText, @NonNull TextView saiShiDiZhi,
      @NonNull TextView saiShiName, @NonNull TextView saiShiTypeName, @NonNull TextView zuBieName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.kaiSaiTime = kaiSaiTime;
    this.layout = layout;
    this.matchStatus = matchStatus;
    this.renShuNumberText = renShuNumberText;
    this.saiShiDiZhi = saiShiDiZhi;
    this.saiShiName = saiShiName;
    this.saiShiTypeName = saiShiTypeName;
    this.zuBieName = zuBieName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMatchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no container layout params, and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMatchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, so it returns the card itself for bind. A
    // true flag adds the card to parent afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.my_match_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMatchListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.kaiSaiTime;
      TextView kaiSaiTime = ViewBindings.findChildViewById(rootView, id);
      if (kaiSaiTime == null) {
        break missingId;
      }

      // findChildViewById does not match the root, so the layout field takes the root by cast. A
      // root that is not a CardView throws ClassCastException here.
      CardView layout = (CardView) rootView;

      id = R.id.matchStatus;
      TextView matchStatus = ViewBindings.findChildViewById(rootView, id);
      if (matchStatus == null) {
        break missingId;
      }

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

      id = R.id.saiShiTypeName;
      TextView saiShiTypeName = ViewBindings.findChildViewById(rootView, id);
      if (saiShiTypeName == null) {
        break missingId;
      }

      id = R.id.zuBieName;
      TextView zuBieName = ViewBindings.findChildViewById(rootView, id);
      if (zuBieName == null) {
        break missingId;
      }

      return new MyMatchListItemBinding((CardView) rootView, imageView, kaiSaiTime, layout,
          matchStatus, renShuNumberText, saiShiDiZhi, saiShiName, saiShiTypeName, zuBieName);
    }
    // Only a break reaches this point, with id set by the last assignment before it. If saiShiName
    // is missing, the message is Missing required view with ID: followed by a name of the form
    // package:id/saiShiName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
