/*
 * Binds the activity_run_setting layout to a root LinearLayout plus twelve required children: five
 * CheckBoxes, two inner LinearLayouts, a RecyclerView, a TitleBar and three TextViews. inflate
 * creates the tree, using the parent only for layout params, attaches it by hand if asked, and
 * always finishes in bind. bind checks the children one at a time in the order of its lookups. It
 * either returns an instance holding all of them or throws for the first id not found. The public
 * fields are final, so callers can read them but cannot swap a view once bound.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

public final class ActivityRunSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chbMileageBroadcast;

  @NonNull
  public final CheckBox gpsCb;

  @NonNull
  public final CheckBox jiePaiCb;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout quanXianLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox suoPingCb;

  /**
   * bind assigns the found view to this type without a check, so a view of another class under the
   * title id fails there with a ClassCastException.
   */
  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final CheckBox zanTingCb;

  /**
   * Takes the root and then the twelve children in the same order bind looks them up; only bind
   * calls it.
   */
  private ActivityRunSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chbMileageBroadcast, @NonNull CheckBox gpsCb, @NonNull CheckBox jiePaiCb,
      @NonNull LinearLayout llContent, @NonNull LinearLayout quanXianLayout,
      @NonNull RecyclerView recyclerView, @NonNull CheckBox suoPingCb, @NonNull TitleBar title,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvFrequency,
      @NonNull CheckBox zanTingCb) {
    this.rootView = rootView;
    this.chbMileageBroadcast = chbMileageBroadcast;
    this.gpsCb = gpsCb;
    this.jiePaiCb = jiePaiCb;
    this.llContent = llContent;
    this.quanXianLayout = quanXianLayout;
    this.recyclerView = recyclerView;
    this.suoPingCb = suoPingCb;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvFrequency = tvFrequency;
    this.zanTingCb = zanTingCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRunSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the root element in XML are not applied, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the parent, when given, is used only to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.activity_run_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order; the first null breaks out with id still set to that view's id,
    // so later views are never searched.
    missingId: {
      id = R.id.chbMileageBroadcast;
      CheckBox chbMileageBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (chbMileageBroadcast == null) {
        break missingId;
      }

      id = R.id.gpsCb;
      CheckBox gpsCb = ViewBindings.findChildViewById(rootView, id);
      if (gpsCb == null) {
        break missingId;
      }

      id = R.id.jiePaiCb;
      CheckBox jiePaiCb = ViewBindings.findChildViewById(rootView, id);
      if (jiePaiCb == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.quanXianLayout;
      LinearLayout quanXianLayout = ViewBindings.findChildViewById(rootView, id);
      if (quanXianLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.suoPingCb;
      CheckBox suoPingCb = ViewBindings.findChildViewById(rootView, id);
      if (suoPingCb == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.zanTingCb;
      CheckBox zanTingCb = ViewBindings.findChildViewById(rootView, id);
      if (zanTingCb == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // of another type.
      return new ActivityRunSettingBinding((LinearLayout) rootView, chbMileageBroadcast, gpsCb,
          jiePaiCb, llContent, quanXianLayout, recyclerView, suoPingCb, title, tv1, tv2,
          tvFrequency, zanTingCb);
    }
    // The id left over from the failed lookup, for example R.id.quanXianLayout, is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
