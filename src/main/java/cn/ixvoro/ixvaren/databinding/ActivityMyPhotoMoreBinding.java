/*
 * Binds the activity_my_photo_more layout to typed fields. inflate builds the view tree and passes
 * it to bind, which finds a LinearLayout, a RecyclerView and a TextView beneath the root. It
 * returns an instance only when all three exist, so no field is ever null.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ActivityMyPhotoMoreBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout chuanChuanPhoto;

  public final RecyclerView recyclerView;

  public final TextView zhaoPianBt;

  private ActivityMyPhotoMoreBinding(LinearLayout rootView, LinearLayout chuanChuanPhoto,
      RecyclerView recyclerView, TextView zhaoPianBt) {
    this.rootView = rootView;
    this.chuanChuanPhoto = chuanChuanPhoto;
    this.recyclerView = recyclerView;
    this.zhaoPianBt = zhaoPianBt;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static ActivityMyPhotoMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so parent only supplies layout params. The view is added by
   * hand when attachToParent is true, and that case needs a non-null parent.
   */
  public static ActivityMyPhotoMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(cn.ixvoro.ixvaren.R.layout.activity_my_photo_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMyPhotoMoreBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chuanChuanPhoto;
      LinearLayout chuanChuanPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chuanChuanPhoto == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.zhaoPianBt;
      TextView zhaoPianBt = ViewBindings.findChildViewById(rootView, id);
      if (zhaoPianBt == null) {
        break missingId;
      }
      // rootView is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here.
      return new ActivityMyPhotoMoreBinding((LinearLayout) rootView, chuanChuanPhoto, recyclerView,
          zhaoPianBt);
    }
    // getResourceName returns a package:type/entry string, so a missing recyclerView yields a
    // message ending in id/recyclerView rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
