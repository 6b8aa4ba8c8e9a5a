/*
 * Wraps the country-choose layout in typed fields, so callers reach its dialog text, country list,
 * sidebar and title bar without doing their own lookups. Either inflate overload builds the view
 * tree and passes it to bind. bind can also be called directly on a tree that is already inflated.
 * bind resolves each required child by id and builds the holder. If any child is absent, it throws
 * a NullPointerException naming that id, so an instance never exists with an unset field.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.ui.profile.country.SideBar;
import cn.ixvoro.ixvaren.widget.TitleBar;

public final class FragmentCountryChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryDialog;

  @NonNull
  public final ListView countryList;

  @NonNull
  public final SideBar countrySidebar;

  @NonNull
  public final TitleBar titleBar;

  private FragmentCountryChooseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countryDialog, @NonNull ListView countryList,
      @NonNull SideBar countrySidebar, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.countryDialog = countryDialog;
    this.countryList = countryList;
    this.countrySidebar = countrySidebar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand afterwards, so the root
    // view is what gets bound whether or not it was attached. A given parent still supplies layout
    // params. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_country_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.country_dialog;
      TextView countryDialog = ViewBindings.findChildViewById(rootView, id);
      if (countryDialog == null) {
        break missingId;
      }

      id = R.id.countryList;
      ListView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.country_sidebar;
      SideBar countrySidebar = ViewBindings.findChildViewById(rootView, id);
      if (countrySidebar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentCountryChooseBinding((LinearLayout) rootView, countryDialog, countryList,
          countrySidebar, titleBar);
    }
    // Converts the id left by the failed lookup into its resource name, so only the first missing
    // view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
