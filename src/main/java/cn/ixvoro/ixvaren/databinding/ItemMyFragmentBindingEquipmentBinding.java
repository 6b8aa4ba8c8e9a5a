/*
 * Binds the three child views of the item_my_fragment_binding_equipment layout under a
 * LinearLayout root. Both inflate overloads inflate that layout detached and pass the root to
 * bind. bind finds the children by id in the order image, name, status. It builds the instance
 * only if all three exist; otherwise it throws a NullPointerException naming the first id it could
 * not find.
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

public final class ItemMyFragmentBindingEquipmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  /**
   * Reachable only from bind, which passes only views it has already found, so every field is
   * non-null.
   */
  private ItemMyFragmentBindingEquipmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull TextView name, @NonNull TextView status) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFragmentBindingEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFragmentBindingEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself comes back for bind; attaching happens
    // below, and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_fragment_binding_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFragmentBindingEquipmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If image is found but name is not, the break leaves id equal to R.id.name, status is never
    // searched, and the message names name.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this check comes after the
      // three lookups.
      return new ItemMyFragmentBindingEquipmentBinding((LinearLayout) rootView, image, name,
          status);
    }
    // Runs only after a break and converts the id that failed into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
