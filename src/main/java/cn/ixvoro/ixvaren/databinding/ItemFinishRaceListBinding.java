/*
 * Binds the item_finish_race_list layout, a LinearLayout root, to seven TextView fields found by
 * id. bind looks them up in the order A1Text, A2Text, B1Text, B2Text, nameText, numberText,
 * zhengShuBt. It throws naming the first one absent, and otherwise builds the binding with the
 * cast root.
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

public final class ItemFinishRaceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView A1Text;

  @NonNull
  public final TextView A2Text;

  @NonNull
  public final TextView B1Text;

  @NonNull
  public final TextView B2Text;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  /**
   * Declared as TextView rather than Button; any TextView subclass placed under this id satisfies
   * bind.
   */
  @NonNull
  public final TextView zhengShuBt;

  private ItemFinishRaceListBinding(@NonNull LinearLayout rootView, @NonNull TextView A1Text,
      @NonNull TextView A2Text, @NonNull TextView B1Text, @NonNull TextView B2Text,
      @NonNull TextView nameText, @NonNull TextView numberText, @NonNull TextView zhengShuBt) {
    this.rootView = rootView;
    this.A1Text = A1Text;
    this.A2Text = A2Text;
    this.B1Text = B1Text;
    this.B2Text = B2Text;
    this.nameText = nameText;
    this.numberText = numberText;
    this.zhengShuBt = zhengShuBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinishRaceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the inflated item detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinishRaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not parent, is returned and bound. A true
    // attachToParent requires a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.item_finish_race_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinishRaceListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Labeled block: on success it returns from inside, so the code after it runs only on a break.
    missingId: {
      id = R.id.A1Text;
      TextView A1Text = ViewBindings.findChildViewById(rootView, id);
      if (A1Text == null) {
        break missingId;
      }

      id = R.id.A2Text;
      TextView A2Text = ViewBindings.findChildViewById(rootView, id);
      if (A2Text == null) {
        break missingId;
      }

      id = R.id.B1Text;
      TextView B1Text = ViewBindings.findChildViewById(rootView, id);
      if (B1Text == null) {
        break missingId;
      }

      id = R.id.B2Text;
      TextView B2Text = ViewBindings.findChildViewById(rootView, id);
      if (B2Text == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.zhengShuBt;
      // A view with this id whose type is not a TextView throws ClassCastException at this
      // assignment instead of reaching the missing-view path.
      TextView zhengShuBt = ViewBindings.findChildViewById(rootView, id);
      if (zhengShuBt == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups, so a missing child is reported before a wrong
      // root type would be.
      return new ItemFinishRaceListBinding((LinearLayout) rootView, A1Text, A2Text, B1Text, B2Text,
          nameText, numberText, zhengShuBt);
    }
    // id here is the first of the seven that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
