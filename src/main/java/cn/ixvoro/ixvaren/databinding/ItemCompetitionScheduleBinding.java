/*
 * Binds an item_competition_schedule row: a LinearLayout root with a dot view, top and bottom line
 * views and a content text. Both inflate overloads funnel into bind, which resolves all four
 * children before constructing the instance. The first child that is absent ends binding with a
 * NullPointerException naming its id.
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

public final class ItemCompetitionScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dotClockInCP;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView tvContent;

  private ItemCompetitionScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull View dotClockInCP, @NonNull View lineBottom, @NonNull View lineTop,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.dotClockInCP = dotClockInCP;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompetitionScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompetitionScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is this item's own view rather than parent, which keeps
    // the LinearLayout cast in bind valid.
    View root = inflater.inflate(R.layout.item_competition_schedule, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompetitionScheduleBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dotClockInCP;
      View dotClockInCP = ViewBindings.findChildViewById(rootView, id);
      if (dotClockInCP == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Constructor argument order differs from lookup order only in naming. lineBottom is passed
      // before lineTop to match the constructor parameters, so swapping them would silently bind
      // the wrong views.
      return new ItemCompetitionScheduleBinding((LinearLayout) rootView, dotClockInCP, lineBottom,
          lineTop, tvContent);
    }
    // Lookup order is dotClockInCP, lineBottom, lineTop, tvContent. With lineTop and tvContent
    // both missing, the break happens at lineTop, so only lineTop is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
