/*
 * Binds the title_bar_layout layout, whose root is an androidx Toolbar, to an ImageView, two
 * AppCompatImageViews and a TextView. inflate builds the tree and hands it to bind. bind resolves
 * the four ids in declaration order and returns a binding only when every one is found. Otherwise
 * it throws with the resource name of the first missing id.
 */
package com.dortaza.androidbasic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortaza.androidbasic.R;

public final class TitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView titleBarBtnBack;

  @NonNull
  public final AppCompatImageView titleBarImgBtnRightFirst;

  @NonNull
  public final AppCompatImageView titleBarImgBtnRightSecond;

  @NonNull
  public final TextView titleBarTitle;

  private TitleBarLayoutBinding(@NonNull Toolbar rootView, @NonNull ImageView titleBarBtnBack,
      @NonNull AppCompatImageView titleBarImgBtnRightFirst,
      @NonNull AppCompatImageView titleBarImgBtnRightSecond, @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.titleBarBtnBack = titleBarBtnBack;
    this.titleBarImgBtnRightFirst = titleBarImgBtnRightFirst;
    this.titleBarImgBtnRightSecond = titleBarImgBtnRightSecond;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params, and the manual addView
    // that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id naming the missing view.
    int id;
    missingId: {
      id = R.id.title_bar_btn_back;
      // A view found here that is not an ImageView makes this assignment throw ClassCastException
      // rather than fall through to the missing-id message.
      ImageView titleBarBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBtnBack == null) {
        break missingId;
      }

      id = R.id.title_bar_img_btn_right_first;
      // The two right image ids are distinct, so a layout holding only
      // title_bar_img_btn_right_first passes this check, fails on the next lookup and reports
      // title_bar_img_btn_right_second.
      AppCompatImageView titleBarImgBtnRightFirst = ViewBindings.findChildViewById(rootView, id);
      if (titleBarImgBtnRightFirst == null) {
        break missingId;
      }

      id = R.id.title_bar_img_btn_right_second;
      AppCompatImageView titleBarImgBtnRightSecond = ViewBindings.findChildViewById(rootView, id);
      if (titleBarImgBtnRightSecond == null) {
        break missingId;
      }

      id = R.id.title_bar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is an
      // androidx.appcompat.widget.Toolbar, even after all four children were found.
      return new TitleBarLayoutBinding((Toolbar) rootView, titleBarBtnBack,
          titleBarImgBtnRightFirst, titleBarImgBtnRightSecond, titleBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
