/*
 * Wraps an inflated match list item so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate method builds the view tree and hands it to bind, which finds
 * the unfold TextView and the detail container by id. bind then binds that container with
 * FragmentMatchListItemDetailInfoBinding.bind, so the nested detail views come through
 * detailInfoViewContainer. Fields are final and set once in the private constructor, so each
 * instance reflects exactly the tree it was bound to.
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

import cn.ixvoro.ixvaren.R;

public final class FragmentMatchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUnfold;

  @NonNull
  public final FragmentMatchListItemDetailInfoBinding detailInfoViewContainer;

  private FragmentMatchListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUnfold,
      @NonNull FragmentMatchListItemDetailInfoBinding detailInfoViewContainer) {
    this.rootView = rootView;
    this.btnUnfold = btnUnfold;
    this.detailInfoViewContainer = detailInfoViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent is used directly, so callers must pass a non-null
   * parent in that case.
   */
  @NonNull
  public static FragmentMatchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // the parent without attaching it yet.
    View root = inflater.inflate(R.layout.fragment_match_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchListItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Any lookup that returns null breaks out to the exception below; the lookups run in order, so
    // only the first missing view is reported.
    missingId: {
      id = com.bravedex.ixvaren.R.id.btn_unfold;
      TextView btnUnfold = (TextView) rootView.findViewById(id);
      if (btnUnfold == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.detail_info_view_container;
      View detailInfoViewContainer = rootView.findViewById(id);
      if (detailInfoViewContainer == null) {
        break missingId;
      }
      // The inner bind throws its own exception naming the first missing detail view, and it casts
      // the container to LinearLayout.
      FragmentMatchListItemDetailInfoBinding binding_detailInfoViewContainer = FragmentMatchListItemDetailInfoBinding.bind(detailInfoViewContainer);

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMatchListItemBinding((LinearLayout) rootView, btnUnfold,
          binding_detailInfoViewContainer);
    }
    // Turns the numeric id into its resource name, for example a missing detail container is
    // reported by the name ending in id/detail_info_view_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
