/*
 * Binds the item_follow_people_type layout, a LinearLayout root with a CheckBox, a TextView and a
 * plain View, to typed fields. bind looks up isCheckBox, tvPeopleType and view in that order and
 * throws naming the first missing one. Otherwise it constructs the binding around the cast root.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemFollowPeopleTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox isCheckBox;

  @NonNull
  public final TextView tvPeopleType;

  /**
   * Typed as plain View, so a view of any type under this id satisfies bind.
   */
  @NonNull
  public final View view;

  private ItemFollowPeopleTypeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox isCheckBox, @NonNull TextView tvPeopleType, @NonNull View view) {
    this.rootView = rootView;
    this.isCheckBox = isCheckBox;
    this.tvPeopleType = tvPeopleType;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowPeopleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowPeopleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root is returned; a true attachToParent needs a non-null
    // parent for the manual add.
    View root = inflater.inflate(R.layout.item_follow_people_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowPeopleTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.isCheckBox;
      CheckBox isCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (isCheckBox == null) {
        break missingId;
      }

      id = R.id.tvPeopleType;
      TextView tvPeopleType = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleType == null) {
        break missingId;
      }

      id = R.id.view;
      // Because the target type is View, this lookup can fail only by returning null, never by a
      // type mismatch.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemFollowPeopleTypeBinding((LinearLayout) rootView, isCheckBox, tvPeopleType,
          view);
    }
    // Reached only through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
