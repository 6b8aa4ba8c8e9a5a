/*
 * Holds typed references to the six child views of one country list row, under a LinearLayout
 * root. A row is either inflated through inflate or passed in as an existing view to bind. bind
 * looks up the six children in a fixed order and stops at the first one that is absent. The fields
 * are final and set only by the private constructor, which bind calls once every lookup has
 * succeeded. So a holder either has all six views or is never created.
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

public final class FragmentCountryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryCatalog;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView countryNumber;

  /**
   * Declared as a plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconSelected;

  @NonNull
  public final ImageView listItemArrow;

  private FragmentCountryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countryCatalog, @NonNull TextView countryName,
      @NonNull TextView countryNumber, @NonNull View divider, @NonNull ImageView iconSelected,
      @NonNull ImageView listItemArrow) {
    this.rootView = rootView;
    this.countryCatalog = countryCatalog;
    this.countryName = countryName;
    this.countryNumber = countryNumber;
    this.divider = divider;
    this.iconSelected = iconSelected;
    this.listItemArrow = listItemArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row root gets no layout params from a container until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root manually when asked, so bind always receives the
    // row root itself. If attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_country_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.country_catalog;
      // Lookups run in a fixed order: catalog, name, number, divider, selected icon, arrow. For
      // example, if both country_name and icon_selected are missing, the error names country_name,
      // because the block exits there.
      TextView countryCatalog = ViewBindings.findChildViewById(rootView, id);
      if (countryCatalog == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.country_number;
      TextView countryNumber = ViewBindings.findChildViewById(rootView, id);
      if (countryNumber == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_selected;
      ImageView iconSelected = ViewBindings.findChildViewById(rootView, id);
      if (iconSelected == null) {
        break missingId;
      }

      id = R.id.list_item_arrow;
      ImageView listItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (listItemArrow == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded; the cast fails with ClassCastException if the
      // row root is not a LinearLayout.
      return new FragmentCountryListItemBinding((LinearLayout) rootView, countryCatalog,
          countryName, countryNumber, divider, iconSelected, listItemArrow);
    }
    // The id still holds the value from the lookup that failed, and getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
