/*
 * Inflates or wraps snake_view_parts, a RelativeLayout that holds a title LinearLayout, three text
 * views and a RecyclerView, and exposes them as typed fields. inflate builds the tree and always
 * finishes in bind. bind resolves the five children in the order claimText, recyclerView,
 * titleLayout, totalText, usedText, then either returns a complete binding or throws
 * NullPointerException naming the first id it could not resolve.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class SnakeViewPartsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView claimText;

  /**
   * Only located by bind; nothing here sets an adapter or layout manager, so the caller has to set
   * them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView usedText;

  private SnakeViewPartsBinding(@NonNull RelativeLayout rootView, @NonNull TextView claimText,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout titleLayout,
      @NonNull TextView totalText, @NonNull TextView usedText) {
    this.rootView = rootView;
    this.claimText = claimText;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.totalText = totalText;
    this.usedText = usedText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnakeViewPartsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout size attributes are dropped until a container
    // gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakeViewPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the root is not attached during inflation, so the
    // root itself is returned. The manual addView requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.snake_view_parts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakeViewPartsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.claimText;
      TextView claimText = ViewBindings.findChildViewById(rootView, id);
      if (claimText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findChildViewById is generic, so the result is typed only at this assignment; a view
      // carrying this id but of another class fails here with ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.usedText;
      TextView usedText = ViewBindings.findChildViewById(rootView, id);
      if (usedText == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout; it runs only after all
      // five children were found.
      return new SnakeViewPartsBinding((RelativeLayout) rootView, claimText, recyclerView,
          titleLayout, totalText, usedText);
    }
    // The id of the first failed lookup is reported: if titleLayout and usedText are both absent,
    // the message names titleLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
