package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

/**
 * A view binding class for the layout {@code item_mine_btn_page.xml}.
 * See {@link ItemMineBtnPageBinding#inflate(LayoutInflater)}, {@link ItemMineBtnPageBinding#inflate(LayoutInflater, ViewGroup, boolean)},
 * {@link ItemMineBtnPageBinding#bind(View)} for various ways to create a new instance of this binding.
 */
public final class ItemMineBtnPageBinding implements ViewBinding {

    /**
     * The root {@link LinearLayout} of this layout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * The root view of this layout.
     */
    @NonNull
    public final LinearLayout btnContainer;
    /**
     * The view with id {@code recyclerMineBtn}.
     */
    @NonNull
    public final RecyclerView recyclerMineBtn;

    private ItemMineBtnPageBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnContainer, @NonNull RecyclerView recyclerMineBtn) {
        this.rootView = rootView;
        this.btnContainer = btnContainer;
        this.recyclerMineBtn = recyclerMineBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link ItemMineBtnPageBinding} from {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The instance of {@link ItemMineBtnPageBinding}.
     */
    @NonNull
    public static ItemMineBtnPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ItemMineBtnPageBinding} from {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The viewGroup to attach the inflated hierarchy to.
     * @param attachToParent Whether to attach the inflated hierarchy to the {@code viewGroup}.
     *   If {@code false}, the inflated hierarchy is still returned to be added later.
     * @return The instance of {@link ItemMineBtnPageBinding}.
     */
    @NonNull
    public static ItemMineBtnPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the LinearLayout root that bind casts.
        // The parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_mine_btn_page, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views found in the {@code rootView}
     * into a new instance of {@link ItemMineBtnPageBinding}.
     *
     * @param rootView The root view of the hierarchy containing the subviews to bind.
     * @return The instance of {@link ItemMineBtnPageBinding}.
     */
    @NonNull
    public static ItemMineBtnPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // btnContainer is the root itself, so it and getRoot are the same object. This cast
            // runs before any lookup, so a wrong root type throws ClassCastException before the
            // missing-view check can run.
            LinearLayout btnContainer = (LinearLayout) rootView;

            // The only break follows this assignment, so id is always set when the exception is
            // built.
            id = R.id.recyclerMineBtn;
            RecyclerView recyclerMineBtn = ViewBindings.findChildViewById(rootView, id);
            if (recyclerMineBtn == null) {
                break missingId;
            }

            return new ItemMineBtnPageBinding((LinearLayout) rootView, btnContainer,
                    recyclerMineBtn);
        }
        // Can only name recyclerMineBtn, the sole looked-up view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
