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

/**
 * A view binding class for the layout {@code item_mine_btn_item.xml}.
 * See {@link ItemMineBtnItemBinding#inflate(LayoutInflater)}, {@link ItemMineBtnItemBinding#inflate(LayoutInflater, ViewGroup, boolean)},
 * {@link ItemMineBtnItemBinding#bind(View)} for various ways to create a new instance of this binding.
 */
public final class ItemMineBtnItemBinding implements ViewBinding {

    /**
     * The root {@link LinearLayout} of this layout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * The view with id {@code imgBtnIco}.
     */
    @NonNull
    public final ImageView imgBtnIco;
    /**
     * The view with id {@code txtBtnName}.
     */
    @NonNull
    public final TextView txtBtnName;

    private ItemMineBtnItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBtnIco,
            @NonNull TextView txtBtnName) {
        this.rootView = rootView;
        this.imgBtnIco = imgBtnIco;
        this.txtBtnName = txtBtnName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link ItemMineBtnItemBinding} from {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The instance of {@link ItemMineBtnItemBinding}.
     */
    @NonNull
    public static ItemMineBtnItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ItemMineBtnItemBinding} from {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The viewGroup to attach the inflated hierarchy to.
     * @param attachToParent Whether to attach the inflated hierarchy to the {@code viewGroup}.
     *   If {@code false}, the inflated hierarchy is still returned to be added later.
     * @return The instance of {@link ItemMineBtnItemBinding}.
     */
    @NonNull
    public static ItemMineBtnItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the item root, not the parent, because attachToRoot is false. Any
        // attaching is done explicitly below.
        View root = inflater.inflate(R.layout.item_mine_btn_item, parent, false);
        // A null parent with attachToParent true throws NullPointerException.
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views found in the {@code rootView}
     * into a new instance of {@link ItemMineBtnItemBinding}.
     *
     * @param rootView The root view of the hierarchy containing the subviews to bind.
     * @return The instance of {@link ItemMineBtnItemBinding}.
     */
    @NonNull
    public static ItemMineBtnItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup. If both views are absent, only imgBtnIco is reported.
            id = R.id.imgBtnIco;
            ImageView imgBtnIco = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnIco == null) {
                break missingId;
            }

            id = R.id.txtBtnName;
            TextView txtBtnName = ViewBindings.findChildViewById(rootView, id);
            if (txtBtnName == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException instead of the
            // missing-view exception.
            return new ItemMineBtnItemBinding((LinearLayout) rootView, imgBtnIco, txtBtnName);
        }
        // id here is the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
