/*
 * Gives typed access to the views of the league_list_item layout, whose root is a CardView holding
 * five text views. The inflate overloads create the tree and pass it to bind, which checks each
 * child ID in turn and either returns a binding or throws naming the first absent ID. The layout
 * field is not a lookup: bind casts the root itself into it, so layout and getRoot() return the
 * same CardView.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class LeagueListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView chengYuanBt;

  @NonNull
  public final TextView introText;

  /**
   * Same object as rootView; no separate view with this name is looked up.
   */
  @NonNull
  public final CardView layout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView shenQingBt;

  private LeagueListItemBinding(@NonNull CardView rootView, @NonNull TextView chengYuanBt,
      @NonNull TextView introText, @NonNull CardView layout, @NonNull TextView nameText,
      @NonNull TextView pointsText, @NonNull TextView shenQingBt) {
    this.rootView = rootView;
    this.chengYuanBt = chengYuanBt;
    this.introText = introText;
    this.layout = layout;
    this.nameText = nameText;
    this.pointsText = pointsText;
    this.shenQingBt = shenQingBt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attach false lets the inflater give the root layout params from
   * parent; the addView afterwards attaches it only when asked, and requires parent to be non-null
   * in that case.
   */
  @NonNull
  public static LeagueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.league_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.chengYuanBt;
      TextView chengYuanBt = ViewBindings.findChildViewById(rootView, id);
      if (chengYuanBt == null) {
        break missingId;
      }

      id = R.id.introText;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      // The root itself fills the layout field here, so this step cannot report a missing view and
      // id is left unchanged; the cast throws ClassCastException if the root is not a CardView.
      CardView layout = (CardView) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.pointsText;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.shenQingBt;
      TextView shenQingBt = ViewBindings.findChildViewById(rootView, id);
      if (shenQingBt == null) {
        break missingId;
      }

      // rootView and layout are cast from the same view, so the binding holds one CardView under
      // two names.
      return new LeagueListItemBinding((CardView) rootView, chengYuanBt, introText, layout,
          nameText, pointsText, shenQingBt);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null; the
    // NullPointerException carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
