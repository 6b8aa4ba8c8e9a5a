/*
 * Wraps country_choose_list_location_header, exposing its root LinearLayout with an icon ImageView
 * and a TextView found by id. Callers either inflate, which creates the view, optionally adds it
 * to a parent and then binds, or call bind on a view inflated elsewhere. Both paths end in the
 * same lookup, which fails fast if either child is absent.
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

public final class CountryChooseListLocationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView locationChooseIcon;

  @NonNull
  public final TextView locationTextView;

  private CountryChooseListLocationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView locationChooseIcon, @NonNull TextView locationTextView) {
    this.rootView = rootView;
    this.locationChooseIcon = locationChooseIcon;
    this.locationTextView = locationTextView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryChooseListLocationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryChooseListLocationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_choose_list_location_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryChooseListLocationHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon first, then text; because id is overwritten before each search, a root
    // lacking both reports only location_choose_icon.
    missingId: {
      id = R.id.location_choose_icon;
      ImageView locationChooseIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationChooseIcon == null) {
        break missingId;
      }

      id = R.id.location_text_view;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      return new CountryChooseListLocationHeaderBinding((LinearLayout) rootView,
          locationChooseIcon, locationTextView);
    }
    // Only reached through a break, so id names the child that was not found; getResourceName
    // renders it as package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
