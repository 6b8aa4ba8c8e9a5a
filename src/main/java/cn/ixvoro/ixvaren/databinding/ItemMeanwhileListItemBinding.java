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

/**
 * A view binding class for the layout {@code item_meanwhile_list_item.xml}.
 * See {@link ItemMeanwhileListItemBinding#inflate(LayoutInflater)}, {@link ItemMeanwhileListItemBinding#inflate(LayoutInflater, ViewGroup, boolean)},
 * {@link ItemMeanwhileListItemBinding#bind(View)} for various ways to create a new instance of this binding.
 */
public final class ItemMeanwhileListItemBinding implements ViewBinding {

    /**
     * The root {@link LinearLayout} of this layout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * The view with id {@code contetText}.
     */
    @NonNull
    public final TextView contetText;
    /**
     * The root view of this layout.
     */
    @NonNull
    public final LinearLayout layout;
    /**
     * The view with id {@code nameText}.
     */
    @NonNull
    public final TextView nameText;

    private ItemMeanwhileListItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView contetText, @NonNull LinearLayout layout,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.contetText = contetText;
        this.layout = layout;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link ItemMeanwhileListItemBinding} from {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The instance of {@link ItemMeanwhileListItemBinding}.
     */
    @NonNull
    public static ItemMeanwhileListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ItemMeanwhileListItemBinding} from {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The viewGroup to attach the inflated hierarchy to.
     * @param attachToParent Whether to attach the inflated hierarchy to the {@code viewGroup}.
     *   If {@code false}, the inflated hierarchy is still returned to be added later.
     * @return The instance of {@link ItemMeanwhileListItemBinding}.
     */
    @NonNull
    public static ItemMeanwhileListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this item's root, not the parent. The
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_meanwhile_list_item, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views found in the {@code rootView}
     * into a new instance of {@link ItemMeanwhileListItemBinding}.
     *
     * @param rootView The root view of the hierarchy containing the subviews to bind.
     * @return The instance of {@link ItemMeanwhileListItemBinding}.
     */
    @NonNull
    public static ItemMeanwhileListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is updated before each lookup so a break reports the view that was not found.
            id = R.id.contetText;
            TextView contetText = ViewBindings.findChildViewById(rootView, id);
            if (contetText == null) {
                break missingId;
            }

            // layout is the root itself, so it and getRoot refer to the same object. It is cast,
            // not looked up, because findChildViewById searches only below the root. A
            // non-LinearLayout root throws ClassCastException.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            return new ItemMeanwhileListItemBinding((LinearLayout) rootView, contetText, layout,
                    nameText);
        }
        // Names the first missing view in lookup order; contetText is checked before nameText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
