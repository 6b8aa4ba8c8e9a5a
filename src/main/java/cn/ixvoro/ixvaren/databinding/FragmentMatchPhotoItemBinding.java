/*
 * Wraps the fragment_match_photo_item layout, rooted at a LinearLayout, holding four ImageViews
 * and three TextViews found by id. Both inflate overloads create the tree and end in bind. bind
 * checks the seven children in field order and either returns a binding with all of them set or
 * throws naming the first id it could not find. The single-argument inflate creates the root with
 * no parent, so no container layout params are applied.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class FragmentMatchPhotoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final ImageView showCountNum;

  @NonNull
  public final TextView txtMatchName;

  @NonNull
  public final TextView txtMatchStateName;

  private FragmentMatchPhotoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull TextView numberText,
      @NonNull ImageView showCountNum, @NonNull TextView txtMatchName,
      @NonNull TextView txtMatchStateName) {
    // rootView is kept apart from the public view fields and reaches callers only through getRoot.
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.numberText = numberText;
    this.showCountNum = showCountNum;
    this.txtMatchName = txtMatchName;
    this.txtMatchStateName = txtMatchStateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping the attach flag false lets the root take parent's layout params
    // without being added. The addView below attaches it only when attachToParent is true, and a
    // null parent at that point throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_match_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchPhotoItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.image1;
      // findChildViewById returns null when no view under rootView has this id, and that sends
      // control to the error path.
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // showCountNum is typed as ImageView, unlike numberText just above. A layout that declares
      // this id as another view type fails at this assignment with a ClassCastException rather
      // than at the null check.
      id = R.id.showCountNum;
      ImageView showCountNum = ViewBindings.findChildViewById(rootView, id);
      if (showCountNum == null) {
        break missingId;
      }

      id = R.id.txtMatchName;
      TextView txtMatchName = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchName == null) {
        break missingId;
      }

      id = R.id.txtMatchStateName;
      TextView txtMatchStateName = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchStateName == null) {
        break missingId;
      }

      return new FragmentMatchPhotoItemBinding((LinearLayout) rootView, image1, image2, image3,
          numberText, showCountNum, txtMatchName, txtMatchStateName);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
