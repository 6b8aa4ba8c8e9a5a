/*
 * Gives typed access to the views of the pai_bi_mx_content_item layout: an ImageView, four
 * TextViews and a plain View, all under a LinearLayout root. The two inflate methods inflate that
 * layout and hand its root to bind, and bind can also be used alone on a root already inflated
 * from it. bind needs all six children. It builds the binding only when every lookup succeeds and
 * otherwise throws for the first absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class PaiBiMxContentItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final ImageView jiangPaiImage;

    @NonNull
    public final TextView moneyTextView;

    @NonNull
    public final TextView timeTextView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView typeTextView;

    /**
     * Typed only as View, so callers get no widget-specific methods on it without a cast.
     */
    @NonNull
    public final View view;

    private PaiBiMxContentItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView jiangPaiImage, @NonNull TextView moneyTextView,
            @NonNull TextView timeTextView, @NonNull TextView titleTextView,
            @NonNull TextView typeTextView, @NonNull View view) {
        this.rootView = rootView;
        this.jiangPaiImage = jiangPaiImage;
        this.moneyTextView = moneyTextView;
        this.timeTextView = timeTextView;
        this.titleTextView = titleTextView;
        this.typeTextView = typeTextView;
        this.view = view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaiBiMxContentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaiBiMxContentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pai_bi_mx_content_item, parent, false);
        // Attaching is done here with addView rather than by the inflater, because an inflater
        // asked to attach returns the parent and bind would then search the wrong view. A true
        // attachToParent with a null parent fails at this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaiBiMxContentItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches the children of rootView rather than
            // rootView itself, so each of these IDs must sit below the root.
            id = R.id.jiangPaiImage;
            ImageView jiangPaiImage = ViewBindings.findChildViewById(rootView, id);
            if (jiangPaiImage == null) {
                break missingId;
            }
            id = R.id.moneyTextView;
            TextView moneyTextView = ViewBindings.findChildViewById(rootView, id);
            if (moneyTextView == null) {
                break missingId;
            }
            id = R.id.timeTextView;
            TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeTextView == null) {
                break missingId;
            }
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            id = R.id.typeTextView;
            TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
            if (typeTextView == null) {
                break missingId;
            }
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so binding a view whose root is another type
            // throws ClassCastException even when all six children exist.
            return new PaiBiMxContentItemBinding((LinearLayout) rootView, jiangPaiImage, moneyTextView, timeTextView, titleTextView, typeTextView, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
