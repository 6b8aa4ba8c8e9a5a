/*
 * Exposes the ViewPager2, TabLayout and TitleBar of the fragment_custom layout as final fields
 * beside its ConstraintLayout root. Every construction path ends in bind, which looks the three
 * ids up in order and throws on the first one absent, so a built instance never has a null field.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.playlive.R;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;

public final class FragmentCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pagerMatchInfos;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleBar titleWebView;

  private FragmentCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 pagerMatchInfos, @NonNull TabLayout tabs,
      @NonNull TitleBar titleWebView) {
    this.rootView = rootView;
    this.pagerMatchInfos = pagerMatchInfos;
    this.tabs = tabs;
    this.titleWebView = titleWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the inflated root as the return value. When the caller
    // asks to attach, the view is added afterwards, so bind still receives the root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing breaks out and is reported.
    int id;
    // Order matters only for the error: with both tabs and titleWebView absent, the break happens
    // at tabs and that is the id reported.
    missingId: {
      id = R.id.pagerMatchInfos;
      ViewPager2 pagerMatchInfos = ViewBindings.findChildViewById(rootView, id);
      if (pagerMatchInfos == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // titleWebView is the same R.id constant that FragmentChengJiBangBinding looks up for its
      // TitleBar, so both layouts must declare that exact id.
      id = R.id.titleWebView;
      TitleBar titleWebView = ViewBindings.findChildViewById(rootView, id);
      if (titleWebView == null) {
        break missingId;
      }

      return new FragmentCustomBinding((ConstraintLayout) rootView, pagerMatchInfos, tabs,
          titleWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
