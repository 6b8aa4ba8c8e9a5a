/*
 * Holds the views of a toolbar layout: two title text views, a text menu view and a back button,
 * plus the Toolbar root. inflate creates the tree and defers to bind. bind resolves each child by
 * id in a fixed order and stops at the first missing one with a NullPointerException naming it.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class TitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView navigationTitleView;

  @NonNull
  public final TextView textMenu;

  @NonNull
  public final ImageButton titleBarBtnBack;

  /**
   * Refers to the root Toolbar itself, not to a child found by id.
   */
  @NonNull
  public final Toolbar titleBarId;

  @NonNull
  public final TextView titleView;

  private TitleBarLayoutBinding(@NonNull Toolbar rootView,
      @NonNull TextView navigationTitleView, @NonNull TextView textMenu,
      @NonNull ImageButton titleBarBtnBack, @NonNull Toolbar titleBarId,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.navigationTitleView = navigationTitleView;
    this.textMenu = textMenu;
    this.titleBarBtnBack = titleBarBtnBack;
    this.titleBarId = titleBarId;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind runs on a detached root; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.navigation_title_view;
      TextView navigationTitleView = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitleView == null) {
        break missingId;
      }

      id = R.id.text_menu;
      TextView textMenu = ViewBindings.findChildViewById(rootView, id);
      if (textMenu == null) {
        break missingId;
      }

      id = R.id.title_bar_btn_back;
      ImageButton titleBarBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBtnBack == null) {
        break missingId;
      }

      // The root doubles as titleBarId; casting it here throws ClassCastException if the layout's
      // root is not an appcompat Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new TitleBarLayoutBinding((Toolbar) rootView, navigationTitleView, textMenu,
          titleBarBtnBack, toolbar, titleView);
    }
    // Runs after any break, when id holds the first view that was not found. For example, if only
    // text_menu is absent, id is R.id.text_menu, and getResourceName turns it into its
    // package:id/text_menu form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
