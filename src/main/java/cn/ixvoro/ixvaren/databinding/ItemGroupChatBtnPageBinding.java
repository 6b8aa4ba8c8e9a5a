/*
 * Gives typed access to the views of the item_group_chat_btn_page layout, whose root is a
 * LinearLayout. inflate builds the tree and hands its root to bind. bind exposes that root again
 * as btnContainer and finds recyclerMineBtn by id. If recyclerMineBtn is absent, bind throws a
 * NullPointerException with its resource name.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemGroupChatBtnPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final RecyclerView recyclerMineBtn;

  private ItemGroupChatBtnPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull RecyclerView recyclerMineBtn) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.recyclerMineBtn = recyclerMineBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupChatBtnPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChatBtnPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root by hand only when attachToParent is true; parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.item_group_chat_btn_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChatBtnPageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    LinearLayout btnContainer = (LinearLayout) rootView;

    int id;
    // btnContainer is cast before this block, so a root that is not a LinearLayout fails with
    // ClassCastException before any lookup. The block then checks a single id.
    missingId: {
      id = R.id.recyclerMineBtn;
      RecyclerView recyclerMineBtn = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMineBtn == null) {
        break missingId;
      }

      return new ItemGroupChatBtnPageBinding((LinearLayout) rootView, btnContainer,
          recyclerMineBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
