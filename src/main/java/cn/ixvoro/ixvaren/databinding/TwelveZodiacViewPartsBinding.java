/*
 * Binds a layout rooted in a RelativeLayout that contains a RecyclerView, a title LinearLayout and
 * three text views. bind resolves each of the five children by id in a fixed order and returns the
 * holder only when all are found. Otherwise it throws a NullPointerException with the missing id's
 * resource name. inflate goes through bind too, so both entry points share that check.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class TwelveZodiacViewPartsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView claimText;

  /**
   * Bound as found; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView usedText;

  private TwelveZodiacViewPartsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView claimText, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout titleLayout, @NonNull TextView totalText, @NonNull TextView usedText) {
    this.rootView = rootView;
    this.claimText = claimText;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.totalText = totalText;
    this.usedText = usedText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwelveZodiacViewPartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwelveZodiacViewPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take that parent's layout params;
    // attachToParent true then adds it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.twelve_zodiac_view_parts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwelveZodiacViewPartsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.claimText;
      TextView claimText = ViewBindings.findChildViewById(rootView, id);
      if (claimText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The target type comes from the assignment, so a view with this id that is not a
      // RecyclerView throws ClassCastException instead of being reported as missing.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.usedText;
      TextView usedText = ViewBindings.findChildViewById(rootView, id);
      if (usedText == null) {
        break missingId;
      }

      // The root cast happens only here, after all five lookups succeed, so a non-RelativeLayout
      // root fails last.
      return new TwelveZodiacViewPartsBinding((RelativeLayout) rootView, claimText, recyclerView,
          titleLayout, totalText, usedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
