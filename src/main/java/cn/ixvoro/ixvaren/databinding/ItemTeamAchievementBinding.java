/*
 * Gives typed access to the views of the item_team_achievement layout. Either inflate method
 * creates the tree and calls bind. bind takes the root as the layout field and finds seven more
 * children by ID, including a CircleImageView portrait. It then builds an instance with final
 * fields. Binding stops at the first missing child with an exception that names it.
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

public final class ItemTeamAchievementBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot; also passed in again as layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFinishedMark;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView medalImage;

  /**
   * Typed as CircleImageView, so the view under this ID must be that class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView portraitImage;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtCompleteMileage;

  @NonNull
  public final TextView txtMileage;

  /**
   * Plain View, so this lookup accepts any view class with the view ID.
   */
  @NonNull
  public final View view;

  /**
   * Private; instances exist only after bind has found every child, so no field is null.
   */
  private ItemTeamAchievementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFinishedMark, @NonNull LinearLayout layout,
      @NonNull ImageView medalImage, @NonNull CircleImageView portraitImage,
      @NonNull TextView txtAuthor, @NonNull TextView txtCompleteMileage,
      @NonNull TextView txtMileage, @NonNull View view) {
    this.rootView = rootView;
    this.imgFinishedMark = imgFinishedMark;
    this.layout = layout;
    this.medalImage = medalImage;
    this.portraitImage = portraitImage;
    this.txtAuthor = txtAuthor;
    this.txtCompleteMileage = txtCompleteMileage;
    this.txtMileage = txtMileage;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes stay unresolved until something
    // adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is added only by the addView below. A null
    // parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_team_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamAchievementBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the most recent lookup, so a break leaves it naming the missing view. For
    // example, a layout without medalImage gets past imgFinishedMark and the root cast, then
    // reports medalImage.
    missingId: {
      id = R.id.imgFinishedMark;
      ImageView imgFinishedMark = ViewBindings.findChildViewById(rootView, id);
      if (imgFinishedMark == null) {
        break missingId;
      }

      // layout is the root itself, taken by a cast rather than a search; a non-LinearLayout root
      // throws ClassCastException here, and id is left unchanged.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.medalImage;
      ImageView medalImage = ViewBindings.findChildViewById(rootView, id);
      if (medalImage == null) {
        break missingId;
      }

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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root is cast again for the rootView
      // parameter.
      return new ItemTeamAchievementBinding((LinearLayout) rootView, imgFinishedMark, layout,
          medalImage, portraitImage, txtAuthor, txtCompleteMileage, txtMileage, view);
    }
    // getResourceName converts the recorded ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
