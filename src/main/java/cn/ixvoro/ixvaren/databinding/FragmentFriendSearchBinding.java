/*
 * Gives callers typed access to a friend-search layout's cancel text, history chip group and
 * search field, so they need no repeated lookups. Both inflate overloads load the layout and pass
 * its root to bind. bind looks up each required child by ID and builds the instance only when all
 * three are found. A missing child stops the lookup at that point and raises an exception naming
 * its resource.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.google.android.material.chip.ChipGroup;

public final class FragmentFriendSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a layout whose top element is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ChipGroup historyContainer;

  @NonNull
  public final EditText searchView;

  private FragmentFriendSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull ChipGroup historyContainer, @NonNull EditText searchView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.historyContainer = historyContainer;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the new view stays detached, and the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and added afterwards, so bind receives the layout's
    // own root rather than the parent. This is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_friend_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below, while id
    // still holds the resource ID that was being searched for.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.historyContainer;
      ChipGroup historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentFriendSearchBinding((LinearLayout) rootView, btnCancel, historyContainer,
          searchView);
    }
    // Turns the integer ID into its resource name, for example the name of btn_cancel, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
