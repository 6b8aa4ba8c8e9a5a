/*
 * Binds the views of the fragment_run layout, rooted at a RelativeLayout, to typed final fields.
 * These include two RecyclerViews, two CardViews, the app's own BannerIndicatorView and a
 * ShapeLinearLayout. Either inflate overload creates the tree and passes its root to bind. bind
 * looks up each of the 18 required ids in a fixed order and throws, naming the first missing id,
 * before any binding is built. On success the private constructor stores every view, and the
 * instance keeps no other state.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.BannerIndicatorView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class FragmentRunBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's BannerIndicatorView, so the view under the bannerNumber id must be that
   * class or a subclass; any other class makes bind's assignment throw ClassCastException.
   */
  @NonNull
  public final BannerIndicatorView bannerNumber;

  @NonNull
  public final LinearLayout bindingDevices;

  @NonNull
  public final TextView fcText;

  @NonNull
  public final TextView flText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noBindingDevices;

  @NonNull
  public final TextView predictionText;

  /**
   * Bound from the recyclerView id and separate from timeRecyclerView, which is looked up under
   * its own id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView runBt;

  @NonNull
  public final CardView saiShiLayout;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout;

  @NonNull
  public final CardView sheBeiLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView tianqiImage;

  @NonNull
  public final RecyclerView timeRecyclerView;

  /**
   * Declared as plain View, so any view class under the view id is accepted without a cast
   * failure; bind only checks that it is present.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView wenDuText;

  /**
   * Parameters follow the field order; several share a type (TextView, ImageView, CardView,
   * RecyclerView), so swapping two of them in bind's call compiles but binds the wrong view.
   */
  private FragmentRunBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerIndicatorView bannerNumber, @NonNull LinearLayout bindingDevices,
      @NonNull TextView fcText, @NonNull TextView flText, @NonNull ImageView image,
      @NonNull TextView name, @NonNull TextView noBindingDevices, @NonNull TextView predictionText,
      @NonNull RecyclerView recyclerView, @NonNull ImageView runBt, @NonNull CardView saiShiLayout,
      @NonNull ShapeLinearLayout shapeLinearLayout, @NonNull CardView sheBeiLayout,
      @NonNull TextView status, @NonNull ImageView tianqiImage,
      @NonNull RecyclerView timeRecyclerView, @NonNull View view, @NonNull TextView wenDuText) {
    this.rootView = rootView;
    this.bannerNumber = bannerNumber;
    this.bindingDevices = bindingDevices;
    this.fcText = fcText;
    this.flText = flText;
    this.image = image;
    this.name = name;
    this.noBindingDevices = noBindingDevices;
    this.predictionText = predictionText;
    this.recyclerView = recyclerView;
    this.runBt = runBt;
    this.saiShiLayout = saiShiLayout;
    this.shapeLinearLayout = shapeLinearLayout;
    this.sheBeiLayout = sheBeiLayout;
    this.status = status;
    this.tianqiImage = tianqiImage;
    this.timeRecyclerView = timeRecyclerView;
    this.view = view;
    this.wenDuText = wenDuText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than the parent; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_run, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks bannerNumber first and wenDuText last; a missing view stops the sequence, so with image
   * and status both absent the error names only image.
   */
  @NonNull
  public static FragmentRunBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bannerNumber;
      BannerIndicatorView bannerNumber = ViewBindings.findChildViewById(rootView, id);
      if (bannerNumber == null) {
        break missingId;
      }

      id = R.id.bindingDevices;
      LinearLayout bindingDevices = ViewBindings.findChildViewById(rootView, id);
      if (bindingDevices == null) {
        break missingId;
      }

      id = R.id.fcText;
      TextView fcText = ViewBindings.findChildViewById(rootView, id);
      if (fcText == null) {
        break missingId;
      }

      id = R.id.flText;
      TextView flText = ViewBindings.findChildViewById(rootView, id);
      if (flText == null) {
        break missingId;
      }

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

      id = R.id.noBindingDevices;
      TextView noBindingDevices = ViewBindings.findChildViewById(rootView, id);
      if (noBindingDevices == null) {
        break missingId;
      }

      id = R.id.predictionText;
      TextView predictionText = ViewBindings.findChildViewById(rootView, id);
      if (predictionText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.runBt;
      ImageView runBt = ViewBindings.findChildViewById(rootView, id);
      if (runBt == null) {
        break missingId;
      }

      id = R.id.saiShiLayout;
      CardView saiShiLayout = ViewBindings.findChildViewById(rootView, id);
      if (saiShiLayout == null) {
        break missingId;
      }

      id = R.id.shapeLinearLayout;
      ShapeLinearLayout shapeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLinearLayout == null) {
        break missingId;
      }

      id = R.id.sheBeiLayout;
      CardView sheBeiLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheBeiLayout == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tianqiImage;
      ImageView tianqiImage = ViewBindings.findChildViewById(rootView, id);
      if (tianqiImage == null) {
        break missingId;
      }

      id = R.id.timeRecyclerView;
      RecyclerView timeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeRecyclerView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wenDuText;
      TextView wenDuText = ViewBindings.findChildViewById(rootView, id);
      if (wenDuText == null) {
        break missingId;
      }

      // Runs only after all 18 lookups succeed; the root must be a RelativeLayout, otherwise this
      // cast throws ClassCastException.
      return new FragmentRunBinding((RelativeLayout) rootView, bannerNumber, bindingDevices,
          fcText, flText, image, name, noBindingDevices, predictionText, recyclerView, runBt,
          saiShiLayout, shapeLinearLayout, sheBeiLayout, status, tianqiImage, timeRecyclerView,
          view, wenDuText);
    }
    // Turns the id of the failed lookup into its resource name, for example one ending in
    // id/status, so the exception message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
