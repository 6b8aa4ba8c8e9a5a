/*
 * Gives typed access to the views of the fragment_reward_list layout, whose root is a LinearLayout
 * holding a ShapeEditText with a clear ImageView, three ShapeTextViews and a ViewPager2. Instances
 * come from inflate, which inflates and then binds, or from bind on a root inflated elsewhere.
 * bind resolves the eight children in a fixed order and throws on the first missing one, so a
 * constructed binding never holds a null view.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.playlive.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

public final class FragmentRewardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ShapeEditText editText;

  @NonNull
  public final LinearLayout linParent;

  @NonNull
  public final ShapeLinearLayout linTitle;

  @NonNull
  public final ShapeTextView tvPerson;

  @NonNull
  public final ShapeTextView tvSearch;

  @NonNull
  public final ShapeTextView tvTeam;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentRewardListBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearImage,
      @NonNull ShapeEditText editText, @NonNull LinearLayout linParent,
      @NonNull ShapeLinearLayout linTitle, @NonNull ShapeTextView tvPerson,
      @NonNull ShapeTextView tvSearch, @NonNull ShapeTextView tvTeam,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clearImage = clearImage;
    this.editText = editText;
    this.linParent = linParent;
    this.linTitle = linTitle;
    this.tvPerson = tvPerson;
    this.tvSearch = tvSearch;
    this.tvTeam = tvTeam;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so nothing is attached and the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false on purpose: with true, inflate would return the parent instead
    // of the new root that bind needs; attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_reward_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Any failed lookup breaks out here with id still set to the ID it was searching for, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.clearImage;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.editText;
      ShapeEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.linParent;
      LinearLayout linParent = ViewBindings.findChildViewById(rootView, id);
      if (linParent == null) {
        break missingId;
      }

      id = R.id.linTitle;
      ShapeLinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.tvPerson;
      ShapeTextView tvPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_search;
      ShapeTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvTeam;
      ShapeTextView tvTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a missing child is reported before a wrong
      // root type would be.
      return new FragmentRewardListBinding((LinearLayout) rootView, clearImage, editText, linParent,
          linTitle, tvPerson, tvSearch, tvTeam, viewPager);
    }
    // Converts id to its resource name, so a missing tv_search, for example, is named by that
    // entry rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
