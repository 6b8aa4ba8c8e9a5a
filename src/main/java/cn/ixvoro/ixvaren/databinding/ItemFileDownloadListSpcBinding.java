/*
 * Binds the item_file_download_list_spc layout to typed fields: a LinearLayout root, two TextViews
 * and two Buttons. It uses the same ids as the plain download-list item plus yvLanBt. bind
 * requires all four children, so a layout lacking yvLanBt cannot be bound with this class.
 * Inflation hands the new root to bind, which throws naming the first missing id.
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

public final class ItemFileDownloadListSpcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate view: bind assigns the cast root, so layout and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final Button xiaZaiBt;

  @NonNull
  public final Button yvLanBt;

  private ItemFileDownloadListSpcBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull Button xiaZaiBt, @NonNull Button yvLanBt) {
    this.rootView = rootView;
    this.layout = layout;
    this.nameText = nameText;
    this.timeText = timeText;
    this.xiaZaiBt = xiaZaiBt;
    this.yvLanBt = yvLanBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileDownloadListSpcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and the layout root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileDownloadListSpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root. Adding it to parent afterwards
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_file_download_list_spc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileDownloadListSpcBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      // Cast first, so a root of the wrong type fails with ClassCastException before any child
      // lookup.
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

      // Checked last, so if both xiaZaiBt and yvLanBt are missing the error names xiaZaiBt.
      id = R.id.yvLanBt;
      Button yvLanBt = ViewBindings.findChildViewById(rootView, id);
      if (yvLanBt == null) {
        break missingId;
      }

      return new ItemFileDownloadListSpcBinding((LinearLayout) rootView, layout, nameText, timeText,
          xiaZaiBt, yvLanBt);
    }
    // Only reached by a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
