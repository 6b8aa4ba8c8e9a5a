/*
 * Binds the detail part of a match list item: 24 child views plus the LinearLayout root, each
 * exposed as a final typed field. inflate creates the tree from the detail layout and passes it to
 * bind, which is also called directly by FragmentMatchListItemBinding on the container it finds.
 * bind looks the views up one by one by id, stops at the first missing one and throws an exception
 * naming it, so a binding is only built when the whole set is present. The private constructor
 * just stores the found views in the order bind passes them.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ixvoro.ixvaren.R;

/**
 * Each instance holds references into one inflated tree and never changes after construction; it
 * keeps no state beyond those views.
 */
public final class FragmentMatchListItemDetailInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six info* fields, like the label* group below, are plain TextViews found by id; bind casts
   * each result to TextView, so a view of another type under one of these ids throws
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final TextView infoMatchAnnounce;

  @NonNull
  public final TextView infoMatchCertificate;

  @NonNull
  public final TextView infoMatchCheck;

  @NonNull
  public final TextView infoMatchMedia;

  @NonNull
  public final TextView infoMatchPackage;

  @NonNull
  public final TextView infoNumberCardManual;

  @NonNull
  public final TextView labelMatchAnnounce;

  @NonNull
  public final TextView labelMatchCertificate;

  @NonNull
  public final TextView labelMatchCheck;

  @NonNull
  public final TextView labelMatchMedia;

  @NonNull
  public final TextView labelMatchPackage;

  @NonNull
  public final TextView labelNumberCard;

  /**
   * Among the match*View fields this one is the only one with no matching match*Container field
   * below.
   */
  @NonNull
  public final TextView matchAnnounceView;

  /**
   * The six container fields are looked up as ConstraintLayout, so the layout must declare these
   * ids on ConstraintLayout views (or subclasses) for the casts in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout matchCertificateContainer;

  @NonNull
  public final TextView matchCertificateView;

  @NonNull
  public final ConstraintLayout matchCheckContainer;

  @NonNull
  public final TextView matchCheckView;

  @NonNull
  public final ConstraintLayout matchMediaContainer;

  @NonNull
  public final TextView matchMediaView;

  @NonNull
  public final ConstraintLayout matchNoticeContainer;

  @NonNull
  public final ConstraintLayout matchPackageContainer;

  @NonNull
  public final TextView matchPackageView;

  @NonNull
  public final ConstraintLayout numberCardAutoContainer;

  @NonNull
  public final TextView numberCardView;

  /**
   * Parameters are almost all TextView, so swapping two of them still compiles; the argument list
   * in bind must keep exactly this order or fields end up pointing at the wrong views.
   */
  private FragmentMatchListItemDetailInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoMatchAnnounce, @NonNull TextView infoMatchCertificate,
      @NonNull TextView infoMatchCheck, @NonNull TextView infoMatchMedia,
      @NonNull TextView infoMatchPackage, @NonNull TextView infoNumberCardManual,
      @NonNull TextView labelMatchAnnounce, @NonNull TextView labelMatchCertificate,
      @NonNull TextView labelMatchCheck, @NonNull TextView labelMatchMedia,
      @NonNull TextView labelMatchPackage, @NonNull TextView labelNumberCard,
      @NonNull TextView matchAnnounceView,
      @NonNull ConstraintLayout matchCertificateContainer,
      @NonNull TextView matchCertificateView,
      @NonNull ConstraintLayout matchCheckContainer, @NonNull TextView matchCheckView,
      @NonNull ConstraintLayout matchMediaContainer, @NonNull TextView matchMediaView,
      @NonNull ConstraintLayout matchNoticeContainer,
      @NonNull ConstraintLayout matchPackageContainer, @NonNull TextView matchPackageView,
      @NonNull ConstraintLayout numberCardAutoContainer, @NonNull TextView numberCardView) {
    this.rootView = rootView;
    this.infoMatchAnnounce = infoMatchAnnounce;
    this.infoMatchCertificate = infoMatchCertificate;
    this.infoMatchCheck = infoMatchCheck;
    this.infoMatchMedia = infoMatchMedia;
    this.infoMatchPackage = infoMatchPackage;
    this.infoNumberCardManual = infoNumberCardManual;
    this.labelMatchAnnounce = labelMatchAnnounce;
    this.labelMatchCertificate = labelMatchCertificate;
    this.labelMatchCheck = labelMatchCheck;
    this.labelMatchMedia = labelMatchMedia;
    this.labelMatchPackage = labelMatchPackage;
    this.labelNumberCard = labelNumberCard;
    this.matchAnnounceView = matchAnnounceView;
    this.matchCertificateContainer = matchCertificateContainer;
    this.matchCertificateView = matchCertificateView;
    this.matchCheckContainer = matchCheckContainer;
    this.matchCheckView = matchCheckView;
    this.matchMediaContainer = matchMediaContainer;
    this.matchMediaView = matchMediaView;
    this.matchNoticeContainer = matchNoticeContainer;
    this.matchPackageContainer = matchPackageContainer;
    this.matchPackageView = matchPackageView;
    this.numberCardAutoContainer = numberCardAutoContainer;
    this.numberCardView = numberCardView;
  }

  /**
   * Returns the view passed to bind, the same one the caller already holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchListItemDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent is dereferenced directly, so it must be non-null in
   * that case.
   */
  @NonNull
  public static FragmentMatchListItemDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attaching
    // happens separately below so bind always runs on the detached root.
    View root = inflater.inflate(R.layout.fragment_match_list_item_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if all 24 ids resolve under rootView; findViewById also checks rootView itself,
   * and if two views share an id the first one found is the one bound.
   */
  @NonNull
  public static FragmentMatchListItemDetailInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id that failed.
    int id;
    // The labeled block lets any failed lookup jump to a single shared error path instead of
    // repeating the throw 24 times.
    missingId: {
      // Lookups run in declaration order; if several views are missing, only the first in this
      // order is reported.
      id = com.bravedex.ixvaren.R.id.infoMatchAnnounce;
      TextView infoMatchAnnounce = (TextView) rootView.findViewById(id);
      if (infoMatchAnnounce == null) {
        break missingId;
      }

      id = R.id.infoMatchCertificate;
      TextView infoMatchCertificate = (TextView) rootView.findViewById(id);
      if (infoMatchCertificate == null) {
        break missingId;
      }

      id = R.id.info_match_check;
      TextView infoMatchCheck = (TextView) rootView.findViewById(id);
      if (infoMatchCheck == null) {
        break missingId;
      }

      id = R.id.info_match_media;
      TextView infoMatchMedia = (TextView) rootView.findViewById(id);
      if (infoMatchMedia == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.infoMatchPackage;
      TextView infoMatchPackage = (TextView) rootView.findViewById(id);
      if (infoMatchPackage == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.info_number_card_manual;
      TextView infoNumberCardManual = (TextView) rootView.findViewById(id);
      if (infoNumberCardManual == null) {
        break missingId;
      }

      id = R.id.label_match_announce;
      TextView labelMatchAnnounce = (TextView) rootView.findViewById(id);
      if (labelMatchAnnounce == null) {
        break missingId;
      }

      id = R.id.label_match_certificate;
      TextView labelMatchCertificate = (TextView) rootView.findViewById(id);
      if (labelMatchCertificate == null) {
        break missingId;
      }

      id = R.id.label_match_check;
      TextView labelMatchCheck = (TextView) rootView.findViewById(id);
      if (labelMatchCheck == null) {
        break missingId;
      }

      id = R.id.label_match_media;
      TextView labelMatchMedia = (TextView) rootView.findViewById(id);
      if (labelMatchMedia == null) {
        break missingId;
      }

      id = R.id.label_match_package;
      TextView labelMatchPackage = (TextView) rootView.findViewById(id);
      if (labelMatchPackage == null) {
        break missingId;
      }

      // Example: if this lookup returns null, the eleven lookups above have succeeded, id now
      // holds the label_number_card id, and the break sends control to the throw with that id.
      id = R.id.label_number_card;
      TextView labelNumberCard = (TextView) rootView.findViewById(id);
      if (labelNumberCard == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.matchAnnounceView;
      TextView matchAnnounceView = (TextView) rootView.findViewById(id);
      if (matchAnnounceView == null) {
        break missingId;
      }

      id = R.id.match_certificate_container;
      // Cast to ConstraintLayout, matching the field type; the container fields are the only
      // non-TextView lookups.
      ConstraintLayout matchCertificateContainer = (ConstraintLayout) rootView.findViewById(id);
      if (matchCertificateContainer == null) {
        break missingId;
      }

      id = R.id.matchCertificateView;
      TextView matchCertificateView = (TextView) rootView.findViewById(id);
      if (matchCertificateView == null) {
        break missingId;
      }

      id = R.id.match_check_container;
      ConstraintLayout matchCheckContainer = (ConstraintLayout) rootView.findViewById(id);
      if (matchCheckContainer == null) {
        break missingId;
      }

      id = R.id.match_check_view;
      TextView matchCheckView = (TextView) rootView.findViewById(id);
      if (matchCheckView == null) {
        break missingId;
      }

      id = R.id.match_media_container;
      ConstraintLayout matchMediaContainer = (ConstraintLayout) rootView.findViewById(id);
      if (matchMediaContainer == null) {
        break missingId;
      }

      id = R.id.match_media_view;
      TextView matchMediaView = (TextView) rootView.findViewById(id);
      if (matchMediaView == null) {
        break missingId;
      }

      // Found and checked like the others even though no view field is paired with this container.
      id = R.id.matchNoticeContainer;
      ConstraintLayout matchNoticeContainer = (ConstraintLayout) rootView.findViewById(id);
      if (matchNoticeContainer == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.matchPackageContainer;
      ConstraintLayout matchPackageContainer = (ConstraintLayout) rootView.findViewById(id);
      if (matchPackageContainer == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.matchPackageView;
      TextView matchPackageView = (TextView) rootView.findViewById(id);
      if (matchPackageView == null) {
        break missingId;
      }

      // This container and numberCardView are both required; a layout that drops either one makes
      // bind fail.
      id = R.id.number_card_auto_container;
      ConstraintLayout numberCardAutoContainer = (ConstraintLayout) rootView.findViewById(id);
      if (numberCardAutoContainer == null) {
        break missingId;
      }

      id = com.bravedex.ixvaren.R.id.number_card_view;
      TextView numberCardView = (TextView) rootView.findViewById(id);
      if (numberCardView == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new FragmentMatchListItemDetailInfoBinding((LinearLayout) rootView, infoMatchAnnounce,
          infoMatchCertificate, infoMatchCheck, infoMatchMedia, infoMatchPackage,
          infoNumberCardManual, labelMatchAnnounce, labelMatchCertificate, labelMatchCheck,
          labelMatchMedia, labelMatchPackage, labelNumberCard, matchAnnounceView,
          matchCertificateContainer, matchCertificateView, matchCheckContainer, matchCheckView,
          matchMediaContainer, matchMediaView, matchNoticeContainer, matchPackageContainer,
          matchPackageView, numberCardAutoContainer, numberCardView);
    }
    // getResourceName returns the full "package:type/entry" name, for example one ending in
    // id/label_number_card for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
