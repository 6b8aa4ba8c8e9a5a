/*
 * Binds the item_search_run_group_history layout, a FrameLayout root holding one ShapeTextView
 * with id txtSearchHistoryWord. The inflate overloads create the view unattached, add it to the
 * parent when asked, then call bind. bind finds the text view, casts the root and throws a
 * NullPointerException naming the id if the lookup fails.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeTextView;

public final class ItemSearchRunGroupHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView txtSearchHistoryWord;

  private ItemSearchRunGroupHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView txtSearchHistoryWord) {
    this.rootView = rootView;
    this.txtSearchHistoryWord = txtSearchHistoryWord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRunGroupHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRunGroupHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params and the item root is
    // what comes back. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_search_run_group_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRunGroupHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.txtSearchHistoryWord;
      ShapeTextView txtSearchHistoryWord = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchHistoryWord == null) {
        break missingId;
      }

      // The cast needs rootView to be a FrameLayout. Any other root type throws
      // ClassCastException.
      return new ItemSearchRunGroupHistoryBinding((FrameLayout) rootView, txtSearchHistoryWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
