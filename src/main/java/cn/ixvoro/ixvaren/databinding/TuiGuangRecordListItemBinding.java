/*
 * Binds a record list-item layout rooted in a LinearLayout, holding a nested LinearLayout and
 * seven text views. inflate builds the tree from the layout resource and passes the root to bind.
 * bind looks up each child by id in field order and either builds the holder or throws a
 * NullPointerException naming the first id that was not found. The holder keeps references only
 * and sets no text or visibility.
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

public final class TuiGuangRecordListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gameNameText;

  /**
   * Same view as the root; bind assigns the cast root rather than a looked-up child.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * A child container found by id, distinct from layout.
   */
  @NonNull
  public final LinearLayout moneyLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noMoneyText;

  @NonNull
  public final TextView qianText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView typeText;

  private TuiGuangRecordListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gameNameText, @NonNull LinearLayout layout,
      @NonNull LinearLayout moneyLayout, @NonNull TextView nameText,
      @NonNull TextView noMoneyText, @NonNull TextView qianText, @NonNull TextView statusText,
      @NonNull TextView timeText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.gameNameText = gameNameText;
    this.layout = layout;
    this.moneyLayout = moneyLayout;
    this.nameText = nameText;
    this.noMoneyText = noMoneyText;
    this.qianText = qianText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuiGuangRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached item; use the three-argument form when a parent's layout params are
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuiGuangRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does so only on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tui_guang_record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuiGuangRecordListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gameNameText;
      TextView gameNameText = ViewBindings.findChildViewById(rootView, id);
      if (gameNameText == null) {
        break missingId;
      }

      // Cast right after the first lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if later children are missing.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.moneyLayout;
      // The lookup takes its target type from the assignment, so a view with this id of another
      // type fails with a ClassCastException here.
      LinearLayout moneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.noMoneyText;
      TextView noMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (noMoneyText == null) {
        break missingId;
      }

      id = R.id.qianText;
      TextView qianText = ViewBindings.findChildViewById(rootView, id);
      if (qianText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      return new TuiGuangRecordListItemBinding((LinearLayout) rootView, gameNameText, layout,
          moneyLayout, nameText, noMoneyText, qianText, statusText, timeText, typeText);
    }
    // Worked case: with gameNameText present but moneyLayout absent, the break leaves id equal to
    // R.id.moneyLayout, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
