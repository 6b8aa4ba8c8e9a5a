/*
 * Binds the activity_baoming_information layout, a LinearLayout root with six child views looked
 * up by id: a Button, a ShapeTextView, a RecyclerView, two TextViews and a TitleBar. inflate
 * produces the view tree and passes its root to bind. bind resolves each id in turn and only then
 * builds the binding through the private constructor, after which its final public fields are all
 * non-null. A missing view ends bind with a NullPointerException carrying that view's resource
 * name.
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

public final class ActivityBaomingInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ShapeTextView jinRuBt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TitleBar title;

  /**
   * Only bind calls this constructor. startText and timeText share a type, so their order must
   * match bind's argument list, and the compiler would not catch a swap.
   */
  private ActivityBaomingInformationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStart, @NonNull ShapeTextView jinRuBt, @NonNull RecyclerView recyclerView,
      @NonNull TextView startText, @NonNull TextView timeText, @NonNull TitleBar title) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.jinRuBt = jinRuBt;
    this.recyclerView = recyclerView;
    this.startText = startText;
    this.timeText = timeText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaomingInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaomingInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root that bind expects.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_baoming_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaomingInformationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are tried in field order, so if jinRuBt and timeText are both absent, only jinRuBt is
    // reported.
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.jinRuBt;
      ShapeTextView jinRuBt = ViewBindings.findChildViewById(rootView, id);
      if (jinRuBt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startText;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityBaomingInformationBinding((LinearLayout) rootView, btnStart, jinRuBt,
          recyclerView, startText, timeText, title);
    }
    // This line runs only after a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
