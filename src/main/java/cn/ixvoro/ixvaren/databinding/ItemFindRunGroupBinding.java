/*
 * Binds the item_find_run_group layout, whose root is a ShapeRelativeLayout from the com.hjq.shape
 * library, to twelve typed child fields. These are four avatar image views, an image, two linear
 * layouts, a relative layout, a shape text view and three text views. Both inflate overloads pass
 * the new root to bind. bind looks up the children in declaration order and either constructs the
 * binding or throws a NullPointerException naming the first id it did not find. The cast of the
 * root to ShapeRelativeLayout happens only at the end, after every lookup has passed.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class ItemFindRunGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the child fields it is not looked up by id but is the view handed
   * to bind.
   */
  @NonNull
  private final ShapeRelativeLayout rootView;

  /**
   * The four avatar slots are separate fields and each one is required; bind fails if any of them
   * is absent.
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
  public final LinearLayout linRunGroup;

  @NonNull
  public final ShapeLinearLayout linTable;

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

  private ItemFindRunGroupBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ShapeImageView imgAvatar1, @NonNull ShapeImageView imgAvatar2,
      @NonNull ShapeImageView imgAvatar3, @NonNull ShapeImageView imgAvatar4,
      @NonNull ImageView imgRunGroup, @NonNull LinearLayout linRunGroup,
      @NonNull ShapeLinearLayout linTable, @NonNull RelativeLayout relRunGroup,
      @NonNull ShapeTextView tvAddress, @NonNull TextView txtMessage, @NonNull TextView txtPeopleNum,
      @NonNull TextView txtRunGroupName) {
    this.rootView = rootView;
    this.imgAvatar1 = imgAvatar1;
    this.imgAvatar2 = imgAvatar2;
    this.imgAvatar3 = imgAvatar3;
    this.imgAvatar4 = imgAvatar4;
    this.imgRunGroup = imgRunGroup;
    this.linRunGroup = linRunGroup;
    this.linTable = linTable;
    this.relRunGroup = relRunGroup;
    this.tvAddress = tvAddress;
    this.txtMessage = txtMessage;
    this.txtPeopleNum = txtPeopleNum;
    this.txtRunGroupName = txtRunGroupName;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindRunGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: parent is null and attachToParent is false, so nothing is added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindRunGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root rather than parent. A true
    // attachToParent then adds it manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_find_run_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindRunGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // A break from any check jumps past the return to the throw, with id left at the lookup that
    // failed. For example, if only imgAvatar3 is missing, imgAvatar1 and imgAvatar2 pass, the
    // third check breaks, and the message names imgAvatar3.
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

      id = R.id.linRunGroup;
      LinearLayout linRunGroup = ViewBindings.findChildViewById(rootView, id);
      if (linRunGroup == null) {
        break missingId;
      }

      id = R.id.linTable;
      // The result is cast to the local variable's type on assignment. A view with this id but of
      // another type throws ClassCastException rather than reaching the missing-view error.
      ShapeLinearLayout linTable = ViewBindings.findChildViewById(rootView, id);
      if (linTable == null) {
        break missingId;
      }

      id = R.id.relRunGroup;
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

      // Reached only when all twelve lookups returned non-null. The root cast here throws
      // ClassCastException if the root is not a ShapeRelativeLayout.
      return new ItemFindRunGroupBinding((ShapeRelativeLayout) rootView, imgAvatar1, imgAvatar2,
          imgAvatar3, imgAvatar4, imgRunGroup, linRunGroup, linTable, relRunGroup, tvAddress,
          txtMessage, txtPeopleNum, txtRunGroupName);
    }
    // Converts the failed id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
