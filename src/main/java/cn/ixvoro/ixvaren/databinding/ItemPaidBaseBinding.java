/*
 * Binds the item_paid_base layout to typed fields. The root is a ConstraintLayout, also exposed as
 * llAllOrder. Its children are a LinearLayoutCompat container, two buttons and nine text views.
 * bind searches the children in field order and stops at the first absent one, throwing a
 * NullPointerException that names its ID. The root is cast to llAllOrder between the first and
 * second lookups, which sets how a wrong root type is reported. Once all are found, the private
 * constructor fills the final fields.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemPaidBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gameTime;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout llAllOrder;

  @NonNull
  public final LinearLayoutCompat llPaid;

  @NonNull
  public final Button paidCome;

  @NonNull
  public final Button paidDetail;

  @NonNull
  public final TextView paidGame;

  @NonNull
  public final TextView paidMoney;

  @NonNull
  public final TextView paidNumber;

  @NonNull
  public final TextView paidOrder;

  @NonNull
  public final TextView paidPerson;

  @NonNull
  public final TextView paidSign;

  @NonNull
  public final TextView paidStatus;

  @NonNull
  public final TextView playName;

  private ItemPaidBaseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView gameTime,
      @NonNull ConstraintLayout llAllOrder, @NonNull LinearLayoutCompat llPaid,
      @NonNull Button paidCome, @NonNull Button paidDetail, @NonNull TextView paidGame,
      @NonNull TextView paidMoney, @NonNull TextView paidNumber, @NonNull TextView paidOrder,
      @NonNull TextView paidPerson, @NonNull TextView paidSign, @NonNull TextView paidStatus,
      @NonNull TextView playName) {
    this.rootView = rootView;
    this.gameTime = gameTime;
    this.llAllOrder = llAllOrder;
    this.llPaid = llPaid;
    this.paidCome = paidCome;
    this.paidDetail = paidDetail;
    this.paidGame = paidGame;
    this.paidMoney = paidMoney;
    this.paidNumber = paidNumber;
    this.paidOrder = paidOrder;
    this.paidPerson = paidPerson;
    this.paidSign = paidSign;
    this.paidStatus = paidStatus;
    this.playName = playName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaidBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaidBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attachment. Attaching by hand afterwards
    // keeps the inflated root as the value passed to bind.
    View root = inflater.inflate(R.layout.item_paid_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaidBaseBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.gameTime;
      TextView gameTime = ViewBindings.findChildViewById(rootView, id);
      if (gameTime == null) {
        break missingId;
      }

      // This cast sits after the gameTime lookup. With a root of the wrong type, a missing
      // gameTime is reported as a missing ID. If gameTime is present, a ClassCastException is
      // thrown here instead.
      ConstraintLayout llAllOrder = (ConstraintLayout) rootView;

      id = R.id.llPaid;
      // The generic lookup casts on assignment, so a view with this ID that is not a
      // LinearLayoutCompat throws ClassCastException rather than returning null.
      LinearLayoutCompat llPaid = ViewBindings.findChildViewById(rootView, id);
      if (llPaid == null) {
        break missingId;
      }

      id = R.id.paidCome;
      // paidCome and paidDetail are Buttons. Text views carrying these IDs would fail the
      // assignment cast.
      Button paidCome = ViewBindings.findChildViewById(rootView, id);
      if (paidCome == null) {
        break missingId;
      }

      id = R.id.paidDetail;
      Button paidDetail = ViewBindings.findChildViewById(rootView, id);
      if (paidDetail == null) {
        break missingId;
      }

      id = R.id.paidGame;
      TextView paidGame = ViewBindings.findChildViewById(rootView, id);
      if (paidGame == null) {
        break missingId;
      }

      id = R.id.paidMoney;
      TextView paidMoney = ViewBindings.findChildViewById(rootView, id);
      if (paidMoney == null) {
        break missingId;
      }

      id = R.id.paidNumber;
      TextView paidNumber = ViewBindings.findChildViewById(rootView, id);
      if (paidNumber == null) {
        break missingId;
      }

      id = R.id.paidOrder;
      TextView paidOrder = ViewBindings.findChildViewById(rootView, id);
      if (paidOrder == null) {
        break missingId;
      }

      id = R.id.paidPerson;
      TextView paidPerson = ViewBindings.findChildViewById(rootView, id);
      if (paidPerson == null) {
        break missingId;
      }

      id = R.id.paidSign;
      TextView paidSign = ViewBindings.findChildViewById(rootView, id);
      if (paidSign == null) {
        break missingId;
      }

      id = R.id.paidStatus;
      TextView paidStatus = ViewBindings.findChildViewById(rootView, id);
      if (paidStatus == null) {
        break missingId;
      }

      id = R.id.playName;
      TextView playName = ViewBindings.findChildViewById(rootView, id);
      if (playName == null) {
        break missingId;
      }

      // The root already passed the llAllOrder cast, so this second cast to ConstraintLayout
      // cannot fail.
      return new ItemPaidBaseBinding((ConstraintLayout) rootView, gameTime, llAllOrder, llPaid,
          paidCome, paidDetail, paidGame, paidMoney, paidNumber, paidOrder, paidPerson, paidSign,
          paidStatus, playName);
    }
    // Reports the ID of the failed lookup. For example, if gameTime through paidSign exist but
    // paidStatus does not, the name is cn.ixvoro.ixvaren:id/paidStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
