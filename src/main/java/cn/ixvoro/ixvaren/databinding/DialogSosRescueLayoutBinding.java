/*
 * Keeps direct references to the four child views of the dialog_sos_rescue_layout, three TextViews
 * and an ImageView under a CardView root. inflate builds the layout and optionally attaches it,
 * then passes it to bind. bind checks each child in a fixed order and throws at the first one
 * missing, so a returned object always holds all four views.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class DialogSosRescueLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnCallTelephone;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView titleText;

  private DialogSosRescueLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView btnCallTelephone, @NonNull TextView contentText,
      @NonNull ImageView loadingImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnCallTelephone = btnCallTelephone;
    this.contentText = contentText;
    this.loadingImage = loadingImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSosRescueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSosRescueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below attaches only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sos_rescue_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSosRescueLayoutBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be named in the error.
    int id;
    // The checked order is btnCallTelephone, contentText, loadingImage, titleText; with
    // loadingImage and titleText both absent, id is R.id.loadingImage at the break, so only that
    // one is reported.
    missingId: {
      id = R.id.btnCallTelephone;
      TextView btnCallTelephone = ViewBindings.findChildViewById(rootView, id);
      if (btnCallTelephone == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.loadingImage;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogSosRescueLayoutBinding((CardView) rootView, btnCallTelephone, contentText,
          loadingImage, titleText);
    }
    // getResourceName gives the full resource name of the failing id for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
