/*
 * Binds the include_team_mileage_distribute layout, whose LinearLayout root is also exposed as
 * tuanduiFenpeiLayout. inflate creates the tree and defers to bind, which looks up
 * countNumberMileage and liChengRecyclerView by id and throws, naming the first one missing.
 * Because the root is the third view, it is taken by a cast rather than a lookup, so
 * tuanduiFenpeiLayout and getRoot() refer to one object.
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

public final class IncludeTeamMileageDistributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countNumberMileage;

  @NonNull
  public final RecyclerView liChengRecyclerView;

  /**
   * Same object as rootView; changes through either reference affect the same layout.
   */
  @NonNull
  public final LinearLayout tuanduiFenpeiLayout;

  private IncludeTeamMileageDistributeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countNumberMileage, @NonNull RecyclerView liChengRecyclerView,
      @NonNull LinearLayout tuanduiFenpeiLayout) {
    this.rootView = rootView;
    this.countNumberMileage = countNumberMileage;
    this.liChengRecyclerView = liChengRecyclerView;
    this.tuanduiFenpeiLayout = tuanduiFenpeiLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTeamMileageDistributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTeamMileageDistributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only informs the layout params here.
    View root = inflater.inflate(R.layout.include_team_mileage_distribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTeamMileageDistributeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only two ids can appear in the error message, since the third view is the root and is never
    // searched for.
    missingId: {
      id = R.id.countNumberMileage;
      TextView countNumberMileage = ViewBindings.findChildViewById(rootView, id);
      if (countNumberMileage == null) {
        break missingId;
      }

      id = R.id.liChengRecyclerView;
      RecyclerView liChengRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liChengRecyclerView == null) {
        break missingId;
      }

      // Taken from the root instead of a child lookup; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout tuanduiFenpeiLayout = (LinearLayout) rootView;

      return new IncludeTeamMileageDistributeBinding((LinearLayout) rootView, countNumberMileage,
          liChengRecyclerView, tuanduiFenpeiLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
