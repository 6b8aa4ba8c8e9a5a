/*
 * Holds typed references to the id-bearing views of the activity_real_name layout, so callers
 * reach them through fields instead of repeated lookups. Both inflate overloads load that layout
 * and pass its root to bind. bind finds each required child by id in a fixed order, stops at the
 * first one that is absent, and otherwise hands them all to the private constructor. Instances
 * come only from bind, so each public field is set once and is never null afterward. A missing
 * view ends in a NullPointerException naming its resource, never in a half-filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.google.android.material.textfield.TextInputEditText;
import com.hjq.bar.TitleBar;

public final class ActivityRealNameBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to LinearLayout, so this layout's
   * top element must be a LinearLayout or one of its subclasses.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final TextView btText;

  @NonNull
  public final LinearLayout btnQueren;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Typed as TextInputEditText, as is nameEditText, so callers use that widget's API directly
   * without casting.
   */
  @NonNull
  public final TextInputEditText idEditText;

  @NonNull
  public final TextView idView;

  @NonNull
  public final ImageView ingImage;

  @NonNull
  public final ImageView ivIdentity1;

  @NonNull
  public final ImageView ivIdentity2;

  @NonNull
  public final LinearLayout linChineseMainland;

  @NonNull
  public final LinearLayout linearNote;

  @NonNull
  public final LinearLayout linearUploadPhoto;

  @NonNull
  public final LinearLayout linerLayoutView;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextView nameView;

  /**
   * oneView, twoView and threeView are typed only as View, so any widget class the layout places
   * under those ids satisfies the binding.
   */
  @NonNull
  public final View oneView;

  @NonNull
  public final RecyclerView recyclerViewPhoto;

  @NonNull
  public final View threeView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvIdType;

  @NonNull
  public final View twoView;

  @NonNull
  public final TextView typeView;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked every
   * argument for null. The parameter order must match the argument order in bind's return
   * statement. Many parameters share a type, so a swapped pair would still compile and bind the
   * wrong view.
   */
  private ActivityRealNameBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintContainer, @NonNull TextView btText,
      @NonNull LinearLayout btnQueren, @NonNull TextView errorText, @NonNull ImageView iconImage,
      @NonNull TextInputEditText idEditText, @NonNull TextView idView, @NonNull ImageView ingImage,
      @NonNull ImageView ivIdentity1, @NonNull ImageView ivIdentity2,
      @NonNull LinearLayout linChineseMainland, @NonNull LinearLayout linearNote,
      @NonNull LinearLayout linearUploadPhoto, @NonNull LinearLayout linerLayoutView,
      @NonNull TextInputEditText nameEditText, @NonNull TextView nameView, @NonNull View oneView,
      @NonNull RecyclerView recyclerViewPhoto, @NonNull View threeView,
      @NonNull TitleBar titleBar, @NonNull TextView tvIdType, @NonNull View twoView,
      @NonNull TextView typeView) {
    this.rootView = rootView;
    this.a = constraintContainer;
    this.btText = btText;
    this.btnQueren = btnQueren;
    this.errorText = errorText;
    this.iconImage = iconImage;
    this.idEditText = idEditText;
    this.idView = idView;
    this.ingImage = ingImage;
    this.ivIdentity1 = ivIdentity1;
    this.ivIdentity2 = ivIdentity2;
    this.linChineseMainland = linChineseMainland;
    this.linearNote = linearNote;
    this.linearUploadPhoto = linearUploadPhoto;
    this.linerLayoutView = linerLayoutView;
    this.nameEditText = nameEditText;
    this.nameView = nameView;
    this.oneView = oneView;
    this.recyclerViewPhoto = recyclerViewPhoto;
    this.threeView = threeView;
    this.titleBar = titleBar;
    this.tvIdType = tvIdType;
    this.twoView = twoView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, so it returns the inflated root itself rather
    // than the parent, and bind needs that root. Passing parent still lets the inflater build
    // layout params from the root's layout_ attributes. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_real_name, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The ids are checked in the order written. If several views are missing, only the first in
      // this sequence is reported. For example, if both btText and errorText are absent, the
      // message names btText, because its check runs first.
      id = R.id.a;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.btText;
      TextView btText = ViewBindings.findChildViewById(rootView, id);
      if (btText == null) {
        break missingId;
      }

      id = R.id.btnQueren;
      LinearLayout btnQueren = ViewBindings.findChildViewById(rootView, id);
      if (btnQueren == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.idEditText;
      TextInputEditText idEditText = ViewBindings.findChildViewById(rootView, id);
      if (idEditText == null) {
        break missingId;
      }

      id = R.id.idView;
      TextView idView = ViewBindings.findChildViewById(rootView, id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.ingImage;
      ImageView ingImage = ViewBindings.findChildViewById(rootView, id);
      if (ingImage == null) {
        break missingId;
      }

      id = R.id.ivIdentity1;
      ImageView ivIdentity1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentity1 == null) {
        break missingId;
      }

      id = R.id.ivIdentity2;
      ImageView ivIdentity2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentity2 == null) {
        break missingId;
      }

      id = R.id.linChineseMainland;
      LinearLayout linChineseMainland = ViewBindings.findChildViewById(rootView, id);
      if (linChineseMainland == null) {
        break missingId;
      }

      id = R.id.linearNote;
      LinearLayout linearNote = ViewBindings.findChildViewById(rootView, id);
      if (linearNote == null) {
        break missingId;
      }

      id = R.id.linearUploadPhoto;
      LinearLayout linearUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (linearUploadPhoto == null) {
        break missingId;
      }

      id = R.id.linerLayoutView;
      LinearLayout linerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (linerLayoutView == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.oneView;
      View oneView = ViewBindings.findChildViewById(rootView, id);
      if (oneView == null) {
        break missingId;
      }

      id = R.id.recyclerViewPhoto;
      RecyclerView recyclerViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPhoto == null) {
        break missingId;
      }

      id = R.id.threeView;
      View threeView = ViewBindings.findChildViewById(rootView, id);
      if (threeView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvIdType;
      TextView tvIdType = ViewBindings.findChildViewById(rootView, id);
      if (tvIdType == null) {
        break missingId;
      }

      id = R.id.twoView;
      View twoView = ViewBindings.findChildViewById(rootView, id);
      if (twoView == null) {
        break missingId;
      }

      id = R.id.typeView;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityRealNameBinding((LinearLayout) rootView, constraintContainer, btText,
          btnQueren, errorText, iconImage, idEditText, idView, ingImage, ivIdentity1, ivIdentity2,
          linChineseMainland, linearNote, linearUploadPhoto, linerLayoutView, nameEditText,
          nameView, oneView, recyclerViewPhoto, threeView, titleBar, tvIdType, twoView, typeView);
    }
    // Turns the numeric ID into its full resource name, for example
    // "cn.ixvoro.ixvaren:id/btText", so the message names the layout entry rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing null was dereferenced, so code that
    // wants to handle a layout mismatch has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
