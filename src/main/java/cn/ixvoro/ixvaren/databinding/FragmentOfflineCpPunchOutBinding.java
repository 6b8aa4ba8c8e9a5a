/*
 * Wraps the views of the fragment_offline_cp_punch_out layout in one object whose typed, non-null
 * fields let callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which looks up each required child by id in a fixed order. It throws at the first one absent and
 * otherwise hands every view to the private constructor. The instance holds nothing but these
 * references, set once; callers read the public final fields and call getRoot to obtain the
 * LinearLayout to display.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.ixrelin.map.widget.GPSIntensityView;

/**
 * Implements ViewBinding so code typed against that interface can call getRoot without knowing
 * this layout.
 */
public final class FragmentOfflineCpPunchOutBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot; it is the only reference that bind
   * obtains by casting rather than by id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnGPSHelp;

  @NonNull
  public final FrameLayout frameLoading;

  @NonNull
  public final GPSIntensityView gpsIntensityView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final LinearLayout linearBtnPunchOut;

  @NonNull
  public final LinearLayout linearCanPunchOut;

  @NonNull
  public final LinearLayout linearCannotPunchOut;

  @NonNull
  public final LinearLayout linearGroupInfo;

  @NonNull
  public final LinearLayout linearNoLocationService;

  @NonNull
  public final TextView txtCurrentTimeCan;

  @NonNull
  public final TextView txtCurrentTimeCannot;

  @NonNull
  public final TextView txtIdOfGroup;

  @NonNull
  public final TextView txtInCPRange;

  @NonNull
  public final TextView txtNameAndNumber;

  @NonNull
  public final TextView txtNotInRange;

  @NonNull
  public final TextView txtOpenLocationService;

  /**
   * Private so instances come only from bind, which has already checked that no argument is null;
   * the constructor just stores them.
   */
  private FragmentOfflineCpPunchOutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnGPSHelp, @NonNull FrameLayout frameLoading,
      @NonNull GPSIntensityView gpsIntensityView, @NonNull ImageView imgAvatar,
      @NonNull LinearLayout linearBtnPunchOut, @NonNull LinearLayout linearCanPunchOut,
      @NonNull LinearLayout linearCannotPunchOut, @NonNull LinearLayout linearGroupInfo,
      @NonNull LinearLayout linearNoLocationService, @NonNull TextView txtCurrentTimeCan,
      @NonNull TextView txtCurrentTimeCannot, @NonNull TextView txtIdOfGroup,
      @NonNull TextView txtInCPRange, @NonNull TextView txtNameAndNumber,
      @NonNull TextView txtNotInRange, @NonNull TextView txtOpenLocationService) {
    this.rootView = rootView;
    this.btnGPSHelp = btnGPSHelp;
    this.frameLoading = frameLoading;
    this.gpsIntensityView = gpsIntensityView;
    this.imgAvatar = imgAvatar;
    this.linearBtnPunchOut = linearBtnPunchOut;
    this.linearCanPunchOut = linearCanPunchOut;
    this.linearCannotPunchOut = linearCannotPunchOut;
    this.linearGroupInfo = linearGroupInfo;
    this.linearNoLocationService = linearNoLocationService;
    this.txtCurrentTimeCan = txtCurrentTimeCan;
    this.txtCurrentTimeCannot = txtCurrentTimeCannot;
    this.txtIdOfGroup = txtIdOfGroup;
    this.txtInCPRange = txtInCPRange;
    this.txtNameAndNumber = txtNameAndNumber;
    this.txtNotInRange = txtNotInRange;
    this.txtOpenLocationService = txtOpenLocationService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentOfflineCpPunchOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineCpPunchOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, so inflate returns the layout's own root
    // rather than the parent; the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_offline_cp_punch_out, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that already holds the sixteen required ids; the root must be a
   * LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentOfflineCpPunchOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into the shared id variable before the lookup, so breaking out of
    // this labelled block leaves id holding the first id that was absent; because the checks run
    // in fixed order, only the earliest missing view is reported when several are absent.
    missingId: {
      id = R.id.btnGPSHelp;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing carries the id.
      ImageButton btnGPSHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnGPSHelp == null) {
        break missingId;
      }

      id = R.id.frameLoading;
      FrameLayout frameLoading = ViewBindings.findChildViewById(rootView, id);
      if (frameLoading == null) {
        break missingId;
      }

      id = R.id.gpsIntensityView;
      GPSIntensityView gpsIntensityView = ViewBindings.findChildViewById(rootView, id);
      if (gpsIntensityView == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.linearBtnPunchOut;
      LinearLayout linearBtnPunchOut = ViewBindings.findChildViewById(rootView, id);
      if (linearBtnPunchOut == null) {
        break missingId;
      }

      id = R.id.linearCanPunchOut;
      LinearLayout linearCanPunchOut = ViewBindings.findChildViewById(rootView, id);
      if (linearCanPunchOut == null) {
        break missingId;
      }

      id = R.id.linearCannotPunchOut;
      LinearLayout linearCannotPunchOut = ViewBindings.findChildViewById(rootView, id);
      if (linearCannotPunchOut == null) {
        break missingId;
      }

      id = R.id.linearGroupInfo;
      LinearLayout linearGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearGroupInfo == null) {
        break missingId;
      }

      id = R.id.linearNoLocationService;
      LinearLayout linearNoLocationService = ViewBindings.findChildViewById(rootView, id);
      if (linearNoLocationService == null) {
        break missingId;
      }

      id = R.id.txtCurrentTimeCan;
      TextView txtCurrentTimeCan = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTimeCan == null) {
        break missingId;
      }

      id = R.id.txtCurrentTimeCannot;
      TextView txtCurrentTimeCannot = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTimeCannot == null) {
        break missingId;
      }

      id = R.id.txtIdOfGroup;
      TextView txtIdOfGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtIdOfGroup == null) {
        break missingId;
      }

      id = R.id.txtInCPRange;
      TextView txtInCPRange = ViewBindings.findChildViewById(rootView, id);
      if (txtInCPRange == null) {
        break missingId;
      }

      id = R.id.txtNameAndNumber;
      TextView txtNameAndNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNameAndNumber == null) {
        break missingId;
      }

      id = R.id.txtNotInRange;
      TextView txtNotInRange = ViewBindings.findChildViewById(rootView, id);
      if (txtNotInRange == null) {
        break missingId;
      }

      id = R.id.txtOpenLocationService;
      TextView txtOpenLocationService = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenLocationService == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so every field of the result is non-null.
      return new FragmentOfflineCpPunchOutBinding((LinearLayout) rootView, btnGPSHelp, frameLoading,
          gpsIntensityView, imgAvatar, linearBtnPunchOut, linearCanPunchOut, linearCannotPunchOut,
          linearGroupInfo, linearNoLocationService, txtCurrentTimeCan, txtCurrentTimeCannot,
          txtIdOfGroup, txtInCPRange, txtNameAndNumber, txtNotInRange, txtOpenLocationService);
    }
    // Turns the numeric id into its package-qualified resource name, for example one ending in
    // id/btnGPSHelp when that first step failed, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller gets either a complete binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
