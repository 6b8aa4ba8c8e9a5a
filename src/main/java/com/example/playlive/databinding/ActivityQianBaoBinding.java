/*
 * Gives typed access to the views of the activity_qian_bao layout: a title bar, an ImageView, a
 * RecyclerView and six TextViews under a LinearLayout root. inflate builds the tree from the
 * layout and passes its root to bind, and callers that already hold the tree call bind directly.
 * bind resolves the nine children one at a time in a fixed order and stops at the first absent ID,
 * reporting it in a NullPointerException. A binding only comes back when every field is non-null,
 * and all of them refer into the one tree the caller supplied.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;
import com.hjq.bar.TitleBar;

public final class ActivityQianBaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dianQuanPaiBi;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView tiXianImage;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView yongJinPaiBi;

  @NonNull
  public final TextView yuEText;

  @NonNull
  public final TextView yuanText;

  @NonNull
  public final TextView zaiTuPaiBi;

  @NonNull
  public final TextView zongPaiBiText;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityQianBaoBinding(@NonNull LinearLayout rootView, @NonNull TextView dianQuanPaiBi,
      @NonNull RecyclerView recyclerView, @NonNull ImageView tiXianImage, @NonNull TitleBar title,
      @NonNull TextView yongJinPaiBi, @NonNull TextView yuEText, @NonNull TextView yuanText,
      @NonNull TextView zaiTuPaiBi, @NonNull TextView zongPaiBiText) {
    this.rootView = rootView;
    this.dianQuanPaiBi = dianQuanPaiBi;
    this.recyclerView = recyclerView;
    this.tiXianImage = tiXianImage;
    this.title = title;
    this.yongJinPaiBi = yongJinPaiBi;
    this.yuEText = yuEText;
    this.yuanText = yuanText;
    this.zaiTuPaiBi = zaiTuPaiBi;
    this.zongPaiBiText = zongPaiBiText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQianBaoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root is left detached, and its layout params come only
    // from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQianBaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qian_bao, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQianBaoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: dianQuanPaiBi, recyclerView, tiXianImage, title, yongJinPaiBi,
    // yuEText, yuanText, zaiTuPaiBi and zongPaiBiText. If both tiXianImage and title are missing,
    // the block exits at tiXianImage and the message names only that ID.
    missingId: {
      id = R.id.dianQuanPaiBi;
      // findChildViewById searches below the root, so the root's own ID never satisfies a lookup.
      TextView dianQuanPaiBi = ViewBindings.findChildViewById(rootView, id);
      if (dianQuanPaiBi == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tiXianImage;
      ImageView tiXianImage = ViewBindings.findChildViewById(rootView, id);
      if (tiXianImage == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yongJinPaiBi;
      TextView yongJinPaiBi = ViewBindings.findChildViewById(rootView, id);
      if (yongJinPaiBi == null) {
        break missingId;
      }

      id = R.id.yuEText;
      TextView yuEText = ViewBindings.findChildViewById(rootView, id);
      if (yuEText == null) {
        break missingId;
      }

      id = R.id.yuanText;
      TextView yuanText = ViewBindings.findChildViewById(rootView, id);
      if (yuanText == null) {
        break missingId;
      }

      id = R.id.zaiTuPaiBi;
      TextView zaiTuPaiBi = ViewBindings.findChildViewById(rootView, id);
      if (zaiTuPaiBi == null) {
        break missingId;
      }

      id = R.id.zongPaiBiText;
      TextView zongPaiBiText = ViewBindings.findChildViewById(rootView, id);
      if (zongPaiBiText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a missing child is reported before a wrong
      // root type could raise ClassCastException.
      return new ActivityQianBaoBinding((LinearLayout) rootView, dianQuanPaiBi, recyclerView,
          tiXianImage, title, yongJinPaiBi, yuEText, yuanText, zaiTuPaiBi, zongPaiBiText);
    }
    // Reached only through a break, when id holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
