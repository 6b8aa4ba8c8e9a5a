/*
 * Wraps the item_match_info_team_partner layout and exposes only its root LinearLayout, since no
 * child views are referenced. inflate builds the tree and delegates to bind, which only checks and
 * casts the root.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ixvoro.ixvaren.R;

public final class ItemMatchInfoTeamPartnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemMatchInfoTeamPartnerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchInfoTeamPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchInfoTeamPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_info_team_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchInfoTeamPartnerBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only point in the file where a null root is
    // rejected, and the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a LinearLayout, for example a root
    // taken from a different layout.
    return new ItemMatchInfoTeamPartnerBinding((LinearLayout) rootView);
  }
}
