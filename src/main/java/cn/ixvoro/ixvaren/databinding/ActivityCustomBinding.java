/*
 * Binds the custom-input screen layout, a LinearLayout root, to typed fields for its title bar, a
 * TextView, a nested LinearLayout and five AppCompatEditText fields. inflate creates the view tree
 * and passes it to bind, which resolves each child by ID in a fixed order. Construction succeeds
 * only when all eight children exist, so callers can use every field without null checks. A
 * missing child aborts with an exception naming its ID.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

public final class ActivityCustomBinding implements ViewBinding {
  /**
   * The root is reachable only through getRoot; no public field refers to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView danWei;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatEditText fourEditText;

  @NonNull
  public final AppCompatEditText oneEditText;

  @NonNull
  public final AppCompatEditText threeEditText;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final AppCompatEditText twoEditText;

  /**
   * Private so that instances come only from bind, after it has checked each argument for null.
   */
  private ActivityCustomBinding(@NonNull LinearLayout rootView, @NonNull TextView danWei,
      @NonNull AppCompatEditText editText, @NonNull AppCompatEditText fourEditText,
      @NonNull AppCompatEditText oneEditText, @NonNull AppCompatEditText threeEditText,
      @NonNull LinearLayout timeLayout, @NonNull TitleBar title,
      @NonNull AppCompatEditText twoEditText) {
    this.rootView = rootView;
    this.danWei = danWei;
    this.editText = editText;
    this.fourEditText = fourEditText;
    this.oneEditText = oneEditText;
    this.threeEditText = threeEditText;
    this.timeLayout = timeLayout;
    this.title = title;
    this.twoEditText = twoEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only supplies layout params, and addView
    // below attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labeled block with id still set to the ID of the view that was not
    // found, and the code after the block turns that ID into the error text.
    missingId: {
      id = R.id.danWei;
      TextView danWei = ViewBindings.findChildViewById(rootView, id);
      if (danWei == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.fourEditText;
      AppCompatEditText fourEditText = ViewBindings.findChildViewById(rootView, id);
      if (fourEditText == null) {
        break missingId;
      }

      id = R.id.oneEditText;
      AppCompatEditText oneEditText = ViewBindings.findChildViewById(rootView, id);
      if (oneEditText == null) {
        break missingId;
      }

      id = R.id.threeEditText;
      AppCompatEditText threeEditText = ViewBindings.findChildViewById(rootView, id);
      if (threeEditText == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      // timeLayout is a LinearLayout found by ID under the root, separate from the root
      // LinearLayout itself.
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.twoEditText;
      AppCompatEditText twoEditText = ViewBindings.findChildViewById(rootView, id);
      if (twoEditText == null) {
        break missingId;
      }

      return new ActivityCustomBinding((LinearLayout) rootView, danWei, editText, fourEditText,
          oneEditText, threeEditText, timeLayout, title, twoEditText);
    }
    // For an ID such as twoEditText, getResourceName yields its full resource name, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
