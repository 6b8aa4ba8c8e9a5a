/*
 * Gives typed access to the dialog_offline_broadcast_layout tree. inflate creates the tree from
 * that layout, and bind collects the close ImageView, the recyclerView RecyclerView and the
 * titleText TextView from it by id into a new instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class DialogOfflineBroadcastLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private DialogOfflineBroadcastLayoutBinding(@NonNull CardView rootView, @NonNull ImageView close,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.close = close;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineBroadcastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and gets no layout params generated from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineBroadcastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always handed to the inflater as false and applied afterwards with
    // addView, which keeps the return value of inflate the new root. A true flag with a null
    // parent makes that addView call throw.
    View root = inflater.inflate(R.layout.dialog_offline_broadcast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineBroadcastLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      // findChildViewById returns null when nothing under rootView carries this id, which is what
      // sends control to the break instead of an exception here.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogOfflineBroadcastLayoutBinding((CardView) rootView, close, recyclerView,
          titleText);
    }
    // Example: if close is found but recyclerView is not, the block is left with id equal to
    // R.id.recyclerView and titleText is never looked up. The message ends with that entry's
    // package:id/recyclerView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
