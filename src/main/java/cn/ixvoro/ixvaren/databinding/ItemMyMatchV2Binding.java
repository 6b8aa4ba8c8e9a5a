/*
 * Binds the item_my_match_v2 layout, whose LinearLayout root holds an image, a ShapeTextView, a
 * nested LinearLayout and several text views. inflate inflates the layout detached and hands the
 * root to bind. bind searches below the root for nine ids, one after another, and constructs the
 * binding only when all of them are present. The root is stored twice, as rootView for getRoot and
 * as linMain, because bind fills linMain from the root itself rather than from a child lookup.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeTextView;

public final class ItemMyMatchV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMatch;

  @NonNull
  public final LinearLayout linDate;

  /**
   * Same object as rootView; bind fills it by casting the root, so it never refers to a separate
   * child view.
   */
  @NonNull
  public final LinearLayout linMain;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final ShapeTextView tvMatchType;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMatchName;

  /**
   * Receives the root twice, as rootView and as linMain; bind passes the same object for both.
   */
  private ItemMyMatchV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgMatch,
      @NonNull LinearLayout linDate, @NonNull LinearLayout linMain, @NonNull TextView tvDay,
      @NonNull ShapeTextView tvMatchType, @NonNull TextView tvMonth, @NonNull TextView tvYear,
      @NonNull TextView txtContent, @NonNull TextView txtDate, @NonNull TextView txtMatchName) {
    this.rootView = rootView;
    this.imgMatch = imgMatch;
    this.linDate = linDate;
    this.linMain = linMain;
    this.tvDay = tvDay;
    this.tvMatchType = tvMatchType;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
    this.txtContent = txtContent;
    this.txtDate = txtDate;
    this.txtMatchName = txtMatchName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMatchV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the returned root has no parent until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMatchV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned for bind; with attachToParent true
    // the parent must not be null or addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_match_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMatchV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and the first null breaks out with id naming it. If tvMonth is
    // missing, the three lookups before it succeed, id is R.id.tvMonth at the break, and tvYear,
    // txtContent, txtDate and txtMatchName are never searched for.
    missingId: {
      id = R.id.imgMatch;
      ImageView imgMatch = ViewBindings.findChildViewById(rootView, id);
      if (imgMatch == null) {
        break missingId;
      }

      id = R.id.linDate;
      LinearLayout linDate = ViewBindings.findChildViewById(rootView, id);
      if (linDate == null) {
        break missingId;
      }

      // linMain is not looked up but taken as the root itself; findChildViewById searches only
      // views below the root, so casting is how this field comes to refer to the root. This cast
      // throws ClassCastException for a non-LinearLayout root before tvDay is looked up.
      LinearLayout linMain = (LinearLayout) rootView;

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMatchType;
      ShapeTextView tvMatchType = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchType == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtMatchName;
      TextView txtMatchName = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchName == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and linMain end up as the same
      // LinearLayout.
      return new ItemMyMatchV2Binding((LinearLayout) rootView, imgMatch, linDate, linMain, tvDay,
          tvMatchType, tvMonth, tvYear, txtContent, txtDate, txtMatchName);
    }
    // Reached only by a break; the id still holds the view that was not found, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
