/*
 * Holds typed references to the views of the route layout, whose ConstraintLayout root contains a
 * title bar, tabs, a ViewPager2 and other views. The inflate overloads inflate
 * R.layout.activity_route and pass the root to bind. bind resolves six children by ID in a fixed
 * order and returns a binding only when every child is found; otherwise it throws an exception
 * naming the first missing ID.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixvoro.ixvaren.R;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;

public final class ActivityRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flGame;

  @NonNull
  public final LinearLayout llEvents;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as plain View, so a view of any class carrying the view_spelite ID satisfies bind.
   */
  @NonNull
  public final View viewSpelite;

  /**
   * Private so that only bind, after every lookup has returned non-null, can create an instance.
   */
  private ActivityRouteBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flGame,
      @NonNull LinearLayout llEvents, @NonNull TabLayout tabs, @NonNull TitleBar title,
      @NonNull ViewPager2 viewPager, @NonNull View viewSpelite) {
    this.rootView = rootView;
    this.flGame = flGame;
    this.llEvents = llEvents;
    this.tabs = tabs;
    this.title = title;
    this.viewPager = viewPager;
    this.viewSpelite = viewSpelite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects;
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends the search and is reported.
    int id;
    missingId: {
      // The order is fl_game, llEvents, tabs, title, viewPager, view_spelite; if tabs and title
      // are both absent, the exception names tabs.
      id = R.id.fl_game;
      FrameLayout flGame = ViewBindings.findChildViewById(rootView, id);
      if (flGame == null) {
        break missingId;
      }

      id = R.id.llEvents;
      LinearLayout llEvents = ViewBindings.findChildViewById(rootView, id);
      if (llEvents == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_spelite;
      View viewSpelite = ViewBindings.findChildViewById(rootView, id);
      if (viewSpelite == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, so a root of another class passes every
      // lookup and then fails with a ClassCastException.
      return new ActivityRouteBinding((ConstraintLayout) rootView, flGame, llEvents, tabs, title,
          viewPager, viewSpelite);
    }
    // For example, "cn.ixvoro.ixvaren:id/view_spelite" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
