package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

/**
 * A view binding class for the layout {@code item_match_tab_online.xml}.
 * See {@link ItemMatchTabOnlineBinding#inflate(LayoutInflater)}, {@link ItemMatchTabOnlineBinding#inflate(LayoutInflater, ViewGroup, boolean)},
 * {@link ItemMatchTabOnlineBinding#bind(View)} for various ways to create a new instance of this binding.
 */
public final class ItemMatchTabOnlineBinding implements ViewBinding {

    /**
     * The root {@link ConstraintLayout} of this layout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The view with id {@code biaoJiTextView}.
     */
    @NonNull
    public final TextView biaoJiTextView;
    /**
     * The view with id {@code enrollTextView}.
     */
    @NonNull
    public final TextView enrollTextView;
    /**
     * The view with id {@code imgMatch}.
     */
    @NonNull
    public final ImageView imgMatch;
    /**
     * The view with id {@code txtContent}.
     */
    @NonNull
    public final TextView txtContent;
    /**
     * The view with id {@code txtDate}.
     */
    @NonNull
    public final TextView txtDate;
    /**
     * The view with id {@code txtMatchName}.
     */
    @NonNull
    public final TextView txtMatchName;

    private ItemMatchTabOnlineBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView biaoJiTextView, @NonNull TextView enrollTextView,
            @NonNull ImageView imgMatch, @NonNull TextView txtContent, @NonNull TextView txtDate,
            @NonNull TextView txtMatchName) {
        this.rootView = rootView;
        this.biaoJiTextView = biaoJiTextView;
        this.enrollTextView = enrollTextView;
        this.imgMatch = imgMatch;
        this.txtContent = txtContent;
        this.txtDate = txtDate;
        this.txtMatchName = txtMatchName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link ItemMatchTabOnlineBinding} from {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The instance of {@link ItemMatchTabOnlineBinding}.
     */
    @NonNull
    public static ItemMatchTabOnlineBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent is safe only because this overload always passes attachToParent as
        // false.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ItemMatchTabOnlineBinding} from {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The viewGroup to attach the inflated hierarchy to.
     * @param attachToParent Whether to attach the inflated hierarchy to the {@code viewGroup}.
     *   If {@code false}, the inflated hierarchy is still returned to be added later.
     * @return The instance of {@link ItemMatchTabOnlineBinding}.
     */
    @NonNull
    public static ItemMatchTabOnlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given. The parent then only supplies
        // layout params, and the returned view is the item root that bind expects.
        View root = inflater.inflate(R.layout.item_match_tab_online, parent, false);
        // A null parent together with attachToParent true fails here with NullPointerException.
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views found in the {@code rootView}
     * into a new instance of {@link ItemMatchTabOnlineBinding}.
     *
     * @param rootView The root view of the hierarchy containing the subviews to bind.
     * @return The instance of {@link ItemMatchTabOnlineBinding}.
     */
    @NonNull
    public static ItemMatchTabOnlineBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in field order. When several views are absent, the exception names the
            // earliest one in this sequence.
            id = R.id.biaoJiTextView;
            TextView biaoJiTextView = ViewBindings.findChildViewById(rootView, id);
            if (biaoJiTextView == null) {
                break missingId;
            }

            id = R.id.enrollTextView;
            TextView enrollTextView = ViewBindings.findChildViewById(rootView, id);
            if (enrollTextView == null) {
                break missingId;
            }

            id = R.id.imgMatch;
            ImageView imgMatch = ViewBindings.findChildViewById(rootView, id);
            if (imgMatch == null) {
                break missingId;
            }

            id = R.id.txtContent;
            TextView txtContent = ViewBindings.findChildViewById(rootView, id);
            if (txtContent == null) {
                break missingId;
            }

            id = R.id.txtDate;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txtMatchName;
            TextView txtMatchName = ViewBindings.findChildViewById(rootView, id);
            if (txtMatchName == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A layout whose root is not a
            // ConstraintLayout throws ClassCastException, not the missing-view exception.
            return new ItemMatchTabOnlineBinding((ConstraintLayout) rootView, biaoJiTextView,
                    enrollTextView, imgMatch, txtContent, txtDate, txtMatchName);
        }
        // Reached only through a break, so id holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
