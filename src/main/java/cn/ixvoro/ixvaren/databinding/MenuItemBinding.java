/*
 * Exposes a FrameLayout as a ViewBinding root; getRoot hands back whatever the public rootView
 * field holds.
 */
package cn.ixvoro.ixvaren.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
