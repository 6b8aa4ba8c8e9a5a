package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

/**
 * A view binding class for the layout {@code item_matchv2_select_header.xml}.
 * See {@link ItemMatchv2SelectHeaderBinding#inflate(LayoutInflater)}, {@link ItemMatchv2SelectHeaderBinding#inflate(LayoutInflater, ViewGroup, boolean)},
 * {@link ItemMatchv2SelectHeaderBinding#bind(View)} for various ways to create a new instance of this binding.
 */
public final class ItemMatchv2SelectHeaderBinding implements ViewBinding {

    /**
     * The root {@link RelativeLayout} of this layout.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * The view with id {@code tvName}.
     */
    @NonNull
    public final TextView tvName;

    private ItemMatchv2SelectHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link ItemMatchv2SelectHeaderBinding} from {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The instance of {@link ItemMatchv2SelectHeaderBinding}.
     */
    @NonNull
    public static ItemMatchv2SelectHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ItemMatchv2SelectHeaderBinding} from {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The viewGroup to attach the inflated hierarchy to.
     * @param attachToParent Whether to attach the inflated hierarchy to the {@code viewGroup}.
     *   If {@code false}, the inflated hierarchy is still returned to be added later.
     * @return The instance of {@link ItemMatchv2SelectHeaderBinding}.
     */
    @NonNull
    public static ItemMatchv2SelectHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the item root, not the parent. Attaching,
        // if asked for, happens separately below.
        View root = inflater.inflate(R.layout.item_matchv2_select_header, parent, false);
        // Passing attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views found in the {@code rootView}
     * into a new instance of {@link ItemMatchv2SelectHeaderBinding}.
     *
     * @param rootView The root view of the hierarchy containing the subviews to bind.
     * @return The instance of {@link ItemMatchv2SelectHeaderBinding}.
     */
    @NonNull
    public static ItemMatchv2SelectHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Setting id first lets the exception below name tvName when the lookup fails.
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other type throws ClassCastException.
            return new ItemMatchv2SelectHeaderBinding((RelativeLayout) rootView, tvName);
        }
        // Only reached via the break, so id is the id of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
