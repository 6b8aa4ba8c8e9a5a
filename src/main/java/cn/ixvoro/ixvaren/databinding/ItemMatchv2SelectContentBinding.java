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
 * A view binding class for the layout {@code item_matchv2_select_content.xml}.
 * See {@link ItemMatchv2SelectContentBinding#inflate(LayoutInflater)}, {@link ItemMatchv2SelectContentBinding#inflate(LayoutInflater, ViewGroup, boolean)},
 * {@link ItemMatchv2SelectContentBinding#bind(View)} for various ways to create a new instance of this binding.
 */
public final class ItemMatchv2SelectContentBinding implements ViewBinding {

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

    private ItemMatchv2SelectContentBinding(@NonNull RelativeLayout rootView,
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
     * Inflates a new instance of {@link ItemMatchv2SelectContentBinding} from {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The instance of {@link ItemMatchv2SelectContentBinding}.
     */
    @NonNull
    public static ItemMatchv2SelectContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ItemMatchv2SelectContentBinding} from {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The viewGroup to attach the inflated hierarchy to.
     * @param attachToParent Whether to attach the inflated hierarchy to the {@code viewGroup}.
     *   If {@code false}, the inflated hierarchy is still returned to be added later.
     * @return The instance of {@link ItemMatchv2SelectContentBinding}.
     */
    @NonNull
    public static ItemMatchv2SelectContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the parent's layout params without attaching.
        // The returned view is therefore the RelativeLayout root that bind casts.
        View root = inflater.inflate(R.layout.item_matchv2_select_content, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views found in the {@code rootView}
     * into a new instance of {@link ItemMatchv2SelectContentBinding}.
     *
     * @param rootView The root view of the hierarchy containing the subviews to bind.
     * @return The instance of {@link ItemMatchv2SelectContentBinding}.
     */
    @NonNull
    public static ItemMatchv2SelectContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before the lookup so the message below can name tvName when it is
            // absent.
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here.
            return new ItemMatchv2SelectContentBinding((RelativeLayout) rootView, tvName);
        }
        // The id is reported by resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
