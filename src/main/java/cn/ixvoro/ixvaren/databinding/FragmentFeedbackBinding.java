/*
 * Binds the fragment_feedback layout, a LinearLayout root holding an EditText, an ImageButton, a
 * RecyclerView, a TitleBar from this app's widget package and a TextView. Both inflate overloads
 * create the tree detached and pass it to bind. bind finds the five views in order and either
 * builds the binding with every field set, or throws a NullPointerException for the first missing
 * ID.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.TitleBar;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edText;

  @NonNull
  public final ImageButton imageAddPhoto;

  @NonNull
  public final RecyclerView recyclerPhoto;

  /**
   * The view under title_problem must be of this app's TitleBar class; any other class fails the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final TitleBar titleProblem;

  @NonNull
  public final TextView tvPhoto;

  /**
   * Called only from bind, once all five views are non-null.
   */
  private FragmentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText edText,
      @NonNull ImageButton imageAddPhoto, @NonNull RecyclerView recyclerPhoto,
      @NonNull TitleBar titleProblem, @NonNull TextView tvPhoto) {
    this.rootView = rootView;
    this.edText = edText;
    this.imageAddPhoto = imageAddPhoto;
    this.recyclerPhoto = recyclerPhoto;
    this.titleProblem = titleProblem;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a parent given with attachToParent true receives the root
    // through addView below, and a null parent in that case throws.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works as a chain of lookups where each one sets id first. For example, if recyclerPhoto is
   * missing, ed_text and image_addPhoto are found, id becomes R.id.recyclerPhoto, the null check
   * breaks out, and title_problem and tv_photo are never looked up.
   */
  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ed_text;
      EditText edText = ViewBindings.findChildViewById(rootView, id);
      if (edText == null) {
        break missingId;
      }

      id = R.id.image_addPhoto;
      ImageButton imageAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageAddPhoto == null) {
        break missingId;
      }

      id = R.id.recyclerPhoto;
      RecyclerView recyclerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhoto == null) {
        break missingId;
      }

      id = R.id.title_problem;
      TitleBar titleProblem = ViewBindings.findChildViewById(rootView, id);
      if (titleProblem == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FragmentFeedbackBinding((LinearLayout) rootView, edText, imageAddPhoto,
          recyclerPhoto, titleProblem, tvPhoto);
    }
    // Reports the resource name of whichever ID broke the chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
