/*
 * Wraps the fragment_match_photo layout, rooted at a LinearLayout, and exposes six of its child
 * views. The inflate overloads build the view tree and hand it to bind. bind resolves the six ids
 * one after another and returns a binding only when every lookup succeeds. On the first failed
 * lookup it jumps out of the labelled block and throws a NullPointerException naming that id's
 * resource.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMatchPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameEmpty;

  @NonNull
  public final LinearLayout head;

  /**
   * Found under photo_list, and refreshLayout below is found under refresh_layout; the other
   * fields share their id names exactly.
   */
  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView txtAllMatchPhoto;

  @NonNull
  public final TextView txtSearchPhoto;

  private FragmentMatchPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameEmpty, @NonNull LinearLayout head,
      @NonNull RecyclerView photoList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView txtAllMatchPhoto, @NonNull TextView txtSearchPhoto) {
    this.rootView = rootView;
    this.frameEmpty = frameEmpty;
    this.head = head;
    this.photoList = photoList;
    this.refreshLayout = refreshLayout;
    this.txtAllMatchPhoto = txtAllMatchPhoto;
    this.txtSearchPhoto = txtSearchPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since the attach flag here is false. addView
    // attaches the view afterwards when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_match_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchPhotoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the id that failed.
      // For example, a layout lacking txtSearchPhoto gets through the first five checks and the
      // message names txtSearchPhoto.
      id = R.id.frameEmpty;
      FrameLayout frameEmpty = ViewBindings.findChildViewById(rootView, id);
      if (frameEmpty == null) {
        break missingId;
      }

      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.photo_list;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txtAllMatchPhoto;
      TextView txtAllMatchPhoto = ViewBindings.findChildViewById(rootView, id);
      if (txtAllMatchPhoto == null) {
        break missingId;
      }

      id = R.id.txtSearchPhoto;
      TextView txtSearchPhoto = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchPhoto == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new FragmentMatchPhotoBinding((LinearLayout) rootView, frameEmpty, head, photoList,
          refreshLayout, txtAllMatchPhoto, txtSearchPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
