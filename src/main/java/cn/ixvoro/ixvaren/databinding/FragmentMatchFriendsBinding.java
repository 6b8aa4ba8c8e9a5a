/*
 * Holds typed references to the count text, TitleBar, ViewPager2, search text and TabLayout in
 * R.layout.fragment_match_friends. The inflate methods build that layout and pass its root to
 * bind. bind looks up the five children by id in a fixed order and returns a binding, or throws
 * naming the first one missing. Which TabLayout is connected to the ViewPager2, and how, is left
 * to the code that uses this binding.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixvoro.ixvaren.R;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;

public final class FragmentMatchFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countView;

  /**
   * A TitleBar from the com.hjq.bar library, looked up by the id R.id.matchTitle.
   */
  @NonNull
  public final TitleBar matchTitle;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView searchView;

  /**
   * Held beside pager so that calling code can link tabs to pages; the binding itself makes no
   * connection between them.
   */
  @NonNull
  public final TabLayout tabs;

  private FragmentMatchFriendsBinding(@NonNull LinearLayout rootView, @NonNull TextView countView,
      @NonNull TitleBar matchTitle, @NonNull ViewPager2 pager, @NonNull TextView searchView,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.countView = countView;
    this.matchTitle = matchTitle;
    this.pager = pager;
    this.searchView = searchView;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's root and the parent only shapes
    // its layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_match_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchFriendsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.count_view;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.matchTitle;
      TitleBar matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.searchView;
      TextView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast then requires the root
      // passed to bind to be a LinearLayout.
      return new FragmentMatchFriendsBinding((LinearLayout) rootView, countView, matchTitle, pager,
          searchView, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
