/*
 * Binds the lian_sai_list_item_v3 layout, a RelativeLayout root containing one ShapeImageView from
 * the com.hjq.shape library. inflate builds the tree, then bind resolves the single child and
 * wraps it together with the root.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeImageView;

public final class LianSaiListItemV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeImageView shapeImageView;

  private LianSaiListItemV3Binding(@NonNull RelativeLayout rootView,
      @NonNull ShapeImageView shapeImageView) {
    this.rootView = rootView;
    this.shapeImageView = shapeImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LianSaiListItemV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added with parent.addView, so callers attaching must
   * supply a non-null parent.
   */
  @NonNull
  public static LianSaiListItemV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lian_sai_list_item_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LianSaiListItemV3Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.shapeImageView;
      // findChildViewById returns an unchecked generic type, so if the view at this ID is not a
      // ShapeImageView the assignment fails with ClassCastException rather than the missing-view
      // error.
      ShapeImageView shapeImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeImageView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type fails here after
      // the child was found.
      return new LianSaiListItemV3Binding((RelativeLayout) rootView, shapeImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
