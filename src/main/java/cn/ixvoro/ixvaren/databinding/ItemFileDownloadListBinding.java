/*
 * Binds the item_file_download_list layout to typed fields: the LinearLayout root plus two
 * TextViews and a Button found by id. Inflation feeds the new root into bind. bind checks
 * nameText, timeText and xiaZaiBt in that order and throws naming the first one missing.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemFileDownloadListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view; bind casts the root into it instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final Button xiaZaiBt;

  private ItemFileDownloadListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull Button xiaZaiBt) {
    this.rootView = rootView;
    this.layout = layout;
    this.nameText = nameText;
    this.timeText = timeText;
    this.xiaZaiBt = xiaZaiBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent's layout params apply while still
    // returning the item's own root.
    View root = inflater.inflate(R.layout.item_file_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileDownloadListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before any missing-view error could be reported.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.xiaZaiBt;
      Button xiaZaiBt = ViewBindings.findChildViewById(rootView, id);
      if (xiaZaiBt == null) {
        break missingId;
      }

      return new ItemFileDownloadListBinding((LinearLayout) rootView, layout, nameText, timeText,
          xiaZaiBt);
    }
    // Only reached by a break; id is the first of the three lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
