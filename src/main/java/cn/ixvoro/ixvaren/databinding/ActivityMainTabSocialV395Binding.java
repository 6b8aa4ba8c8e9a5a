/*
 * Binds activity_main_tab_social_v395, exposing a subset of the field names used by
 * ActivityMainTabBinding: the root, container, host fragment, navView and three ImageViews.
 * inflate builds the tree and passes it to bind. bind checks five children by id in a fixed order
 * and throws a NullPointerException naming the first absent one.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ActivityMainTabSocialV395Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgDirectRun;

  @NonNull
  public final ImageView imgTabMatchRun;

  @NonNull
  public final ImageView imgTabMine;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final LinearLayout navView;

  /**
   * Private, so instances only come from bind after all five lookups succeed.
   */
  private ActivityMainTabSocialV395Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imgDirectRun,
      @NonNull ImageView imgTabMatchRun, @NonNull ImageView imgTabMine,
      @NonNull FragmentContainerView navHostFragment, @NonNull LinearLayout navView) {
    this.rootView = rootView;
    this.container = container;
    this.imgDirectRun = imgDirectRun;
    this.imgTabMatchRun = imgTabMatchRun;
    this.imgTabMine = imgTabMine;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTabSocialV395Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTabSocialV395Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. Attaching is done separately so
    // attachToParent controls it.
    View root = inflater.inflate(R.layout.activity_main_tab_social_v395, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTabSocialV395Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup so a break leaves it naming the missing view. For example, if
    // imgTabMine is absent, imgDirectRun and imgTabMatchRun are found, id holds R.id.imgTabMine,
    // and the throw below names it.
    missingId: {
      // Cast first, so a root that is not a ConstraintLayout fails with ClassCastException before
      // any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imgDirectRun;
      ImageView imgDirectRun = ViewBindings.findChildViewById(rootView, id);
      if (imgDirectRun == null) {
        break missingId;
      }

      id = R.id.imgTabMatchRun;
      ImageView imgTabMatchRun = ViewBindings.findChildViewById(rootView, id);
      if (imgTabMatchRun == null) {
        break missingId;
      }

      id = R.id.imgTabMine;
      ImageView imgTabMine = ViewBindings.findChildViewById(rootView, id);
      if (imgTabMine == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.navView;
      LinearLayout navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new ActivityMainTabSocialV395Binding((ConstraintLayout) rootView, container,
          imgDirectRun, imgTabMatchRun, imgTabMine, navHostFragment, navView);
    }
    // Turns the int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
