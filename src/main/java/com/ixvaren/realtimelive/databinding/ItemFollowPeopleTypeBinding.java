/*
 * Wraps the item_follow_people_type layout, a LinearLayout holding a CheckBox and a TextView, in
 * two final fields. inflate creates the tree and hands it to bind. bind finds isCheckBox first,
 * then tvPeopleType, and throws naming the first one it cannot find.
 */
package com.ixvaren.realtimelive.databinding;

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

import com.ixvaren.realtimelive.R;

public final class ItemFollowPeopleTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox isCheckBox;

  @NonNull
  public final TextView tvPeopleType;

  private ItemFollowPeopleTypeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox isCheckBox, @NonNull TextView tvPeopleType) {
    this.rootView = rootView;
    this.isCheckBox = isCheckBox;
    this.tvPeopleType = tvPeopleType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowPeopleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowPeopleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_follow_people_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowPeopleTypeBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and leaves id holding the failed lookup, so if isCheckBox is
    // missing, tvPeopleType is never searched.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemFollowPeopleTypeBinding((LinearLayout) rootView, isCheckBox, tvPeopleType);
    }
    // Turns the failed ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
