/*
 * Binds the fragment_agentweb layout, a FrameLayout root with one TitleBar, to typed fields.
 * inflate builds the tree and calls bind. bind needs only titleBarAgentWeb and throws with that
 * id's resource name when it is absent.
 */
package com.dortaza.androidbasic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortaza.androidbasic.R;
import com.hjq.bar.TitleBar;

public final class FragmentAgentwebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TitleBar titleBarAgentWeb;

  private FragmentAgentwebBinding(@NonNull FrameLayout rootView,
      @NonNull TitleBar titleBarAgentWeb) {
    this.rootView = rootView;
    this.titleBarAgentWeb = titleBarAgentWeb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still using parent for layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_agentweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentwebBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id naming the missing view.
    int id;
    missingId: {
      id = R.id.titleBarAgentWeb;
      // The search runs among the root's descendants, not the root itself, so the TitleBar cannot
      // be the layout root.
      TitleBar titleBarAgentWeb = ViewBindings.findChildViewById(rootView, id);
      if (titleBarAgentWeb == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentAgentwebBinding((FrameLayout) rootView, titleBarAgentWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
