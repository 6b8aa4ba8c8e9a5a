/*
 * Holds typed references to the image, event list and refresh layout in
 * R.layout.fragment_match_board. The inflate methods build that layout and pass its root to bind.
 * bind looks up the three children by id and either returns a complete binding or throws, naming
 * the first id it could not find.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMatchBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the capitalised name Image, matching the id R.id.Image that bind looks up.
   */
  @NonNull
  public final ImageView Image;

  @NonNull
  public final RecyclerView eventList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMatchBoardBinding(@NonNull LinearLayout rootView, @NonNull ImageView Image,
      @NonNull RecyclerView eventList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.Image = Image;
    this.eventList = eventList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's root; any parent only
    // supplies layout params. attachToParent true needs a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_match_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchBoardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run in the order Image, event_list, refresh_layout. If both event_list and
    // refresh_layout are missing, only event_list is reported, because id holds it at the first
    // break.
    missingId: {
      id = R.id.Image;
      ImageView Image = ViewBindings.findChildViewById(rootView, id);
      if (Image == null) {
        break missingId;
      }

      id = R.id.event_list;
      RecyclerView eventList = ViewBindings.findChildViewById(rootView, id);
      if (eventList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The given root must itself be a LinearLayout, or this cast throws ClassCastException after
      // all three lookups have succeeded.
      return new FragmentMatchBoardBinding((LinearLayout) rootView, Image, eventList,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
