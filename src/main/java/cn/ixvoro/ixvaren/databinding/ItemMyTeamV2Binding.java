/*
 * Binds the item_my_team_v2 layout, whose CardView root contains image views, text views, a
 * LinearLayout and a RecyclerView. Both inflate overloads inflate the layout detached and pass the
 * root to bind. bind searches below the root for twelve child ids in declaration order and fills
 * layout from the root itself. The private constructor runs only when all twelve children are
 * found; otherwise a NullPointerException names the first id that is absent.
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

public final class ItemMyTeamV2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView gongXianBangBt;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivIsLeader;

  /**
   * Same object as rootView; bind sets it by casting the root, since findChildViewById looks only
   * at views below the root.
   */
  @NonNull
  public final CardView layout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nameText2;

  /**
   * Only the view is bound; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvIsLeader;

  @NonNull
  public final TextView tvTeamManage;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Receives the root twice, as rootView and as layout; bind passes the same CardView for both.
   */
  private ItemMyTeamV2Binding(@NonNull CardView rootView, @NonNull TextView gongXianBangBt,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivEdit, @NonNull ImageView ivIsLeader,
      @NonNull CardView layout, @NonNull TextView nameText, @NonNull TextView nameText2,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvDelete, @NonNull TextView tvIsLeader, @NonNull TextView tvTeamManage,
      @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.gongXianBangBt = gongXianBangBt;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.ivIsLeader = ivIsLeader;
    this.layout = layout;
    this.nameText = nameText;
    this.nameText2 = nameText2;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvDelete = tvDelete;
    this.tvIsLeader = tvIsLeader;
    this.tvTeamManage = tvTeamManage;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTeamV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must attach the returned CardView
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTeamV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the CardView root that bind expects instead of the
    // parent.
    View root = inflater.inflate(R.layout.item_my_team_v2, parent, false);
    if (attachToParent) {
      // Manual attach; attachToParent true requires a non-null parent, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTeamV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id to id first, and a null result breaks out with that id kept. If
    // tvDelete is absent, the eight lookups before it succeed, id holds R.id.tvDelete, and
    // tvIsLeader, tvTeamManage and tvTeamName are skipped.
    missingId: {
      id = R.id.gongXianBangBt;
      TextView gongXianBangBt = ViewBindings.findChildViewById(rootView, id);
      if (gongXianBangBt == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivIsLeader;
      ImageView ivIsLeader = ViewBindings.findChildViewById(rootView, id);
      if (ivIsLeader == null) {
        break missingId;
      }

      // The cast runs in the middle of the lookups; a root that is not a CardView throws
      // ClassCastException here, not the missing-id exception, and nameText through tvTeamName are
      // never searched for.
      CardView layout = (CardView) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nameText2;
      TextView nameText2 = ViewBindings.findChildViewById(rootView, id);
      if (nameText2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvIsLeader;
      TextView tvIsLeader = ViewBindings.findChildViewById(rootView, id);
      if (tvIsLeader == null) {
        break missingId;
      }

      id = R.id.tvTeamManage;
      TextView tvTeamManage = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamManage == null) {
        break missingId;
      }

      id = R.id.tvTeamName;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and layout hold the same
      // CardView.
      return new ItemMyTeamV2Binding((CardView) rootView, gongXianBangBt, ivAvatar, ivEdit,
          ivIsLeader, layout, nameText, nameText2, recyclerView, titleLayout, tvDelete, tvIsLeader,
          tvTeamManage, tvTeamName);
    }
    // Only reachable via a break; the id that failed is turned into its resource name and put into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
