/*
 * Holds typed references to the follow button and the two text views of one row laid out by
 * R.layout.fragment_match_friends_list_item. inflate builds a row and passes its root to bind.
 * bind can also wrap a row inflated elsewhere, such as one reused by a list. Each call returns a
 * new binding for the given root, or throws naming the first id it could not find.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class FragmentMatchFriendsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFollow;

  /**
   * Looked up by R.id.idView. Field and id keep the same mixed case.
   */
  @NonNull
  public final TextView idView;

  @NonNull
  public final TextView nameView;

  private FragmentMatchFriendsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFollow, @NonNull TextView idView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.idView = idView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchFriendsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchFriendsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For list rows, passing the list as parent with attachToParent false gives the row layout
    // params from the list without adding it. The list then adds the row itself.
    View root = inflater.inflate(R.layout.fragment_match_friends_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchFriendsListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.btn_follow;
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.idView;
      TextView idView = ViewBindings.findChildViewById(rootView, id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Order of lookups is btn_follow, idView, name_view; the first missing one is what the
      // exception reports. The row root must be a LinearLayout for this cast.
      return new FragmentMatchFriendsListItemBinding((LinearLayout) rootView, btnFollow, idView,
          nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
