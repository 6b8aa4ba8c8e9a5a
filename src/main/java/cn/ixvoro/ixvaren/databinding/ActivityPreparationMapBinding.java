/*
 * Binds the activity_preparation_map layout, rooted in a LinearLayout, to five children: two
 * buttons, a MapView, a text view and a tip container. inflate builds the tree and hands it to
 * bind, and bind can also take a tree inflated elsewhere. bind resolves each child by id in turn
 * and either returns a holder with final fields or throws, naming the first child not found.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.amap.api.maps.MapView;

public final class ActivityPreparationMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAllPlayer;

  @NonNull
  public final ImageButton btnFocusMe;

  /**
   * bind only finds this map view and calls nothing on it, so any setup it needs is left to the
   * caller.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView popwindow;

  @NonNull
  public final LinearLayout layoutTip;

  /**
   * Used only by bind, once all five children have been found, so none of the stored references is
   * null.
   */
  private ActivityPreparationMapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAllPlayer, @NonNull ImageButton btnFocusMe, @NonNull MapView mapView,
      @NonNull TextView popwindow,
      @NonNull LinearLayout layoutTip) {
    this.rootView = rootView;
    this.btnAllPlayer = btnAllPlayer;
    this.btnFocusMe = btnFocusMe;
    this.mapView = mapView;
    this.popwindow = popwindow;
    this.layoutTip = layoutTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreparationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreparationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; with attachToRoot false the inflated root is
    // returned, and it is attached below if requested.
    View root = inflater.inflate(R.layout.activity_preparation_map, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreparationMapBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A missing child breaks out of this labelled block straight to the throw. id is set before
    // each lookup, so it identifies that child.
    missingId: {
      id = R.id.btnAllPlayer;
      ImageView btnAllPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnAllPlayer == null) {
        break missingId;
      }

      id = R.id.btnFocusMe;
      ImageButton btnFocusMe = ViewBindings.findChildViewById(rootView, id);
      if (btnFocusMe == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.popwindow;
      TextView popwindow = ViewBindings.findChildViewById(rootView, id);
      if (popwindow == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new ActivityPreparationMapBinding((LinearLayout) rootView, btnAllPlayer, btnFocusMe,
          mapView, popwindow,
          layoutTip);
    }
    // Example: if btnAllPlayer, btnFocusMe and mapView are found but popwindow is not, the message
    // carries the resource name of R.id.popwindow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
