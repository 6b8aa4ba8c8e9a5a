/*
 * Binds the fragment_profile layout to fifteen references: the LinearLayout root plus fourteen
 * children, an avatar image, an edit button, a ConstraintLayout container and eleven text views.
 * inflate builds the tree and hands the root to bind, which looks each child up by id in a fixed
 * sequence and only constructs the binding once all fourteen are found. The first absent id stops
 * the sequence and is reported by resource name, so callers never receive a binding with a null
 * field.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final Button btnEditProfile;

  @NonNull
  public final TextView idView;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView shengYaCollection;

  @NonNull
  public final TextView textCollection;

  @NonNull
  public final TextView txtCustomer;

  @NonNull
  public final TextView txtMyMatch;

  @NonNull
  public final TextView txtQr;

  @NonNull
  public final TextView txtRun;

  @NonNull
  public final TextView txtSettings;

  @NonNull
  public final TextView txtShape;

  @NonNull
  public final TextView txtWithdrawal;

  /**
   * Private so every instance comes from bind, which guarantees the non-null arguments; the
   * parameter order matches the call in bind and must stay in step with it if fields are added.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull Button btnEditProfile,
      @NonNull TextView idView, @NonNull ConstraintLayout infoContainer,
      @NonNull TextView nameView, @NonNull TextView shengYaCollection,
      @NonNull TextView textCollection, @NonNull TextView txtCustomer, @NonNull TextView txtMyMatch,
      @NonNull TextView txtQr, @NonNull TextView txtRun, @NonNull TextView txtSettings,
      @NonNull TextView txtShape, @NonNull TextView txtWithdrawal) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnEditProfile = btnEditProfile;
    this.idView = idView;
    this.infoContainer = infoContainer;
    this.nameView = nameView;
    this.shengYaCollection = shengYaCollection;
    this.textCollection = textCollection;
    this.txtCustomer = txtCustomer;
    this.txtMyMatch = txtMyMatch;
    this.txtQr = txtQr;
    this.txtRun = txtRun;
    this.txtSettings = txtSettings;
    this.txtShape = txtShape;
    this.txtWithdrawal = txtWithdrawal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false keeps the parent's layout params on the root while leaving
    // attachment to the explicit addView; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // The chain starts here; ids are checked in field order, so the order of these blocks
      // decides which missing view is reported first.
      id = R.id.avatarView;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      Button btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.idView;
      TextView idView = ViewBindings.findChildViewById(rootView, id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // The resource id is name_view while the field is nameView, so searching the layout for the
      // field name will not find this view.
      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.shengYaCollection;
      TextView shengYaCollection = ViewBindings.findChildViewById(rootView, id);
      if (shengYaCollection == null) {
        break missingId;
      }

      id = R.id.textCollection;
      TextView textCollection = ViewBindings.findChildViewById(rootView, id);
      if (textCollection == null) {
        break missingId;
      }

      id = R.id.txtCustomer;
      TextView txtCustomer = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomer == null) {
        break missingId;
      }

      id = R.id.txtMyMatch;
      TextView txtMyMatch = ViewBindings.findChildViewById(rootView, id);
      if (txtMyMatch == null) {
        break missingId;
      }

      id = R.id.txtQr;
      TextView txtQr = ViewBindings.findChildViewById(rootView, id);
      if (txtQr == null) {
        break missingId;
      }

      id = R.id.txtRun;
      TextView txtRun = ViewBindings.findChildViewById(rootView, id);
      if (txtRun == null) {
        break missingId;
      }

      id = R.id.txtSettings;
      TextView txtSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtSettings == null) {
        break missingId;
      }

      id = R.id.txtShape;
      TextView txtShape = ViewBindings.findChildViewById(rootView, id);
      if (txtShape == null) {
        break missingId;
      }

      id = R.id.txtWithdrawal;
      TextView txtWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (txtWithdrawal == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; a different root type
      // throws ClassCastException here even after every child was found.
      return new FragmentProfileBinding((LinearLayout) rootView, avatarView, btnEditProfile, idView,
          infoContainer, nameView, shengYaCollection, textCollection, txtCustomer, txtMyMatch, txtQr,
          txtRun, txtSettings, txtShape, txtWithdrawal);
    }
    // Example: with txtQr absent, id still holds R.id.txtQr after the break, and the message ends
    // with its full name in package:type/entry form, such as ...:id/txtQr; the lookups for txtRun
    // onward never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
