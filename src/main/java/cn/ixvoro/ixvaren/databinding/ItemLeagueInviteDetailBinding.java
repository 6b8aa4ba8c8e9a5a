/*
 * Holds typed references to the seven views of the item_league_invite_detail layout: three
 * TextViews, three ImageViews and the LinearLayout root. inflate builds the view tree and passes
 * it to bind. bind checks the required children in a fixed order, fractionText, isItMe, nameText,
 * sessionText, sexImage and then touXiang, and throws a NullPointerException on the first one that
 * is missing, so a binding is built only when all of them exist.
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

public final class ItemLeagueInviteDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fractionText;

  @NonNull
  public final ImageView isItMe;

  /**
   * Refers to the root view itself, assigned by casting in bind, and is not looked up among the
   * children.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sessionText;

  @NonNull
  public final ImageView sexImage;

  @NonNull
  public final ImageView touXiang;

  private ItemLeagueInviteDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fractionText, @NonNull ImageView isItMe, @NonNull LinearLayout layout,
      @NonNull TextView nameText, @NonNull TextView sessionText, @NonNull ImageView sexImage,
      @NonNull ImageView touXiang) {
    this.rootView = rootView;
    this.fractionText = fractionText;
    this.isItMe = isItMe;
    this.layout = layout;
    this.nameText = nameText;
    this.sessionText = sessionText;
    this.sexImage = sexImage;
    this.touXiang = touXiang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeagueInviteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeagueInviteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. It is added to parent below only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_league_invite_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeagueInviteDetailBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, so control reaches the error path with id
    // still set to the lookup that failed. For example, with only sexImage absent, the five
    // earlier lookups succeed, id is R.id.sexImage when the break runs, and the message names that
    // id.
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

      // Throws ClassCastException if the root is not a LinearLayout, before nameText is even
      // searched for.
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

      id = R.id.sexImage;
      ImageView sexImage = ViewBindings.findChildViewById(rootView, id);
      if (sexImage == null) {
        break missingId;
      }

      id = R.id.touXiang;
      ImageView touXiang = ViewBindings.findChildViewById(rootView, id);
      if (touXiang == null) {
        break missingId;
      }

      return new ItemLeagueInviteDetailBinding((LinearLayout) rootView, fractionText, isItMe,
          layout, nameText, sessionText, sexImage, touXiang);
    }
    // The id is turned into its resource name so the message points at the layout entry rather
    // than at a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
