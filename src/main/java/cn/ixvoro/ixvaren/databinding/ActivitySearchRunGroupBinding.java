/*
 * Binds the activity_search_run_group layout, whose root is a ConstraintLayout, to ten typed
 * fields. They cover the search input, the history area, the header, the refresh container and
 * several buttons. Callers get an instance either from inflate, which builds the tree from the
 * layout, or from bind on a tree that already exists. Both paths run the same id checks. bind
 * checks the views one by one and fails on the first absent id, so no binding ever holds a null
 * field.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.dortaza.androidbasic.widget.CommonRefreshView;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivitySearchRunGroupBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot and the cast in bind both rely on the layout's top view
   * being a ConstraintLayout, unlike the LinearLayout roots of the other search screens.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClearEdit;

  @NonNull
  public final ImageButton btnFoldHistory;

  @NonNull
  public final ImageButton btnTrashBox;

  @NonNull
  public final EditText editSearchWord;

  @NonNull
  public final FlexboxLayout flexBoxHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearHeader;

  @NonNull
  public final LinearLayout linearSearchHistory;

  @NonNull
  public final CommonRefreshView refreshRunGroupResult;

  @NonNull
  public final TextView txtSearch;

  private ActivitySearchRunGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClearEdit, @NonNull ImageButton btnFoldHistory,
      @NonNull ImageButton btnTrashBox, @NonNull EditText editSearchWord,
      @NonNull FlexboxLayout flexBoxHistory, @NonNull ImageView ivBack,
      @NonNull LinearLayout linearHeader, @NonNull LinearLayout linearSearchHistory,
      @NonNull CommonRefreshView refreshRunGroupResult, @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.btnClearEdit = btnClearEdit;
    this.btnFoldHistory = btnFoldHistory;
    this.btnTrashBox = btnTrashBox;
    this.editSearchWord = editSearchWord;
    this.flexBoxHistory = flexBoxHistory;
    this.ivBack = ivBack;
    this.linearHeader = linearHeader;
    this.linearSearchHistory = linearSearchHistory;
    this.refreshRunGroupResult = refreshRunGroupResult;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchRunGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with null and false; the returned root is detached
    // and needs no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchRunGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. Adding it to parent
    // happens by hand only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_search_run_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchRunGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in field order. If both btnFoldHistory and txtSearch are missing, only
    // btnFoldHistory is reported, because the first break skips every later check.
    missingId: {
      id = R.id.btnClearEdit;
      ImageButton btnClearEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnClearEdit == null) {
        break missingId;
      }

      id = R.id.btnFoldHistory;
      ImageButton btnFoldHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnFoldHistory == null) {
        break missingId;
      }

      id = R.id.btnTrashBox;
      ImageButton btnTrashBox = ViewBindings.findChildViewById(rootView, id);
      if (btnTrashBox == null) {
        break missingId;
      }

      id = R.id.editSearchWord;
      EditText editSearchWord = ViewBindings.findChildViewById(rootView, id);
      if (editSearchWord == null) {
        break missingId;
      }

      id = R.id.flexBoxHistory;
      FlexboxLayout flexBoxHistory = ViewBindings.findChildViewById(rootView, id);
      if (flexBoxHistory == null) {
        break missingId;
      }

      // The lookup result is assigned to an ImageView here, whereas other screens use ImageButton
      // for ivBack. The view under this id must be an ImageView or a subclass, or the assignment
      // fails with ClassCastException.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linearHeader;
      LinearLayout linearHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearHeader == null) {
        break missingId;
      }

      id = R.id.linearSearchHistory;
      LinearLayout linearSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (linearSearchHistory == null) {
        break missingId;
      }

      id = R.id.refreshRunGroupResult;
      CommonRefreshView refreshRunGroupResult = ViewBindings.findChildViewById(rootView, id);
      if (refreshRunGroupResult == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast requires the given root to be a
      // ConstraintLayout.
      return new ActivitySearchRunGroupBinding((ConstraintLayout) rootView, btnClearEdit,
          btnFoldHistory, btnTrashBox, editSearchWord, flexBoxHistory, ivBack, linearHeader,
          linearSearchHistory, refreshRunGroupResult, txtSearch);
    }
    // Example: if btnTrashBox is absent, id is left at R.id.btnTrashBox, and the message ends in
    // ":id/btnTrashBox".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
