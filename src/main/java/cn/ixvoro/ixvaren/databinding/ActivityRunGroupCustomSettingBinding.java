/*
 * Holds typed references to the views of the run group custom setting layout: a shape linear
 * layout, a recycler view, a title bar and a shape text view under a RelativeLayout root. Both
 * inflate overloads load R.layout.activity_run_group_custom_setting and pass the root to bind.
 * bind checks the four children in a fixed order and builds the binding only once all of them are
 * found; otherwise it throws with the first missing ID.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityRunGroupCustomSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeLinearLayout linAddInfo;

  /**
   * Refers to the same RelativeLayout as rootView; bind takes it from the root by a cast, not by
   * an ID lookup.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShapeTextView tvSaveSetting;

  private ActivityRunGroupCustomSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeLinearLayout linAddInfo, @NonNull RelativeLayout main,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull ShapeTextView tvSaveSetting) {
    this.rootView = rootView;
    this.linAddInfo = linAddInfo;
    this.main = main;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvSaveSetting = tvSaveSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRunGroupCustomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunGroupCustomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than the parent; attaching, if asked for,
    // happens through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_run_group_custom_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunGroupCustomSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends the search and is reported.
    int id;
    missingId: {
      // linAddInfo is checked first, then recyclerView, titleBar and tvSaveSetting; if
      // recyclerView and tvSaveSetting are both absent, recyclerView is named.
      id = R.id.linAddInfo;
      ShapeLinearLayout linAddInfo = ViewBindings.findChildViewById(rootView, id);
      if (linAddInfo == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a RelativeLayout fails with a
      // ClassCastException, not the missing-view message, once linAddInfo is found.
      RelativeLayout main = (RelativeLayout) rootView;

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

      id = R.id.tvSaveSetting;
      ShapeTextView tvSaveSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveSetting == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the same root object fills both rootView and
      // main.
      return new ActivityRunGroupCustomSettingBinding((RelativeLayout) rootView, linAddInfo, main,
          recyclerView, titleBar, tvSaveSetting);
    }
    // For example, "cn.ixvoro.ixvaren:id/tvSaveSetting" when the save button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
