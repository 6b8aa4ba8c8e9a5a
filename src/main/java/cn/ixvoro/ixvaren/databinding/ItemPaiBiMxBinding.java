/*
 * Binds the item_pai_bi_mx layout, a LinearLayout root with one text view. The root is also
 * exposed as the layout field. bind casts the root, looks up textView, and throws with that ID's
 * resource name if it is absent.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemPaiBiMxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textView;

  private ItemPaiBiMxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.layout = layout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaiBiMxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaiBiMxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attachment is done separately so bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.item_pai_bi_mx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaiBiMxBinding bind(@NonNull View rootView) {
    // The root view itself is exposed as layout.
    LinearLayout layout = (LinearLayout) rootView;

    // The root cast above has already run. A non-LinearLayout root fails with ClassCastException
    // before textView is searched.
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Both the root and layout arguments come from the same cast of rootView.
      return new ItemPaiBiMxBinding((LinearLayout) rootView, layout, textView);
    }
    // Reached only when textView is absent, so the message always names
    // cn.ixvoro.ixvaren:id/textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
