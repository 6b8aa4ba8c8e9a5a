/*
 * Gives typed access to the widget_search_bar_history layout: a root LinearLayout holding three
 * image buttons, an edit text, a flexbox layout, an image view, two nested linear layouts and two
 * text views. Both inflate overloads build the tree and hand it to bind. bind resolves the ten
 * required children by id in a fixed order, then either returns a binding holding all of them or
 * throws, naming the first one missing. Fields are final and set once by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.google.android.flexbox.FlexboxLayout;

public final class WidgetSearchBarHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClearEdit;

  @NonNull
  public final ImageButton btnFoldHistory;

  @NonNull
  public final ImageButton btnTrashBox;

  @NonNull
  public final EditText editSearchWord;

  /**
   * FlexboxLayout comes from the flexbox library, so that library must be on the classpath for
   * this class to load.
   */
  @NonNull
  public final FlexboxLayout flexBoxHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearHeader;

  @NonNull
  public final LinearLayout linearSearchHistory;

  @NonNull
  public final TextView txtSearch;

  @NonNull
  public final TextView txtSearchHint;

  private WidgetSearchBarHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClearEdit, @NonNull ImageButton btnFoldHistory,
      @NonNull ImageButton btnTrashBox, @NonNull EditText editSearchWord,
      @NonNull FlexboxLayout flexBoxHistory, @NonNull ImageView ivBack,
      @NonNull LinearLayout linearHeader, @NonNull LinearLayout linearSearchHistory,
      @NonNull TextView txtSearch, @NonNull TextView txtSearchHint) {
    this.rootView = rootView;
    this.btnClearEdit = btnClearEdit;
    this.btnFoldHistory = btnFoldHistory;
    this.btnTrashBox = btnTrashBox;
    this.editSearchWord = editSearchWord;
    this.flexBoxHistory = flexBoxHistory;
    this.ivBack = ivBack;
    this.linearHeader = linearHeader;
    this.linearSearchHistory = linearSearchHistory;
    this.txtSearch = txtSearch;
    this.txtSearchHint = txtSearchHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSearchBarHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_* attributes on the root element are not applied as
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSearchBarHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; attachment happens below. That step calls addView on
    // parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_search_bar_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSearchBarHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before searching. If, say, editSearchWord is absent, the three
    // button lookups succeed, the fourth breaks, the message names editSearchWord, and later
    // lookups are never attempted.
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

      id = R.id.txtSearch;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.txtSearchHint;
      TextView txtSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchHint == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      return new WidgetSearchBarHistoryBinding((LinearLayout) rootView, btnClearEdit,
          btnFoldHistory, btnTrashBox, editSearchWord, flexBoxHistory, ivBack, linearHeader,
          linearSearchHistory, txtSearch, txtSearchHint);
    }
    // getResourceName converts the failing numeric id into its full resource name. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
