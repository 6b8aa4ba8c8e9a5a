/*
 * Wraps the views of the my_league_list_item layout in a binding: a CardView root holding eleven
 * TextViews, an ImageView, a RecyclerView and a LinearLayout. inflate creates the tree and passes
 * its root to bind, and bind can also be called on a tree inflated elsewhere. bind looks up the
 * fourteen children by id one after another and stops with an exception at the first missing one,
 * so a returned binding has every field set. The root is exposed twice, through getRoot and
 * through the layout field.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class MyLeagueListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bianJiBt;

  @NonNull
  public final TextView canSaiBt;

  @NonNull
  public final TextView chengYuanBt;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView gongXianBangBt;

  @NonNull
  public final ImageView jinRuQunLiaoBt;

  /**
   * Refers to the same CardView as rootView. bind sets it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final CardView layout;

  @NonNull
  public final TextView meiRenText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView shanChuBt;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tuiChuBt;

  @NonNull
  public final TextView yaoQingBt;

  /**
   * Takes the root plus the fifteen field values in the order bind gathers them. Because the
   * constructor is private, bind is the only place an instance is created.
   */
  private MyLeagueListItemBinding(@NonNull CardView rootView, @NonNull TextView bianJiBt,
      @NonNull TextView canSaiBt, @NonNull TextView chengYuanBt, @NonNull TextView contentText,
      @NonNull TextView gongXianBangBt, @NonNull ImageView jinRuQunLiaoBt, @NonNull CardView layout,
      @NonNull TextView meiRenText, @NonNull TextView nameText, @NonNull TextView noText,
      @NonNull RecyclerView recyclerView, @NonNull TextView shanChuBt,
      @NonNull LinearLayout titleLayout, @NonNull TextView tuiChuBt, @NonNull TextView yaoQingBt) {
    this.rootView = rootView;
    this.bianJiBt = bianJiBt;
    this.canSaiBt = canSaiBt;
    this.chengYuanBt = chengYuanBt;
    this.contentText = contentText;
    this.gongXianBangBt = gongXianBangBt;
    this.jinRuQunLiaoBt = jinRuQunLiaoBt;
    this.layout = layout;
    this.meiRenText = meiRenText;
    this.nameText = nameText;
    this.noText = noText;
    this.recyclerView = recyclerView;
    this.shanChuBt = shanChuBt;
    this.titleLayout = titleLayout;
    this.tuiChuBt = tuiChuBt;
    this.yaoQingBt = yaoQingBt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLeagueListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLeagueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the card rather than parent. When attachToParent
    // is true, the card is added to parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_league_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLeagueListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming exactly the view that
    // was not found.
    missingId: {
      id = R.id.bianJiBt;
      TextView bianJiBt = ViewBindings.findChildViewById(rootView, id);
      if (bianJiBt == null) {
        break missingId;
      }

      id = R.id.canSaiBt;
      TextView canSaiBt = ViewBindings.findChildViewById(rootView, id);
      if (canSaiBt == null) {
        break missingId;
      }

      id = R.id.chengYuanBt;
      TextView chengYuanBt = ViewBindings.findChildViewById(rootView, id);
      if (chengYuanBt == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.gongXianBangBt;
      TextView gongXianBangBt = ViewBindings.findChildViewById(rootView, id);
      if (gongXianBangBt == null) {
        break missingId;
      }

      id = R.id.jinRuQunLiaoBt;
      ImageView jinRuQunLiaoBt = ViewBindings.findChildViewById(rootView, id);
      if (jinRuQunLiaoBt == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children and their subtrees, so the root itself
      // is taken by a cast. If the root is not a CardView, this throws ClassCastException before
      // the remaining lookups run.
      CardView layout = (CardView) rootView;

      id = R.id.meiRenText;
      TextView meiRenText = ViewBindings.findChildViewById(rootView, id);
      if (meiRenText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.noText;
      TextView noText = ViewBindings.findChildViewById(rootView, id);
      if (noText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shanChuBt;
      TextView shanChuBt = ViewBindings.findChildViewById(rootView, id);
      if (shanChuBt == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tuiChuBt;
      TextView tuiChuBt = ViewBindings.findChildViewById(rootView, id);
      if (tuiChuBt == null) {
        break missingId;
      }

      id = R.id.yaoQingBt;
      TextView yaoQingBt = ViewBindings.findChildViewById(rootView, id);
      if (yaoQingBt == null) {
        break missingId;
      }

      // All fourteen lookups succeeded. rootView and layout both receive the same CardView.
      return new MyLeagueListItemBinding((CardView) rootView, bianJiBt, canSaiBt, chengYuanBt,
          contentText, gongXianBangBt, jinRuQunLiaoBt, layout, meiRenText, nameText, noText,
          recyclerView, shanChuBt, titleLayout, tuiChuBt, yaoQingBt);
    }
    // For example, if every view through chengYuanBt exists but contentText does not, id is
    // R.id.contentText and the message ends with a name of the form package:id/contentText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
