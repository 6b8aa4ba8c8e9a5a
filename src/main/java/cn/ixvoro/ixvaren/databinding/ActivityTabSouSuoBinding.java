/*
 * Binds the activity_tab_sou_suo layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, to six required children: a button, an image, a text field, a nested layout,
 * tabs and a ViewPager2. inflate builds the tree and passes its root to bind. bind finds each
 * child by id in order and throws a NullPointerException naming the first missing one. A binding
 * exists only when all six are present, and its final fields keep it tied to that one tree.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixvoro.ixvaren.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityTabSouSuoBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout; the children below were found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnLock;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout llEvents;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityTabSouSuoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnLock,
      @NonNull ImageView clearImage, @NonNull EditText editText, @NonNull LinearLayout llEvents,
      @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnLock = btnLock;
    this.clearImage = clearImage;
    this.editText = editText;
    this.llEvents = llEvents;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ActivityTabSouSuoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params; when attachToParent is true it must be non-null, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityTabSouSuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root that bind expects, not parent.
    View root = inflater.inflate(R.layout.activity_tab_sou_suo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to LinearLayout happens only after all six children are found; a root of any other
   * type then throws ClassCastException.
   */
  @NonNull
  public static ActivityTabSouSuoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Leaving this block by break leaves id set to the failed lookup; for example, if btnLock,
    // clearImage and editText are found but llEvents is not, id is R.id.llEvents.
    missingId: {
      id = R.id.btnLock;
      ImageButton btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.clearImage;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.llEvents;
      LinearLayout llEvents = ViewBindings.findChildViewById(rootView, id);
      if (llEvents == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityTabSouSuoBinding((LinearLayout) rootView, btnLock, clearImage, editText,
          llEvents, tabs, viewPager);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
