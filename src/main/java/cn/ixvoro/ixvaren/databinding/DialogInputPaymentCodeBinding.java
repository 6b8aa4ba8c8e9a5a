/*
 * Binds the dialog_input_payment_code tree, rooted in a ShapeLinearLayout, to four children. These
 * are a CodeEditText for entering the code, a close image, an amount text and a forget-password
 * text. inflate builds the tree and passes the root to bind, which resolves the four ids in order.
 * bind either constructs the binding or throws naming the first id it could not find.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.CodeEditText;

import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * A view binding class for the layout resource dialog_input_payment_code.xml.
 */
public final class DialogInputPaymentCodeBinding implements ViewBinding {

    /**
     * Typed as ShapeLinearLayout so getRoot returns that class; bind casts the root before
     * constructing.
     */
    @NonNull
    private final ShapeLinearLayout rootView;

    /**
     * The child with id et_code must be a CodeEditText, the app's own widget class; any other view
     * type there fails with a ClassCastException in bind.
     */
    @NonNull
    public final CodeEditText etCode;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvForgetPassword;

    private DialogInputPaymentCodeBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull CodeEditText etCode, @NonNull ImageView ivClose, @NonNull TextView tvAmount,
            @NonNull TextView tvForgetPassword) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.ivClose = ivClose;
        this.tvAmount = tvAmount;
        this.tvForgetPassword = tvForgetPassword;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputPaymentCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attach false, so the root is not attached and gets no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputPaymentCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here; whether the root is added to it is decided by
        // attachToParent below.
        View root = inflater.inflate(R.layout.dialog_input_payment_code, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputPaymentCodeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is set before each lookup so a break carries the failing id to the throw. Note
            // that this id is the underscored et_code while the others are camel case.
            id = R.id.et_code;
            CodeEditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvForgetPassword;
            TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetPassword == null) {
                break missingId;
            }

            // Only reached when all four views were found; a root of any other type makes the cast
            // throw ClassCastException.
            return new DialogInputPaymentCodeBinding((ShapeLinearLayout) rootView, etCode, ivClose,
                    tvAmount, tvForgetPassword);
        }
        // Maps the failing id to its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
