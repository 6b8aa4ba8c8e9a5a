/*
 * Collects the views of the activity_publicize layout into typed fields so callers skip id
 * lookups. Both inflate overloads create the layout and pass its root to bind. bind finds seven
 * child views in a fixed order and builds an instance only when every one is present. bind can
 * also be called on a view that was inflated elsewhere.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

public final class ActivityPublicizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addBt;

  @NonNull
  public final LinearLayout btLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView guiZeText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView newBt;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, after every reference has been checked as non-null.
   */
  private ActivityPublicizeBinding(@NonNull RelativeLayout rootView, @NonNull TextView addBt,
      @NonNull LinearLayout btLayout, @NonNull TextView contentText, @NonNull TextView guiZeText,
      @NonNull ImageView image, @NonNull TextView newBt, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addBt = addBt;
    this.btLayout = btLayout;
    this.contentText = contentText;
    this.guiZeText = guiZeText;
    this.image = image;
    this.newBt = newBt;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root; attaching is done by
    // hand, so the returned binding always wraps the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_publicize, parent, false);
    // A true attachToParent needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // Any break leaves this block with id still naming the failed lookup and skips the
    // constructor; if addBt is found but btLayout is not, id is R.id.btLayout and the later
    // lookups never run.
    missingId: {
      id = R.id.addBt;
      TextView addBt = ViewBindings.findChildViewById(rootView, id);
      if (addBt == null) {
        break missingId;
      }

      id = R.id.btLayout;
      LinearLayout btLayout = ViewBindings.findChildViewById(rootView, id);
      if (btLayout == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.guiZeText;
      TextView guiZeText = ViewBindings.findChildViewById(rootView, id);
      if (guiZeText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.newBt;
      TextView newBt = ViewBindings.findChildViewById(rootView, id);
      if (newBt == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityPublicizeBinding((RelativeLayout) rootView, addBt, btLayout, contentText,
          guiZeText, image, newBt, titleBar);
    }
    // The numeric id is turned into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
