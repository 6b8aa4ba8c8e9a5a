/*
 * Wraps the dialog_home_ad tree, rooted in a LinearLayout, in a binding with nine child views.
 * These are five images (imageView4 and the ivPop background, button, close and group images) and
 * four texts (the tvPop button, group, time and title texts). The inflate overloads create the
 * tree and send its root to bind. bind finds each child by id in a fixed order and builds the
 * binding only when all nine exist, otherwise throwing with the first missing id's name. The XML
 * ids use underscores, such as iv_pop_bg, while the fields carry camel-case names, so a search by
 * field name will not match the layout ids.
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

/**
 * A view binding class for the layout resource dialog_home_ad.xml.
 */
public final class DialogHomeAdBinding implements ViewBinding {

    /**
     * Private and typed as LinearLayout so getRoot returns that class, backed by the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView ivPopBg;

    @NonNull
    public final ImageView ivPopBtn;

    @NonNull
    public final ImageView ivPopClose;

    @NonNull
    public final ImageView ivPopGroup;

    @NonNull
    public final TextView tvPopBtn;

    @NonNull
    public final TextView tvPopGroup;

    @NonNull
    public final TextView tvPopTime;

    @NonNull
    public final TextView tvPopTitle;

    /**
     * Private so that instances come only from bind, after every one of the nine views has been
     * found.
     */
    private DialogHomeAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView4,
            @NonNull ImageView ivPopBg, @NonNull ImageView ivPopBtn, @NonNull ImageView ivPopClose,
            @NonNull ImageView ivPopGroup, @NonNull TextView tvPopBtn,
            @NonNull TextView tvPopGroup, @NonNull TextView tvPopTime,
            @NonNull TextView tvPopTitle) {
        this.rootView = rootView;
        this.imageView4 = imageView4;
        this.ivPopBg = ivPopBg;
        this.ivPopBtn = ivPopBtn;
        this.ivPopClose = ivPopClose;
        this.ivPopGroup = ivPopGroup;
        this.tvPopBtn = tvPopBtn;
        this.tvPopGroup = tvPopGroup;
        this.tvPopTime = tvPopTime;
        this.tvPopTitle = tvPopTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent with no attach; the root then has no layout params taken
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHomeAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach false gives the root layout params while leaving
        // the add to the check below, so bind gets the root itself either way.
        View root = inflater.inflate(R.layout.dialog_home_ad, parent, false);
        // attachToParent set to true needs a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHomeAdBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each id is stored before its lookup so the throw reports the right view. If
            // imageView4 and iv_pop_bg are found but iv_pop_btn is not, id is R.id.iv_pop_btn when
            // the block is left.
            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            // The id here is the underscored iv_pop_bg even though the field is ivPopBg; the same
            // holds for the remaining pop views.
            id = R.id.iv_pop_bg;
            ImageView ivPopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivPopBg == null) {
                break missingId;
            }

            id = R.id.iv_pop_btn;
            ImageView ivPopBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivPopBtn == null) {
                break missingId;
            }

            id = R.id.iv_pop_close;
            ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
            if (ivPopClose == null) {
                break missingId;
            }

            id = R.id.iv_pop_group;
            ImageView ivPopGroup = ViewBindings.findChildViewById(rootView, id);
            if (ivPopGroup == null) {
                break missingId;
            }

            id = R.id.tv_pop_btn;
            TextView tvPopBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvPopBtn == null) {
                break missingId;
            }

            id = R.id.tv_pop_group;
            TextView tvPopGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvPopGroup == null) {
                break missingId;
            }

            id = R.id.tv_pop_time;
            TextView tvPopTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPopTime == null) {
                break missingId;
            }

            id = R.id.tv_pop_title;
            TextView tvPopTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPopTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; a root that is not a LinearLayout
            // makes this cast throw ClassCastException.
            return new DialogHomeAdBinding((LinearLayout) rootView, imageView4, ivPopBg, ivPopBtn,
                    ivPopClose, ivPopGroup, tvPopBtn, tvPopGroup, tvPopTime, tvPopTitle);
        }
        // Turns the numeric id into its resource name, one ending in id/iv_pop_btn in the example
        // above, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
