/*
 * Keeps direct references to the six child views of the dialog_update_apk_layout: two TextViews,
 * two ImageViews and two ShapeTextViews under a CardView root. Both inflate methods inflate that
 * layout and pass the root to bind, which looks up each child in field order. bind returns an
 * object only when all six are found; at the first absent one it throws with that id's resource
 * name.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeTextView;

public final class DialogUpdateApkLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTvNewVersion;

  @NonNull
  public final TextView quXiaoBt;

  @NonNull
  public final ShapeTextView titleText;

  @NonNull
  public final ShapeTextView xiaZaiBt;

  private DialogUpdateApkLayoutBinding(@NonNull CardView rootView, @NonNull TextView contentText,
      @NonNull ImageView ivClose, @NonNull ImageView ivTvNewVersion, @NonNull TextView quXiaoBt,
      @NonNull ShapeTextView titleText, @NonNull ShapeTextView xiaZaiBt) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.ivClose = ivClose;
    this.ivTvNewVersion = ivTvNewVersion;
    this.quXiaoBt = quXiaoBt;
    this.titleText = titleText;
    this.xiaZaiBt = xiaZaiBt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateApkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateApkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_apk_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateApkLayoutBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be named in the error.
    int id;
    // The order is contentText, ivClose, ivTvNewVersion, quXiaoBt, titleText, xiaZaiBt; if
    // ivTvNewVersion is missing, id is R.id.ivTvNewVersion at the break and the last three are
    // never searched.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTvNewVersion;
      ImageView ivTvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivTvNewVersion == null) {
        break missingId;
      }

      id = R.id.quXiaoBt;
      TextView quXiaoBt = ViewBindings.findChildViewById(rootView, id);
      if (quXiaoBt == null) {
        break missingId;
      }

      // The result is assigned to a ShapeTextView, so a view with this id of another class fails
      // with a ClassCastException rather than a null check.
      id = R.id.titleText;
      ShapeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.xiaZaiBt;
      ShapeTextView xiaZaiBt = ViewBindings.findChildViewById(rootView, id);
      if (xiaZaiBt == null) {
        break missingId;
      }

      // The root must be a CardView; another root type throws at this cast after all six lookups
      // passed.
      return new DialogUpdateApkLayoutBinding((CardView) rootView, contentText, ivClose,
          ivTvNewVersion, quXiaoBt, titleText, xiaZaiBt);
    }
    // Only a break reaches here, with id naming the failed lookup for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
