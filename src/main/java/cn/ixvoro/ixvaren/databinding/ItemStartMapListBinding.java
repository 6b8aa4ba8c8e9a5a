/*
 * Gives typed access to the views of the item_start_map_list layout. The inflate methods build the
 * tree, and bind collects eight required children plus the root, then passes them to a private
 * constructor. The root serves twice: it is both rootView and the layout field. A missing child
 * ends binding with an exception that names its ID.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemStartMapListBinding implements ViewBinding {
  /**
   * Root of the item; the same object is also exposed as layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout mubiaoLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtCompleteMileage;

  @NonNull
  public final TextView txtMileage;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtStatusName;

  /**
   * Declared as plain View, so any view class carrying the view ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Receives the root twice, once as rootView and once as layout, because the root itself carries
   * the layout ID.
   */
  private ItemStartMapListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull LinearLayout mubiaoLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtAuthor, @NonNull TextView txtCompleteMileage, @NonNull TextView txtMileage,
      @NonNull TextView txtStatus, @NonNull TextView txtStatusName, @NonNull View view) {
    this.rootView = rootView;
    this.layout = layout;
    this.mubiaoLayout = mubiaoLayout;
    this.recyclerView = recyclerView;
    this.txtAuthor = txtAuthor;
    this.txtCompleteMileage = txtCompleteMileage;
    this.txtMileage = txtMileage;
    this.txtStatus = txtStatus;
    this.txtStatusName = txtStatusName;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStartMapListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes take no effect until the view is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the next step adds the root only when asked. attachToParent
    // true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_start_map_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartMapListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any ID is recorded and cannot break out of the block, so a root that
      // is not a LinearLayout fails with ClassCastException rather than the missing-view message.
      LinearLayout layout = (LinearLayout) rootView;

      // From here each lookup records its ID first. If recyclerView and txtStatus are both absent,
      // the break after recyclerView means only recyclerView is reported.
      id = R.id.mubiaoLayout;
      LinearLayout mubiaoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mubiaoLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtAuthor;
      TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txtCompleteMileage;
      TextView txtCompleteMileage = ViewBindings.findChildViewById(rootView, id);
      if (txtCompleteMileage == null) {
        break missingId;
      }

      id = R.id.txtMileage;
      TextView txtMileage = ViewBindings.findChildViewById(rootView, id);
      if (txtMileage == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtStatusName;
      TextView txtStatusName = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; rootView is passed once as itself and
      // once as layout.
      return new ItemStartMapListBinding((LinearLayout) rootView, layout, mubiaoLayout,
          recyclerView, txtAuthor, txtCompleteMileage, txtMileage, txtStatus, txtStatusName, view);
    }
    // getResourceName turns the last recorded ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
