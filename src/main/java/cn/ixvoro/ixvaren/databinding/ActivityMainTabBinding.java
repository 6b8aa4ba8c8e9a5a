/*
 * Binds the activity_main_tab layout: a root ConstraintLayout with ImageView, LinearLayout,
 * ConstraintLayout, FragmentContainerView and ShapeTextView children held in public final fields.
 * The inflate overloads create the tree from R.layout.activity_main_tab and hand it to bind. bind
 * resolves fifteen required children by id in a fixed order and stores them, with the root,
 * through the private constructor. The first child not found stops the lookups and becomes a
 * NullPointerException naming its resource. In that case no binding object is built.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeTextView;

public final class ActivityMainTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgDirectRun;

  @NonNull
  public final ImageView imgTabChat;

  @NonNull
  public final ImageView imgTabMatch;

  @NonNull
  public final ImageView imgTabMatchRun;

  @NonNull
  public final ImageView imgTabMine;

  @NonNull
  public final LinearLayout linDirectRun;

  @NonNull
  public final ConstraintLayout linTabChat;

  @NonNull
  public final LinearLayout linTabMatch;

  @NonNull
  public final ConstraintLayout linTabMatchRun;

  @NonNull
  public final ConstraintLayout linTabMine;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final LinearLayout navView;

  @NonNull
  public final ShapeTextView tvChatMessageCount;

  @NonNull
  public final ShapeTextView tvMatchRunRedDot;

  @NonNull
  public final ShapeTextView tvMyMessageCount;

  /**
   * Private, so a binding only comes from bind after every lookup has succeeded. The argument
   * order here must match the call in bind, since many parameters share a type and a swap would
   * still compile.
   */
  private ActivityMainTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imgDirectRun,
      @NonNull ImageView imgTabChat, @NonNull ImageView imgTabMatch,
      @NonNull ImageView imgTabMatchRun, @NonNull ImageView imgTabMine,
      @NonNull LinearLayout linDirectRun, @NonNull ConstraintLayout linTabChat,
      @NonNull LinearLayout linTabMatch, @NonNull ConstraintLayout linTabMatchRun,
      @NonNull ConstraintLayout linTabMine, @NonNull FragmentContainerView navHostFragment,
      @NonNull LinearLayout navView, @NonNull ShapeTextView tvChatMessageCount,
      @NonNull ShapeTextView tvMatchRunRedDot, @NonNull ShapeTextView tvMyMessageCount) {
    this.rootView = rootView;
    this.container = container;
    this.imgDirectRun = imgDirectRun;
    this.imgTabChat = imgTabChat;
    this.imgTabMatch = imgTabMatch;
    this.imgTabMatchRun = imgTabMatchRun;
    this.imgTabMine = imgTabMine;
    this.linDirectRun = linDirectRun;
    this.linTabChat = linTabChat;
    this.linTabMatch = linTabMatch;
    this.linTabMatchRun = linTabMatchRun;
    this.linTabMine = linTabMine;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
    this.tvChatMessageCount = tvChatMessageCount;
    this.tvMatchRunRedDot = tvMatchRunRedDot;
    this.tvMyMessageCount = tvMyMessageCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is left unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. Attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_main_tab, parent, false);
    // When true, parent must be non-null. The root is added with the params computed during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so at a break id names exactly the view that was
    // missing. For example, if tvMatchRunRedDot is absent, the thirteen earlier lookups succeed,
    // id holds R.id.tvMatchRunRedDot, and control jumps to the throw.
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any missing-view check runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imgDirectRun;
      // findChildViewById searches the root's descendants and returns null when none has the id.
      // Its generic result takes the declared type, so a view of the wrong class would fail with
      // ClassCastException here.
      ImageView imgDirectRun = ViewBindings.findChildViewById(rootView, id);
      if (imgDirectRun == null) {
        break missingId;
      }

      id = R.id.imgTabChat;
      ImageView imgTabChat = ViewBindings.findChildViewById(rootView, id);
      if (imgTabChat == null) {
        break missingId;
      }

      id = R.id.imgTabMatch;
      ImageView imgTabMatch = ViewBindings.findChildViewById(rootView, id);
      if (imgTabMatch == null) {
        break missingId;
      }

      id = R.id.imgTabMatchRun;
      ImageView imgTabMatchRun = ViewBindings.findChildViewById(rootView, id);
      if (imgTabMatchRun == null) {
        break missingId;
      }

      id = R.id.imgTabMine;
      ImageView imgTabMine = ViewBindings.findChildViewById(rootView, id);
      if (imgTabMine == null) {
        break missingId;
      }

      id = R.id.linDirectRun;
      LinearLayout linDirectRun = ViewBindings.findChildViewById(rootView, id);
      if (linDirectRun == null) {
        break missingId;
      }

      id = R.id.linTabChat;
      ConstraintLayout linTabChat = ViewBindings.findChildViewById(rootView, id);
      if (linTabChat == null) {
        break missingId;
      }

      id = R.id.linTabMatch;
      LinearLayout linTabMatch = ViewBindings.findChildViewById(rootView, id);
      if (linTabMatch == null) {
        break missingId;
      }

      id = R.id.linTabMatchRun;
      ConstraintLayout linTabMatchRun = ViewBindings.findChildViewById(rootView, id);
      if (linTabMatchRun == null) {
        break missingId;
      }

      id = R.id.linTabMine;
      ConstraintLayout linTabMine = ViewBindings.findChildViewById(rootView, id);
      if (linTabMine == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.navView;
      LinearLayout navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.tvChatMessageCount;
      ShapeTextView tvChatMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessageCount == null) {
        break missingId;
      }

      id = R.id.tvMatchRunRedDot;
      ShapeTextView tvMatchRunRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchRunRedDot == null) {
        break missingId;
      }

      id = R.id.tvMyMessageCount;
      ShapeTextView tvMyMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMessageCount == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, which is what lets every field be
      // @NonNull.
      return new ActivityMainTabBinding((ConstraintLayout) rootView, container, imgDirectRun,
          imgTabChat, imgTabMatch, imgTabMatchRun, imgTabMine, linDirectRun, linTabChat, linTabMatch,
          linTabMatchRun, linTabMine, navHostFragment, navView, tvChatMessageCount, tvMatchRunRedDot,
          tvMyMessageCount);
    }
    // Reports the resource name rather than the raw int. For example, if navView was the first
    // missing lookup, the name ends in id/navView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
