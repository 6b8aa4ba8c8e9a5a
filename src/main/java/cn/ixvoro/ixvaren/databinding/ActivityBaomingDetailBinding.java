/*
 * Binds the activity_baoming_detail layout, a LinearLayout root with six child views found by id:
 * a Button, two TextViews, a RecyclerView, a TitleBar and a ShapeTextView. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks the ids up in field order and calls
 * the private constructor only when all six are found, so every public field of a built instance
 * is non-null. The first missing id ends the lookup with a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityBaomingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ShapeTextView tvUpdateSignInfo;

  /**
   * Private, and the arguments are not checked because bind has already null-checked each one.
   * nameText and tvTips are both TextView, so their order must match bind's constructor call; a
   * swap would still compile.
   */
  private ActivityBaomingDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull TextView nameText, @NonNull RecyclerView recyclerView, @NonNull TitleBar title,
      @NonNull TextView tvTips, @NonNull ShapeTextView tvUpdateSignInfo) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.nameText = nameText;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvTips = tvTips;
    this.tvUpdateSignInfo = tvUpdateSignInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaomingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaomingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root even when a parent is given. Attaching happens
    // below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_baoming_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaomingDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order btnStart, nameText, recyclerView, title, tvTips, tvUpdateSignInfo.
    // If recyclerView and title are both missing, the message names recyclerView only.
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvUpdateSignInfo;
      ShapeTextView tvUpdateSignInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateSignInfo == null) {
        break missingId;
      }

      return new ActivityBaomingDetailBinding((LinearLayout) rootView, btnStart, nameText,
          recyclerView, title, tvTips, tvUpdateSignInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
