package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;

/**
 * A view binding class for the layout {@code item_msg_detail.xml}.
 * See {@link ItemMsgDetailBinding#inflate(LayoutInflater)}, {@link ItemMsgDetailBinding#inflate(LayoutInflater, ViewGroup, boolean)},
 * {@link ItemMsgDetailBinding#bind(View)} for various ways to create a new instance of this binding.
 */
public final class ItemMsgDetailBinding implements ViewBinding {

    /**
     * The root {@link ShapeLinearLayout} of this layout.
     */
    @NonNull
    private final ShapeLinearLayout rootView;
    /**
     * The view with id {@code btnToHandle}.
     */
    @NonNull
    public final ShapeButton btnToHandle;
    /**
     * The view with id {@code txtContentOne}.
     */
    @NonNull
    public final TextView txtContentOne;
    /**
     * The view with id {@code txtContentTwo}.
     */
    @NonNull
    public final TextView txtContentTwo;
    /**
     * The view with id {@code txtMsgTitle}.
     */
    @NonNull
    public final TextView txtMsgTitle;
    /**
     * The view with id {@code txtSubTitle}.
     */
    @NonNull
    public final TextView txtSubTitle;

    private ItemMsgDetailBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull ShapeButton btnToHandle, @NonNull TextView txtContentOne,
            @NonNull TextView txtContentTwo, @NonNull TextView txtMsgTitle,
            @NonNull TextView txtSubTitle) {
        this.rootView = rootView;
        this.btnToHandle = btnToHandle;
        this.txtContentOne = txtContentOne;
        this.txtContentTwo = txtContentTwo;
        this.txtMsgTitle = txtMsgTitle;
        this.txtSubTitle = txtSubTitle;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link ItemMsgDetailBinding} from {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The instance of {@link ItemMsgDetailBinding}.
     */
    @NonNull
    public static ItemMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent is safe only because this overload always passes attachToParent as
        // false.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ItemMsgDetailBinding} from {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The viewGroup to attach the inflated hierarchy to.
     * @param attachToParent Whether to attach the inflated hierarchy to the {@code viewGroup}.
     *   If {@code false}, the inflated hierarchy is still returned to be added later.
     * @return The instance of {@link ItemMsgDetailBinding}.
     */
    @NonNull
    public static ItemMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns this layout's ShapeLinearLayout root
        // rather than the parent. Attaching happens below only when asked for.
        View root = inflater.inflate(R.layout.item_msg_detail, parent, false);
        // With attachToParent true, parent must not be null or addView throws
        // NullPointerException.
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views found in the {@code rootView}
     * into a new instance of {@link ItemMsgDetailBinding}.
     *
     * @param rootView The root view of the hierarchy containing the subviews to bind.
     * @return The instance of {@link ItemMsgDetailBinding}.
     */
    @NonNull
    public static ItemMsgDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id changes before every lookup. If several views are absent, the exception names the
            // first in this order, starting with btnToHandle.
            id = R.id.btnToHandle;
            ShapeButton btnToHandle = ViewBindings.findChildViewById(rootView, id);
            if (btnToHandle == null) {
                break missingId;
            }

            id = R.id.txtContentOne;
            TextView txtContentOne = ViewBindings.findChildViewById(rootView, id);
            if (txtContentOne == null) {
                break missingId;
            }

            id = R.id.txtContentTwo;
            TextView txtContentTwo = ViewBindings.findChildViewById(rootView, id);
            if (txtContentTwo == null) {
                break missingId;
            }

            id = R.id.txtMsgTitle;
            TextView txtMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtMsgTitle == null) {
                break missingId;
            }

            id = R.id.txtSubTitle;
            TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root that is not a ShapeLinearLayout throws
            // ClassCastException rather than the missing-view exception.
            return new ItemMsgDetailBinding((ShapeLinearLayout) rootView, btnToHandle, txtContentOne,
                    txtContentTwo, txtMsgTitle, txtSubTitle);
        }
        // Only reached through a break, so id is the id whose lookup returned null. It becomes a
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
