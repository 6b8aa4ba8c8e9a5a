/*
 * Gives typed access to the dialog_live_search_player layout: a Button, an EditText and a
 * RecyclerView under a LinearLayout root. inflate builds the tree and passes its root to bind, and
 * callers that already hold the tree use bind directly. bind finds the three children by ID in
 * order and throws a NullPointerException naming the first one missing. A returned binding has all
 * three views, each taken from the same tree.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;

public final class DialogLiveSearchPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchPlayer;

  @NonNull
  public final EditText editPlayerName;

  @NonNull
  public final RecyclerView recyclerSearchPlayerResult;

  private DialogLiveSearchPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchPlayer, @NonNull EditText editPlayerName,
      @NonNull RecyclerView recyclerSearchPlayerResult) {
    this.rootView = rootView;
    this.btnSearchPlayer = btnSearchPlayer;
    this.editPlayerName = editPlayerName;
    this.recyclerSearchPlayerResult = recyclerSearchPlayerResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveSearchPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without parent layout params; the caller attaches it, for
    // example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveSearchPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_search_player, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveSearchPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is btnSearchPlayer, editPlayerName, then recyclerSearchPlayerResult; the
      // first missing ID stops the block.
      id = R.id.btnSearchPlayer;
      Button btnSearchPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchPlayer == null) {
        break missingId;
      }

      id = R.id.editPlayerName;
      EditText editPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (editPlayerName == null) {
        break missingId;
      }

      id = R.id.recyclerSearchPlayerResult;
      // The generic findChildViewById returns the type assigned to it, so a view with this ID but
      // of another class fails with ClassCastException at this line.
      RecyclerView recyclerSearchPlayerResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchPlayerResult == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all lookups succeed.
      return new DialogLiveSearchPlayerBinding((LinearLayout) rootView, btnSearchPlayer,
          editPlayerName, recyclerSearchPlayerResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
