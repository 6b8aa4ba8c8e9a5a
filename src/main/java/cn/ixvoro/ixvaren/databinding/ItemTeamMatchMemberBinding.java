/*
 * Binds the item_team_match_member layout: the inflate overloads create the view tree, and bind
 * collects nine references, eight found by ID plus the root itself exposed as layout. Lookups run
 * in declaration order and stop at the first missing ID, which is reported in a
 * NullPointerException. The binding holds nothing but these references, so it stays tied to the
 * single row view it was built from.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTeamMatchMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageUpdateMileage;

  /**
   * Same object as rootView: bind fills it by casting the root, so changes made through layout
   * affect the whole row.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * Typed as the library's CircleImageView, so the generic lookup result is cast to that class;
   * the layout must declare that type, or a subclass, under portraitImage.
   */
  @NonNull
  public final CircleImageView portraitImage;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtCompleteMileage;

  @NonNull
  public final TextView txtMileage;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtViewResults;

  /**
   * A plain View with no narrower type, found by the ID view; without a cast, only View methods
   * such as setVisibility are available on it.
   */
  @NonNull
  public final View view;

  private ItemTeamMatchMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageUpdateMileage, @NonNull LinearLayout layout,
      @NonNull CircleImageView portraitImage, @NonNull TextView txtAuthor,
      @NonNull TextView txtCompleteMileage, @NonNull TextView txtMileage,
      @NonNull TextView txtStatus, @NonNull TextView txtViewResults, @NonNull View view) {
    this.rootView = rootView;
    this.imageUpdateMileage = imageUpdateMileage;
    this.layout = layout;
    this.portraitImage = portraitImage;
    this.txtAuthor = txtAuthor;
    this.txtCompleteMileage = txtCompleteMileage;
    this.txtMileage = txtMileage;
    this.txtStatus = txtStatus;
    this.txtViewResults = txtViewResults;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamMatchMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamMatchMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of the parent, which bind
    // needs; the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_team_match_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamMatchMemberBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    // The labeled block is the single failure exit: any break skips the constructor and falls
    // through to the exception, with id still holding the ID that failed.
    missingId: {
      id = R.id.imageUpdateMileage;
      ImageView imageUpdateMileage = ViewBindings.findChildViewById(rootView, id);
      if (imageUpdateMileage == null) {
        break missingId;
      }

      // layout is the root itself rather than a searched child, so no ID check applies to it. This
      // cast runs before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException before portraitImage is checked.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.portraitImage;
      CircleImageView portraitImage = ViewBindings.findChildViewById(rootView, id);
      if (portraitImage == null) {
        break missingId;
      }

      id = R.id.txtAuthor;
      TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txtCompleteMileage;
      TextView txtCompleteMileage = ViewBindings.findChildViewById(rootView, id);
      if (txtCompleteMileage == null) {
        break missingId;
      }

      id = R.id.txtMileage;
      TextView txtMileage = ViewBindings.findChildViewById(rootView, id);
      if (txtMileage == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtViewResults;
      TextView txtViewResults = ViewBindings.findChildViewById(rootView, id);
      if (txtViewResults == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemTeamMatchMemberBinding((LinearLayout) rootView, imageUpdateMileage, layout,
          portraitImage, txtAuthor, txtCompleteMileage, txtMileage, txtStatus, txtViewResults,
          view);
    }
    // For example, if txtMileage is absent, id still holds R.id.txtMileage here and the message
    // ends with id/txtMileage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
