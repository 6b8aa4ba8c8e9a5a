/*
 * Binds the fragment_match_list_item_basic_info layout, rooted in a ConstraintLayout, to twenty
 * typed views: seven buttons and a button container, four countdown text views and their
 * container, a cover image view, name, start-time and type text views, a ViewFlipper with its
 * container, and a web-site text view. inflate creates the tree and passes its root to bind, which
 * finds each view by id in field order. The private constructor stores each found view in a final
 * field, and the binding holds nothing else.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ixvoro.ixvaren.R;

public final class FragmentMatchListItemBasicInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the LinearLayout found under btn_container; the seven Button fields below are
   * separate lookups, so bind never checks that they sit inside it.
   */
  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final Button btnEnterTeamMatch;

  @NonNull
  public final Button btnMatchCompleted;

  @NonNull
  public final Button btnMatchContinue;

  @NonNull
  public final Button btnMatchEnd;

  @NonNull
  public final Button btnMatchNotStart;

  @NonNull
  public final Button btnMatchStart;

  @NonNull
  public final Button btnMatchViewPath;

  /**
   * This is the first of four TextViews (day, hour, minute, second), each found separately; bind
   * sets no text on any of them.
   */
  @NonNull
  public final TextView countDownDayView;

  @NonNull
  public final TextView countDownHourView;

  @NonNull
  public final TextView countDownMinuteView;

  @NonNull
  public final TextView countDownSecondView;

  @NonNull
  public final LinearLayout countDownViewContainer;

  /**
   * matchCoverView is an ImageView, the only view in this binding with that type.
   */
  @NonNull
  public final ImageView matchCoverView;

  @NonNull
  public final TextView matchNameView;

  @NonNull
  public final TextView matchStartTimeView;

  @NonNull
  public final TextView matchTypeNameView;

  /**
   * Same id and type as messageView in the match info flip binding, both taken from
   * com.bravedex.ixvaren.R.
   */
  @NonNull
  public final ViewFlipper messageView;

  /**
   * This view is looked up under message_view_container, while FragmentMatchInfoFlipBinding finds
   * its field of the same name under messageViewContainer from cn.ixvoro.ixvaren.R.
   */
  @NonNull
  public final LinearLayout messageViewContainer;

  @NonNull
  public final TextView webSiteView;

  /**
   * Seven Button and eight TextView parameters sit side by side, so an argument swapped in bind
   * would still compile; the order here and the argument order in bind's return statement must
   * match.
   */
  private FragmentMatchListItemBasicInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull Button btnEnterTeamMatch,
      @NonNull Button btnMatchCompleted, @NonNull Button btnMatchContinue,
      @NonNull Button btnMatchEnd, @NonNull Button btnMatchNotStart, @NonNull Button btnMatchStart,
      @NonNull Button btnMatchViewPath, @NonNull TextView countDownDayView,
      @NonNull TextView countDownHourView, @NonNull TextView countDownMinuteView,
      @NonNull TextView countDownSecondView, @NonNull LinearLayout countDownViewContainer,
      @NonNull ImageView matchCoverView, @NonNull TextView matchNameView,
      @NonNull TextView matchStartTimeView, @NonNull TextView matchTypeNameView,
      @NonNull ViewFlipper messageView, @NonNull LinearLayout messageViewContainer,
      @NonNull TextView webSiteView) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnEnterTeamMatch = btnEnterTeamMatch;
    this.btnMatchCompleted = btnMatchCompleted;
    this.btnMatchContinue = btnMatchContinue;
    this.btnMatchEnd = btnMatchEnd;
    this.btnMatchNotStart = btnMatchNotStart;
    this.btnMatchStart = btnMatchStart;
    this.btnMatchViewPath = btnMatchViewPath;
    this.countDownDayView = countDownDayView;
    this.countDownHourView = countDownHourView;
    this.countDownMinuteView = countDownMinuteView;
    this.countDownSecondView = countDownSecondView;
    this.countDownViewContainer = countDownViewContainer;
    this.matchCoverView = matchCoverView;
    this.matchNameView = matchNameView;
    this.matchStartTimeView = matchStartTimeView;
    this.matchTypeNameView = matchTypeNameView;
    this.messageView = messageView;
    this.messageViewContainer = messageViewContainer;
    this.webSiteView = webSiteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchListItemBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchListItemBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the item's own root, which bind needs; when
    // attaching is requested, it is done below with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_match_list_item_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchListItemBasicInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Every id here except web_site_view comes from com.bravedex.ixvaren.R; each must match an id in
      // the inflated layout for its lookup to succeed.
      id = com.bravedex.ixvaren.R.id.btn_container;
      // The lookups run in field order, so the first absent view in this sequence decides the
      // reported id even when later ones are missing too.
      LinearLayout btnContainer = rootView.findViewById(id);
      if (btnContainer == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.btnEnterTeamMatch;
      // The generic findViewById infers Button here, so a view of another class under this id
      // throws ClassCastException rather than breaking out to the missing-view report.
      Button btnEnterTeamMatch = rootView.findViewById(id);
      if (btnEnterTeamMatch == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.btnMatchCompleted;
      Button btnMatchCompleted = rootView.findViewById(id);
      if (btnMatchCompleted == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.btnMatchContinue;
      Button btnMatchContinue = rootView.findViewById(id);
      if (btnMatchContinue == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.btnMatchEnd;
      Button btnMatchEnd = rootView.findViewById(id);
      if (btnMatchEnd == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.btnMatchNotStart;
      Button btnMatchNotStart = rootView.findViewById(id);
      if (btnMatchNotStart == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.btnMatchStart;
      Button btnMatchStart = rootView.findViewById(id);
      if (btnMatchStart == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.btnMatchViewPath;
      Button btnMatchViewPath = rootView.findViewById(id);
      if (btnMatchViewPath == null) {
        break missingId;
      }

      // If all four countdown ids are absent, only count_down_day_view is reported, because the
      // break happens at the first failed lookup.
      id = com.bravedex.ixvaren.R.id.count_down_day_view;
      TextView countDownDayView = rootView.findViewById(id);
      if (countDownDayView == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.count_down_hour_view;
      TextView countDownHourView = rootView.findViewById(id);
      if (countDownHourView == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.count_down_minute_view;
      TextView countDownMinuteView = rootView.findViewById(id);
      if (countDownMinuteView == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.count_down_second_view;
      TextView countDownSecondView = rootView.findViewById(id);
      if (countDownSecondView == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.countDownViewContainer;
      LinearLayout countDownViewContainer = rootView.findViewById(id);
      if (countDownViewContainer == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.match_cover_view;
      ImageView matchCoverView = rootView.findViewById(id);
      if (matchCoverView == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.match_name_view;
      TextView matchNameView = rootView.findViewById(id);
      if (matchNameView == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.matchStartTimeView;
      TextView matchStartTimeView = rootView.findViewById(id);
      if (matchStartTimeView == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.matchTypeNameView;
      TextView matchTypeNameView = rootView.findViewById(id);
      if (matchTypeNameView == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.messageView;
      ViewFlipper messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.message_view_container;
      LinearLayout messageViewContainer = rootView.findViewById(id);
      if (messageViewContainer == null) {
        break missingId;
      }

      // This one id comes from cn.ixvoro.ixvaren.R, unlike the lookups above it.
      id = R.id.web_site_view;
      TextView webSiteView = rootView.findViewById(id);
      if (webSiteView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last step; any other root type throws
      // ClassCastException after all twenty lookups have passed.
      return new FragmentMatchListItemBasicInfoBinding((ConstraintLayout) rootView, btnContainer,
          btnEnterTeamMatch, btnMatchCompleted, btnMatchContinue, btnMatchEnd, btnMatchNotStart,
          btnMatchStart, btnMatchViewPath, countDownDayView, countDownHourView, countDownMinuteView,
          countDownSecondView, countDownViewContainer, matchCoverView, matchNameView,
          matchStartTimeView, matchTypeNameView, messageView, messageViewContainer, webSiteView);
    }
    // id holds whichever lookup broke out; with every button present but count_down_hour_view
    // absent, the message names count_down_hour_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
