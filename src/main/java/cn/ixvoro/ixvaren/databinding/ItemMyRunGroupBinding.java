/*
 * Binds the item_my_run_group layout: a LinearLayout root with four ShapeImageView fields, an
 * ImageView, a RelativeLayout, a ShapeTextView and three text views. Either inflate overload
 * inflates the layout without attaching and passes the root to bind. bind looks up the ten child
 * ids in declaration order and calls the private constructor only when every one has been found. A
 * missing id ends the lookup at once and raises a NullPointerException with that id's resource
 * name.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class ItemMyRunGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four avatar image fields are separate and not collected in an array, so code that fills
   * them must address each by name, and bind requires all four ids in the layout.
   */
  @NonNull
  public final ShapeImageView imgAvatar1;

  @NonNull
  public final ShapeImageView imgAvatar2;

  @NonNull
  public final ShapeImageView imgAvatar3;

  @NonNull
  public final ShapeImageView imgAvatar4;

  @NonNull
  public final ImageView imgRunGroup;

  @NonNull
  public final RelativeLayout relRunGroup;

  @NonNull
  public final ShapeTextView tvAddress;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtPeopleNum;

  @NonNull
  public final TextView txtRunGroupName;

  /**
   * Private and called only from bind after all ten lookups return non-null.
   */
  private ItemMyRunGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeImageView imgAvatar1, @NonNull ShapeImageView imgAvatar2,
      @NonNull ShapeImageView imgAvatar3, @NonNull ShapeImageView imgAvatar4,
      @NonNull ImageView imgRunGroup, @NonNull RelativeLayout relRunGroup,
      @NonNull ShapeTextView tvAddress, @NonNull TextView txtMessage,
      @NonNull TextView txtPeopleNum, @NonNull TextView txtRunGroupName) {
    this.rootView = rootView;
    this.imgAvatar1 = imgAvatar1;
    this.imgAvatar2 = imgAvatar2;
    this.imgAvatar3 = imgAvatar3;
    this.imgAvatar4 = imgAvatar4;
    this.imgRunGroup = imgRunGroup;
    this.relRunGroup = relRunGroup;
    this.tvAddress = tvAddress;
    this.txtMessage = txtMessage;
    this.txtPeopleNum = txtPeopleNum;
    this.txtRunGroupName = txtRunGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyRunGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyRunGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.item_my_run_group, parent, false);
    if (attachToParent) {
      // Attaching by hand happens only when asked; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyRunGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the view that failed. If
    // imgAvatar3 is absent, imgAvatar1 and imgAvatar2 are found, id holds R.id.imgAvatar3, and the
    // remaining seven lookups never run.
    missingId: {
      id = R.id.imgAvatar1;
      ShapeImageView imgAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar1 == null) {
        break missingId;
      }

      id = R.id.imgAvatar2;
      ShapeImageView imgAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar2 == null) {
        break missingId;
      }

      id = R.id.imgAvatar3;
      ShapeImageView imgAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar3 == null) {
        break missingId;
      }

      id = R.id.imgAvatar4;
      ShapeImageView imgAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar4 == null) {
        break missingId;
      }

      id = R.id.imgRunGroup;
      ImageView imgRunGroup = ViewBindings.findChildViewById(rootView, id);
      if (imgRunGroup == null) {
        break missingId;
      }

      id = R.id.relRunGroup;
      // The result type is taken from the assignment, so if the view with this id is not a
      // RelativeLayout, the assignment throws ClassCastException rather than reaching the null
      // check.
      RelativeLayout relRunGroup = ViewBindings.findChildViewById(rootView, id);
      if (relRunGroup == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      ShapeTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtPeopleNum;
      TextView txtPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (txtPeopleNum == null) {
        break missingId;
      }

      id = R.id.txtRunGroupName;
      TextView txtRunGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtRunGroupName == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException if the root is not a LinearLayout.
      return new ItemMyRunGroupBinding((LinearLayout) rootView, imgAvatar1, imgAvatar2, imgAvatar3,
          imgAvatar4, imgRunGroup, relRunGroup, tvAddress, txtMessage, txtPeopleNum,
          txtRunGroupName);
    }
    // Only reached through a break; the resource name of the failed id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
