/*
 * Binds the gender-edit layout's four image views, two gender choices and two check marks, to
 * typed fields on one object. Callers obtain it through inflate, which builds the view tree and
 * passes its root to bind, or they call bind directly on a tree they already have. bind searches
 * for the four IDs in a fixed order and constructs the object only if every one is present;
 * otherwise it throws with the name of the first ID not found.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class FragmentGenderModifyBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView femaleCheckView;

  @NonNull
  public final ImageView genderFemaleView;

  @NonNull
  public final ImageView genderMaleView;

  @NonNull
  public final ImageView maleCheckView;

  private FragmentGenderModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView femaleCheckView, @NonNull ImageView genderFemaleView,
      @NonNull ImageView genderMaleView, @NonNull ImageView maleCheckView) {
    this.rootView = rootView;
    this.femaleCheckView = femaleCheckView;
    this.genderFemaleView = genderFemaleView;
    this.genderMaleView = genderMaleView;
    this.maleCheckView = maleCheckView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenderModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, LayoutInflater cannot build layout params for the root element, so its
    // layout_width and layout_height attributes are not applied until the caller adds the view
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenderModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. Adding it by hand
    // afterwards places it just as attaching during inflation would.
    View root = inflater.inflate(R.layout.fragment_gender_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenderModifyBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was absent. If
    // both female_check_view and gender_female_view were missing, the message reports
    // female_check_view only.
    missingId: {
      id = R.id.female_check_view;
      ImageView femaleCheckView = ViewBindings.findChildViewById(rootView, id);
      if (femaleCheckView == null) {
        break missingId;
      }

      id = R.id.gender_female_view;
      ImageView genderFemaleView = ViewBindings.findChildViewById(rootView, id);
      if (genderFemaleView == null) {
        break missingId;
      }

      id = R.id.gender_male_view;
      ImageView genderMaleView = ViewBindings.findChildViewById(rootView, id);
      if (genderMaleView == null) {
        break missingId;
      }

      id = R.id.male_check_view;
      ImageView maleCheckView = ViewBindings.findChildViewById(rootView, id);
      if (maleCheckView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, matching the type of the rootView
      // field.
      return new FragmentGenderModifyBinding((ConstraintLayout) rootView, femaleCheckView,
          genderFemaleView, genderMaleView, maleCheckView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
