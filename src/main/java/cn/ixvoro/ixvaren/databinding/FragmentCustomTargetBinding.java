/*
 * Binds the custom-target layout, a RelativeLayout root with an ImageButton, three TextViews and a
 * RecyclerView, to typed fields. The inflate overloads create the tree and delegate to bind, which
 * looks up the five children in a fixed order. Only after all five are found does it build the
 * holder through the private constructor. If one is missing, bind throws a NullPointerException
 * carrying that view's resource name instead of returning a partly filled binding.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class FragmentCustomTargetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnQueren;

  @NonNull
  public final TextView danWei;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView ziDingYiBt;

  /**
   * Private, so bind is the only path that creates an instance, and it does so only after every
   * lookup has succeeded.
   */
  private FragmentCustomTargetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnQueren, @NonNull TextView danWei, @NonNull TextView numberText,
      @NonNull RecyclerView recyclerView, @NonNull TextView ziDingYiBt) {
    this.rootView = rootView;
    this.btnQueren = btnQueren;
    this.danWei = danWei;
    this.numberText = numberText;
    this.recyclerView = recyclerView;
    this.ziDingYiBt = ziDingYiBt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using the parent only for layout params, and adds the root by hand when
    // attachToParent is true. That case needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_custom_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomTargetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnQueren;
      // Order matters for the error message: btnQueren is checked first, then danWei, numberText,
      // recyclerView and ziDingYiBt, and only the first one absent is named.
      ImageButton btnQueren = ViewBindings.findChildViewById(rootView, id);
      if (btnQueren == null) {
        break missingId;
      }

      id = R.id.danWei;
      TextView danWei = ViewBindings.findChildViewById(rootView, id);
      if (danWei == null) {
        break missingId;
      }

      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The lookup searches only under this binding's own root, so another layout that uses the
      // same recyclerView id does not interfere.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ziDingYiBt;
      TextView ziDingYiBt = ViewBindings.findChildViewById(rootView, id);
      if (ziDingYiBt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentCustomTargetBinding((RelativeLayout) rootView, btnQueren, danWei,
          numberText, recyclerView, ziDingYiBt);
    }
    // The id holds the value from the lookup that failed; getResourceName renders it as a name in
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
