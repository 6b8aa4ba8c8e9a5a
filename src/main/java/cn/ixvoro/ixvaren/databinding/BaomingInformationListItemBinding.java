/*
 * Binds the baoming_information_list_item layout, giving callers typed access to its root
 * LinearLayout and twelve child views. inflate builds the view tree and hands it to bind, which
 * looks up the children one at a time in a fixed order and constructs the binding only when every
 * one is present. A missing child aborts with an exception naming its resource, so a layout edit
 * that drops or renames one of these ids shows up at bind time rather than when the field is first
 * used.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeTextView;

public final class BaomingInformationListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView detailText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final LinearLayout linPass;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout noLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView shenheText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final ShapeTextView updateSign;

  /**
   * Private so that instances come only from bind, which has already found every argument; the
   * parameter order must match the call at the end of bind.
   */
  private BaomingInformationListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView detailText, @NonNull TextView idText, @NonNull LinearLayout linPass,
      @NonNull TextView moneyText, @NonNull TextView nameText, @NonNull LinearLayout noLayout,
      @NonNull TextView phoneText, @NonNull TextView shenheText, @NonNull TextView timeText,
      @NonNull TextView titleView, @NonNull TextView tvPass, @NonNull ShapeTextView updateSign) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.idText = idText;
    this.linPass = linPass;
    this.moneyText = moneyText;
    this.nameText = nameText;
    this.noLayout = noLayout;
    this.phoneText = phoneText;
    this.shenheText = shenheText;
    this.timeText = timeText;
    this.titleView = titleView;
    this.tvPass = tvPass;
    this.updateSign = updateSign;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaomingInformationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no container to build
    // parameters from until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaomingInformationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.baoming_information_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaomingInformationListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for failure: any lookup that returns null breaks to the
    // shared error path below, with id holding the resource that was searched for last.
    missingId: {
      id = R.id.detailText;
      // The declared type of the local decides the type findChildViewById returns, so a view with
      // this id but a different class fails here with ClassCastException instead of taking the
      // missing-view path.
      ShapeTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.idText;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.linPass;
      LinearLayout linPass = ViewBindings.findChildViewById(rootView, id);
      if (linPass == null) {
        break missingId;
      }

      id = R.id.moneyText;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.noLayout;
      LinearLayout noLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLayout == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.shenheText;
      TextView shenheText = ViewBindings.findChildViewById(rootView, id);
      if (shenheText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvPass;
      TextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.updateSign;
      ShapeTextView updateSign = ViewBindings.findChildViewById(rootView, id);
      if (updateSign == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the root must be a LinearLayout or
      // this cast throws ClassCastException.
      return new BaomingInformationListItemBinding((LinearLayout) rootView, detailText, idText,
          linPass, moneyText, nameText, noLayout, phoneText, shenheText, timeText, titleView,
          tvPass, updateSign);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
