/*
 * Binds the activity_finish_race layout to typed fields for two LinearLayout containers, a
 * CardView, a list, an image and two text views. inflate creates the tree and calls bind. bind
 * resolves each child by id in field order and builds the instance only when all seven are found.
 * Otherwise the first one missing is named in the exception.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ActivityFinishRaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baoCunLayout;

  @NonNull
  public final TextView completeTitleText;

  @NonNull
  public final LinearLayout fenXiangLayout;

  /**
   * Typed as CardView. If the view with this id is of another class, the typed assignment in bind
   * throws ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final CardView listLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView roadMapImage;

  /**
   * A TextView here, while the binding above types a field of the same name as Button. Each
   * binding takes the type from its own layout.
   */
  @NonNull
  public final TextView wanChengBt;

  private ActivityFinishRaceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baoCunLayout, @NonNull TextView completeTitleText,
      @NonNull LinearLayout fenXiangLayout, @NonNull CardView listLayout,
      @NonNull RecyclerView recyclerView, @NonNull ImageView roadMapImage,
      @NonNull TextView wanChengBt) {
    this.rootView = rootView;
    this.baoCunLayout = baoCunLayout;
    this.completeTitleText = completeTitleText;
    this.fenXiangLayout = fenXiangLayout;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.roadMapImage = roadMapImage;
    this.wanChengBt = wanChengBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishRaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view the layout's root,
    // which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_finish_race, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishRaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.baoCunLayout;
      LinearLayout baoCunLayout = ViewBindings.findChildViewById(rootView, id);
      if (baoCunLayout == null) {
        break missingId;
      }

      id = R.id.completeTitleText;
      TextView completeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (completeTitleText == null) {
        break missingId;
      }

      id = R.id.fenXiangLayout;
      LinearLayout fenXiangLayout = ViewBindings.findChildViewById(rootView, id);
      if (fenXiangLayout == null) {
        break missingId;
      }

      id = R.id.listLayout;
      CardView listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.roadMapImage;
      // Each local's declared type decides the cast applied to the generic result of
      // findChildViewById. A mismatch surfaces here and not at first use.
      ImageView roadMapImage = ViewBindings.findChildViewById(rootView, id);
      if (roadMapImage == null) {
        break missingId;
      }

      id = R.id.wanChengBt;
      TextView wanChengBt = ViewBindings.findChildViewById(rootView, id);
      if (wanChengBt == null) {
        break missingId;
      }

      // Constructor arguments follow field order, and several share a type (two LinearLayouts, two
      // TextViews), so a swap would compile silently.
      return new ActivityFinishRaceBinding((LinearLayout) rootView, baoCunLayout, completeTitleText,
          fenXiangLayout, listLayout, recyclerView, roadMapImage, wanChengBt);
    }
    // id holds the last value assigned before the break, which is the id of the first child found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
