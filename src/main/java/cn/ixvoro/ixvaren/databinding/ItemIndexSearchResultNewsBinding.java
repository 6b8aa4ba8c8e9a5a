/*
 * Gives typed, null-checked access to the views of the item_index_search_result_news layout under
 * a ConstraintLayout root. inflate builds the tree and hands its root to bind, which looks up an
 * image, two text views and a divider by id in order and keeps them in an immutable holder. The
 * first id not found ends bind with a NullPointerException carrying its resource name.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemIndexSearchResultNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNews;

  @NonNull
  public final TextView txtNewsTime;

  @NonNull
  public final TextView txtNewsTitle;

  /**
   * Declared as plain View, so the divider can be any view class.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private; bind is the only caller and passes views that all passed their null checks.
   */
  private ItemIndexSearchResultNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNews, @NonNull TextView txtNewsTime, @NonNull TextView txtNewsTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgNews = imgNews;
    this.txtNewsTime = txtNewsTime;
    this.txtNewsTitle = txtNewsTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexSearchResultNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexSearchResultNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent, if any, only provides layout params unless attachToParent asks
    // for addView. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_index_search_result_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexSearchResultNewsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Checks run in field order: if txtNewsTime and viewDivider are both absent, id is
    // R.id.txtNewsTime at the break.
    missingId: {
      id = R.id.imgNews;
      ImageView imgNews = ViewBindings.findChildViewById(rootView, id);
      if (imgNews == null) {
        break missingId;
      }

      id = R.id.txtNewsTime;
      TextView txtNewsTime = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsTime == null) {
        break missingId;
      }

      id = R.id.txtNewsTitle;
      TextView txtNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast runs after all four lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemIndexSearchResultNewsBinding((ConstraintLayout) rootView, imgNews,
          txtNewsTime, txtNewsTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
