/*
 * Binds the activity_ji_fen_detail layout, a LinearLayout root with a RecyclerView and a TitleBar.
 * Both inflate paths end in bind, which finds recyclerView and then title by id. It throws a
 * NullPointerException naming whichever of the two is absent first.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

/**
 * ViewBinding for {@code R.layout.activity_ji_fen_detail}
 */
public final class ActivityJiFenDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TitleBar title;

  /**
   * Private, so instances come only from bind, with both views already found.
   */
  private ActivityJiFenDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJiFenDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJiFenDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only when asked, which keeps the inflated
    // root as bind's input. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ji_fen_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to LinearLayout only after both lookups succeed, so a root of another class
   * throws ClassCastException at that point.
   */
  @NonNull
  public static ActivityJiFenDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityJiFenDetailBinding((LinearLayout) rootView, recyclerView, title);
    }
    // If both views are absent, id is R.id.recyclerView, since the first failing lookup leaves the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
