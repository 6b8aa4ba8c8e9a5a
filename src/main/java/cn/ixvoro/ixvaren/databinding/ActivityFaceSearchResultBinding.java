/*
 * Binds the activity_face_search_result layout to typed fields: a list, a no-data container, two
 * text views and a title bar. Either inflate overload creates the tree and then calls bind, which
 * a caller may also use on a tree inflated elsewhere. bind checks the children in field order and
 * stops at the first absent one with an exception naming it. The main field is the root itself,
 * not a looked-up child.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

public final class ActivityFaceSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like every other field. The layout must contain linNoData whatever the data state, or
   * bind fails.
   */
  @NonNull
  public final LinearLayout linNoData;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAlbumCount;

  @NonNull
  public final TextView tvBackToAlbum;

  private ActivityFaceSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linNoData, @NonNull LinearLayout main,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvAlbumCount, @NonNull TextView tvBackToAlbum) {
    this.rootView = rootView;
    this.linNoData = linNoData;
    this.main = main;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAlbumCount = tvAlbumCount;
    this.tvBackToAlbum = tvBackToAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching, so the caller places the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_face_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceSearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.linNoData;
      LinearLayout linNoData = ViewBindings.findChildViewById(rootView, id);
      if (linNoData == null) {
        break missingId;
      }

      // This step sits between two lookups but contains no break, so leaving id at R.id.linNoData
      // cannot affect the error message.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAlbumCount;
      TextView tvAlbumCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumCount == null) {
        break missingId;
      }

      id = R.id.tvBackToAlbum;
      TextView tvBackToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToAlbum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, once for rootView and once for main, so both
      // fields hold the same view.
      return new ActivityFaceSearchResultBinding((LinearLayout) rootView, linNoData, main,
          recyclerView, titleBar, tvAlbumCount, tvBackToAlbum);
    }
    // Building the name needs the root's Resources. The exception is a NullPointerException even
    // though its cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
