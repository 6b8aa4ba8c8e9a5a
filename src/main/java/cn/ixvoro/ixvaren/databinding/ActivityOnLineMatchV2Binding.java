/*
 * Gives typed access to the activity_on_line_match_v2 layout: a LinearLayout root with an
 * ImageButton, an ImageView, a TextView, a RecyclerView and a SmartRefreshLayout. The inflate
 * overloads produce the view tree, and bind resolves each child by id before constructing the
 * binding. Any child that cannot be found aborts bind with an exception naming its id, so a
 * returned binding always holds five non-null children.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOnLineMatchV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnLock;

  @NonNull
  public final ImageView clearImage;

  /**
   * editText is typed as TextView, so bind accepts any view with this id that is a TextView.
   * Callers get only the TextView API through this field.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final RecyclerView recyclerViewMatch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityOnLineMatchV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnLock, @NonNull ImageView clearImage, @NonNull TextView editText,
      @NonNull RecyclerView recyclerViewMatch, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnLock = btnLock;
    this.clearImage = clearImage;
    this.editText = editText;
    this.recyclerViewMatch = recyclerViewMatch;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnLineMatchV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnLineMatchV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is the layout's root, not parent. bind therefore searches the new tree
    // even when parent is given.
    View root = inflater.inflate(R.layout.activity_on_line_match_v2, parent, false);
    if (attachToParent) {
      // Attaching after inflation means the returned binding's root is already inside parent when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnLineMatchV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnLock;
      ImageButton btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.clearImage;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.recyclerViewMatch;
      RecyclerView recyclerViewMatch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMatch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout because getRoot promises that type. A different root type
      // throws ClassCastException here.
      return new ActivityOnLineMatchV2Binding((LinearLayout) rootView, btnLock, clearImage,
          editText, recyclerViewMatch, refreshLayout);
    }
    // Because id was last set to the failed lookup, this resolves the name of the missing view,
    // such as package:id/refreshLayout if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
