/*
 * Binds the poster-template editing layout, a LinearLayout root, to typed fields for a ScrollView,
 * a FrameLayout and a ShapeFrameLayout. inflate builds the view tree and passes it to bind. bind
 * returns a binding only if all three children are found; otherwise it throws naming the first
 * missing ID.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeFrameLayout;

public final class ActivityEditPosterTemplateBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; no public field aliases the root here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout framePosterTemplate;

  @NonNull
  public final ShapeFrameLayout frameSaveToAlbum;

  @NonNull
  public final ScrollView scrollView;

  private ActivityEditPosterTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout framePosterTemplate, @NonNull ShapeFrameLayout frameSaveToAlbum,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.framePosterTemplate = framePosterTemplate;
    this.frameSaveToAlbum = frameSaveToAlbum;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPosterTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPosterTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. addView below attaches when asked and needs parent
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_edit_poster_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPosterTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break carries out the ID of the view that returned
    // null. The checks run in field order, so only the first gap is reported.
    missingId: {
      id = R.id.framePosterTemplate;
      FrameLayout framePosterTemplate = ViewBindings.findChildViewById(rootView, id);
      if (framePosterTemplate == null) {
        break missingId;
      }

      id = R.id.frameSaveToAlbum;
      ShapeFrameLayout frameSaveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (frameSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new ActivityEditPosterTemplateBinding((LinearLayout) rootView, framePosterTemplate,
          frameSaveToAlbum, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
