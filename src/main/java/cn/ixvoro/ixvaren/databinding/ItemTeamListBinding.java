/*
 * Holds direct references to the views of the item_team_list layout, so callers avoid repeated
 * lookups. Either inflate overload builds the tree and hands its root to bind. bind finds ten
 * child views by ID in a fixed order and passes them, with the root LinearLayout, to the private
 * constructor. The object keeps no other state, and each public field points into the tree
 * returned by getRoot, so the binding and that tree belong together.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemTeamListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView openList;

  @NonNull
  public final TextView pNo;

  @NonNull
  public final TextView pResultJing;

  @NonNull
  public final TextView peisu;

  /**
   * A nested list inside the row; nothing here gives it an adapter or a layout manager, so the
   * caller must supply both before it shows items.
   */
  @NonNull
  public final RecyclerView rvTeamList;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView tvSequenceValue;

  private ItemTeamListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout llShow, @NonNull TextView name, @NonNull TextView openList,
      @NonNull TextView pNo, @NonNull TextView pResultJing, @NonNull TextView peisu,
      @NonNull RecyclerView rvTeamList, @NonNull TextView statusLabel,
      @NonNull TextView tvSequenceValue) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llShow = llShow;
    this.name = name;
    this.openList = openList;
    this.pNo = pNo;
    this.pResultJing = pResultJing;
    this.peisu = peisu;
    this.rvTeamList = rvTeamList;
    this.statusLabel = statusLabel;
    this.tvSequenceValue = tvSequenceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, so the root only gets
    // layout params once some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes are resolved against it.
    // Attaching is always false here and done separately below, so that bind receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_team_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly;
    // RecyclerView rows normally pass false because the RecyclerView attaches them itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    // Each lookup writes its ID into id before searching, so after a break id names the first view
    // found missing. The order of checks therefore decides the report: if both p_no and peisu are
    // absent, p_no is named because it is checked first.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_show;
      LinearLayout llShow = ViewBindings.findChildViewById(rootView, id);
      if (llShow == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.openList;
      TextView openList = ViewBindings.findChildViewById(rootView, id);
      if (openList == null) {
        break missingId;
      }

      id = R.id.p_no;
      TextView pNo = ViewBindings.findChildViewById(rootView, id);
      if (pNo == null) {
        break missingId;
      }

      id = R.id.p_result_jing;
      TextView pResultJing = ViewBindings.findChildViewById(rootView, id);
      if (pResultJing == null) {
        break missingId;
      }

      id = R.id.peisu;
      TextView peisu = ViewBindings.findChildViewById(rootView, id);
      if (peisu == null) {
        break missingId;
      }

      id = R.id.rvTeamList;
      RecyclerView rvTeamList = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamList == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.tv_sequence_value;
      TextView tvSequenceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSequenceValue == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ItemTeamListBinding((LinearLayout) rootView, ivImage, llShow, name, openList,
          pNo, pResultJing, peisu, rvTeamList, statusLabel, tvSequenceValue);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry; for
    // example, it ends in id/status_label when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
