/*
 * Binds the my_league_list_item_item layout, whose LinearLayout root holds four TextViews and
 * three ImageViews, to typed fields. inflate turns the layout into a tree and gives its root to
 * bind, and bind may also wrap a tree built elsewhere. bind finds the seven children by id in a
 * fixed order, fills the layout field from the root itself, and throws with the name of the first
 * id it cannot find.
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

public final class MyLeagueListItemItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fractionText;

  @NonNull
  public final ImageView isItMe;

  /**
   * The same object as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sessionText;

  @NonNull
  public final ImageView tiaoZhuanIcon;

  @NonNull
  public final ImageView touXiang;

  @NonNull
  public final TextView yiChuBt;

  private MyLeagueListItemItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fractionText, @NonNull ImageView isItMe, @NonNull LinearLayout layout,
      @NonNull TextView nameText, @NonNull TextView sessionText,
      @NonNull ImageView tiaoZhuanIcon, @NonNull ImageView touXiang, @NonNull TextView yiChuBt) {
    this.rootView = rootView;
    this.fractionText = fractionText;
    this.isItMe = isItMe;
    this.layout = layout;
    this.nameText = nameText;
    this.sessionText = sessionText;
    this.tiaoZhuanIcon = tiaoZhuanIcon;
    this.touXiang = touXiang;
    this.yiChuBt = yiChuBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLeagueListItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLeagueListItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. With attachToParent true, the
    // root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.my_league_list_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLeagueListItemItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fractionText;
      TextView fractionText = ViewBindings.findChildViewById(rootView, id);
      if (fractionText == null) {
        break missingId;
      }

      id = R.id.isItMe;
      ImageView isItMe = ViewBindings.findChildViewById(rootView, id);
      if (isItMe == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast instead of looked up,
      // and it throws ClassCastException if the root is not a LinearLayout. With no lookup here,
      // id keeps R.id.isItMe until the next assignment.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.sessionText;
      TextView sessionText = ViewBindings.findChildViewById(rootView, id);
      if (sessionText == null) {
        break missingId;
      }

      id = R.id.tiaoZhuanIcon;
      ImageView tiaoZhuanIcon = ViewBindings.findChildViewById(rootView, id);
      if (tiaoZhuanIcon == null) {
        break missingId;
      }

      id = R.id.touXiang;
      ImageView touXiang = ViewBindings.findChildViewById(rootView, id);
      if (touXiang == null) {
        break missingId;
      }

      id = R.id.yiChuBt;
      TextView yiChuBt = ViewBindings.findChildViewById(rootView, id);
      if (yiChuBt == null) {
        break missingId;
      }

      return new MyLeagueListItemItemBinding((LinearLayout) rootView, fractionText, isItMe, layout,
          nameText, sessionText, tiaoZhuanIcon, touXiang, yiChuBt);
    }
    // id holds the id of the lookup that returned null. For example, when only sessionText is
    // absent, the exception names package:id/sessionText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
