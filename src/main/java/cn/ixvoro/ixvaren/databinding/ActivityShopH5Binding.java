/*
 * Binds the activity_shop_h5 layout, whose root is a ConstraintLayout, to its TitleBar and a
 * WebView of the imported com.tencent.smtt.sdk type. inflate creates the tree and passes its root
 * to bind. bind looks up the two children by id and builds the binding. If either child is
 * missing, bind throws a NullPointerException naming its id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.tencent.smtt.sdk.WebView;

public final class ActivityShopH5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final WebView webViewSign;

  private ActivityShopH5Binding(@NonNull ConstraintLayout rootView, @NonNull TitleBar title,
      @NonNull WebView webViewSign) {
    this.rootView = rootView;
    this.title = title;
    this.webViewSign = webViewSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout root passed to
    // bind; parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_shop_h5, parent, false);
    // parent has to be non-null here, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopH5Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only if title was found. When both views are missing, only title is named in the
      // exception.
      id = R.id.webViewSign;
      WebView webViewSign = ViewBindings.findChildViewById(rootView, id);
      if (webViewSign == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException at this
      // cast.
      return new ActivityShopH5Binding((ConstraintLayout) rootView, title, webViewSign);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
