/*
 * Binds fragment_about_my, a LinearLayout root with five required descendants: two LinearLayouts,
 * a RecyclerView, a RelativeLayout and a TextView. Both inflate overloads end in bind, which
 * resolves the children in declaration order. bind either returns a complete holder or throws.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class FragmentAboutMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chuanChuanPhoto;

  @NonNull
  public final LinearLayout deleteLayout;

  /**
   * Stored as found. This class sets no adapter or layout manager, so both are left to the code
   * using the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relFaceSubmit;

  @NonNull
  public final TextView zhaoPianBt;

  private FragmentAboutMyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chuanChuanPhoto, @NonNull LinearLayout deleteLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relFaceSubmit,
      @NonNull TextView zhaoPianBt) {
    this.rootView = rootView;
    this.chuanChuanPhoto = chuanChuanPhoto;
    this.deleteLayout = deleteLayout;
    this.recyclerView = recyclerView;
    this.relFaceSubmit = relFaceSubmit;
    this.zhaoPianBt = zhaoPianBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached, and its layout
    // attributes are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The final false keeps the inflater from attaching, and the explicit addView below does it
    // instead. As a result, bind always receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_about_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutMyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If chuanChuanPhoto is present but deleteLayout is absent, control breaks out with id equal
    // to R.id.deleteLayout. The remaining three lookups never run.
    missingId: {
      id = R.id.chuanChuanPhoto;
      LinearLayout chuanChuanPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chuanChuanPhoto == null) {
        break missingId;
      }

      id = R.id.deleteLayout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relFaceSubmit;
      RelativeLayout relFaceSubmit = ViewBindings.findChildViewById(rootView, id);
      if (relFaceSubmit == null) {
        break missingId;
      }

      id = R.id.zhaoPianBt;
      TextView zhaoPianBt = ViewBindings.findChildViewById(rootView, id);
      if (zhaoPianBt == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root is cast to LinearLayout
      // only here, so a root of another type fails after the lookups, not before.
      return new FragmentAboutMyBinding((LinearLayout) rootView, chuanChuanPhoto, deleteLayout,
          recyclerView, relFaceSubmit, zhaoPianBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
