/*
 * Builds typed references to the views of the fragment_chat layout: a banner indicator, a pager,
 * icons, option rows, tab labels with their line and badge views, and a divider. Callers get an
 * instance from one of the inflate overloads, which inflate the layout and pass its root to bind,
 * or they call bind directly on a tree that already exists. bind resolves every id in a fixed
 * order and either returns a binding with all references filled or throws, naming the first id it
 * could not find. The root must be a ConstraintLayout because bind casts it to that type, and the
 * same root object is exposed by both getRoot and the rootParent field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.BannerIndicatorView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Every reference is final and assigned once in the private constructor, so a binding stays tied
 * to the tree it was bound against; a freshly inflated tree needs a new bind call.
 */
public final class FragmentChatBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot; it is the same object that
   * rootParent holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerIndicatorView bannerNumber;

  @NonNull
  public final ViewPager2 btnPager;

  @NonNull
  public final ImageView ivAddMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivUnRead;

  @NonNull
  public final ShapeLinearLayout linBtns;

  @NonNull
  public final LinearLayout linCreateHotIp;

  @NonNull
  public final LinearLayout linGroupConversation;

  @NonNull
  public final LinearLayout linHotGameGroup;

  @NonNull
  public final LinearLayout linMessage;

  @NonNull
  public final ShapeLinearLayout linMoreOption;

  @NonNull
  public final LinearLayout linScan;

  @NonNull
  public final LinearLayout linSearchRunner;

  @NonNull
  public final LinearLayout linTab;

  @NonNull
  public final LinearLayout linearMessageCenterBody;

  @NonNull
  public final LinearLayout llGameBanner;

  /**
   * Not looked up by id: bind fills it with the root view itself, cast to ConstraintLayout, so it
   * is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootParent;

  @NonNull
  public final TextView tvChannelTab;

  @NonNull
  public final ShapeTextView tvChannelTabLine;

  @NonNull
  public final ShapeTextView tvChannelTabRed;

  @NonNull
  public final TextView tvChartTab;

  @NonNull
  public final ShapeTextView tvChartTabLine;

  @NonNull
  public final ShapeTextView tvChartTabRed;

  @NonNull
  public final ShapeTextView tvMessageRed;

  @NonNull
  public final ShapeTextView tvRunGroupMsgRed;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor only stores them.
   */
  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerIndicatorView bannerNumber, @NonNull ViewPager2 btnPager,
      @NonNull ImageView ivAddMore, @NonNull ImageView ivSearch, @NonNull ImageView ivUnRead,
      @NonNull ShapeLinearLayout linBtns, @NonNull LinearLayout linCreateHotIp,
      @NonNull LinearLayout linGroupConversation, @NonNull LinearLayout linHotGameGroup,
      @NonNull LinearLayout linMessage, @NonNull ShapeLinearLayout linMoreOption,
      @NonNull LinearLayout linScan, @NonNull LinearLayout linSearchRunner,
      @NonNull LinearLayout linTab, @NonNull LinearLayout linearMessageCenterBody,
      @NonNull LinearLayout llGameBanner, @NonNull ConstraintLayout rootParent,
      @NonNull TextView tvChannelTab, @NonNull ShapeTextView tvChannelTabLine,
      @NonNull ShapeTextView tvChannelTabRed, @NonNull TextView tvChartTab,
      @NonNull ShapeTextView tvChartTabLine, @NonNull ShapeTextView tvChartTabRed,
      @NonNull ShapeTextView tvMessageRed, @NonNull ShapeTextView tvRunGroupMsgRed,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.bannerNumber = bannerNumber;
    this.btnPager = btnPager;
    this.ivAddMore = ivAddMore;
    this.ivSearch = ivSearch;
    this.ivUnRead = ivUnRead;
    this.linBtns = linBtns;
    this.linCreateHotIp = linCreateHotIp;
    this.linGroupConversation = linGroupConversation;
    this.linHotGameGroup = linHotGameGroup;
    this.linMessage = linMessage;
    this.linMoreOption = linMoreOption;
    this.linScan = linScan;
    this.linSearchRunner = linSearchRunner;
    this.linTab = linTab;
    this.linearMessageCenterBody = linearMessageCenterBody;
    this.llGameBanner = llGameBanner;
    this.rootParent = rootParent;
    this.tvChannelTab = tvChannelTab;
    this.tvChannelTabLine = tvChannelTabLine;
    this.tvChannelTabRed = tvChannelTabRed;
    this.tvChartTab = tvChartTab;
    this.tvChartTabLine = tvChartTabLine;
    this.tvChartTabRed = tvChartTabRed;
    this.tvMessageRed = tvMessageRed;
    this.tvRunGroupMsgRed = tvRunGroupMsgRed;
    this.viewLine = viewLine;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so no layout parameters come from a parent and nothing is
   * attached.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching is requested, so parent only supplies
    // layout parameters and the call returns the layout's own root rather than parent; the addView
    // below performs the attach.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing id throws after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Resolves each required child in the order written and stops at the first absent one, so only
   * that id is reported even when several are missing. The root itself is not searched for by id;
   * it is cast to ConstraintLayout, which throws ClassCastException for any other root type.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the id that failed, which
    // skips the return and falls through to the exception below; only a full pass through every
    // lookup reaches the constructor call.
    missingId: {
      id = R.id.bannerNumber;
      BannerIndicatorView bannerNumber = ViewBindings.findChildViewById(rootView, id);
      if (bannerNumber == null) {
        break missingId;
      }

      id = R.id.btnPager;
      ViewPager2 btnPager = ViewBindings.findChildViewById(rootView, id);
      if (btnPager == null) {
        break missingId;
      }

      id = R.id.ivAddMore;
      ImageView ivAddMore = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMore == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivUnRead;
      ImageView ivUnRead = ViewBindings.findChildViewById(rootView, id);
      if (ivUnRead == null) {
        break missingId;
      }

      id = R.id.linBtns;
      ShapeLinearLayout linBtns = ViewBindings.findChildViewById(rootView, id);
      if (linBtns == null) {
        break missingId;
      }

      id = R.id.linCreateHotIp;
      LinearLayout linCreateHotIp = ViewBindings.findChildViewById(rootView, id);
      if (linCreateHotIp == null) {
        break missingId;
      }

      id = R.id.linGroupConversation;
      LinearLayout linGroupConversation = ViewBindings.findChildViewById(rootView, id);
      if (linGroupConversation == null) {
        break missingId;
      }

      id = R.id.linHotGameGroup;
      LinearLayout linHotGameGroup = ViewBindings.findChildViewById(rootView, id);
      if (linHotGameGroup == null) {
        break missingId;
      }

      id = R.id.linMessage;
      LinearLayout linMessage = ViewBindings.findChildViewById(rootView, id);
      if (linMessage == null) {
        break missingId;
      }

      id = R.id.linMoreOption;
      ShapeLinearLayout linMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (linMoreOption == null) {
        break missingId;
      }

      id = R.id.linScan;
      LinearLayout linScan = ViewBindings.findChildViewById(rootView, id);
      if (linScan == null) {
        break missingId;
      }

      id = R.id.linSearchRunner;
      LinearLayout linSearchRunner = ViewBindings.findChildViewById(rootView, id);
      if (linSearchRunner == null) {
        break missingId;
      }

      id = R.id.linTab;
      LinearLayout linTab = ViewBindings.findChildViewById(rootView, id);
      if (linTab == null) {
        break missingId;
      }

      id = R.id.linearMessageCenterBody;
      LinearLayout linearMessageCenterBody = ViewBindings.findChildViewById(rootView, id);
      if (linearMessageCenterBody == null) {
        break missingId;
      }

      id = R.id.llGameBanner;
      LinearLayout llGameBanner = ViewBindings.findChildViewById(rootView, id);
      if (llGameBanner == null) {
        break missingId;
      }

      // rootParent needs no lookup because it is the root itself, and this cast and the one in the
      // constructor call act on the same object.
      ConstraintLayout rootParent = (ConstraintLayout) rootView;

      id = R.id.tvChannelTab;
      TextView tvChannelTab = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTab == null) {
        break missingId;
      }

      id = R.id.tvChannelTabLine;
      ShapeTextView tvChannelTabLine = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTabLine == null) {
        break missingId;
      }

      id = R.id.tvChannelTabRed;
      ShapeTextView tvChannelTabRed = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTabRed == null) {
        break missingId;
      }

      id = R.id.tvChartTab;
      TextView tvChartTab = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTab == null) {
        break missingId;
      }

      id = R.id.tvChartTabLine;
      ShapeTextView tvChartTabLine = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTabLine == null) {
        break missingId;
      }

      id = R.id.tvChartTabRed;
      ShapeTextView tvChartTabRed = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTabRed == null) {
        break missingId;
      }

      id = R.id.tvMessageRed;
      ShapeTextView tvMessageRed = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageRed == null) {
        break missingId;
      }

      id = R.id.tvRunGroupMsgRed;
      ShapeTextView tvRunGroupMsgRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRunGroupMsgRed == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeeded, so each argument is non-null as the
      // constructor's annotations require.
      return new FragmentChatBinding((ConstraintLayout) rootView, bannerNumber, btnPager, ivAddMore,
          ivSearch, ivUnRead, linBtns, linCreateHotIp, linGroupConversation, linHotGameGroup,
          linMessage, linMoreOption, linScan, linSearchRunner, linTab, linearMessageCenterBody,
          llGameBanner, rootParent, tvChannelTab, tvChannelTabLine, tvChannelTabRed, tvChartTab,
          tvChartTabLine, tvChartTabRed, tvMessageRed, tvRunGroupMsgRed, viewLine);
    }
    // id holds the lookup that failed; getResourceName turns it into the full resource name, of
    // the form package:id/entry, so a missing tab label would produce a message ending in
    // id/tvChartTab.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
