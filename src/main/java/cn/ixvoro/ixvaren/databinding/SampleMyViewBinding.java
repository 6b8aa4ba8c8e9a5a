/*
 * Binds a layout whose root is a FrameLayout and which exposes no child views by id. Both inflate
 * methods create the tree and pass it to bind, which only checks the root and casts it; the
 * binding then just returns that FrameLayout from getRoot.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ixvoro.ixvaren.R;

public final class SampleMyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SampleMyViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleMyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent is used directly.
   */
  @NonNull
  public static SampleMyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sample_my_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleMyViewBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into an exception named "rootView" instead of silently
    // binding nothing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the layout root is a FrameLayout; any other view type throws
    // ClassCastException.
    return new SampleMyViewBinding((FrameLayout) rootView);
  }
}
