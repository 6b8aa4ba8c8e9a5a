/*
 * Gives typed access to the views of the pai_bi_mx_yue_title_item layout: three TextViews and a
 * plain View below a LinearLayout root. Instances come from inflate, which inflates the layout and
 * passes its root to bind, or from bind applied to a root inflated elsewhere. bind checks the four
 * IDs in declaration order and fails on the first one it cannot find.
 */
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

public final class PaiBiMxYueTitleItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final TextView nianTextView;

    @NonNull
    public final View view;

    @NonNull
    public final TextView yueText;

    @NonNull
    public final TextView yueTextView;

    private PaiBiMxYueTitleItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView nianTextView, @NonNull View view, @NonNull TextView yueText,
            @NonNull TextView yueTextView) {
        this.rootView = rootView;
        this.nianTextView = nianTextView;
        this.view = view;
        this.yueText = yueText;
        this.yueTextView = yueTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaiBiMxYueTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params, and the
        // view is left unattached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaiBiMxYueTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pai_bi_mx_yue_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaiBiMxYueTitleItemBinding bind(@NonNull View rootView) {
        int id;
        // The checks run in order and stop at the first miss, so a layout lacking both
        // nianTextView and yueText reports only nianTextView.
        missingId: {
            id = R.id.nianTextView;
            TextView nianTextView = ViewBindings.findChildViewById(rootView, id);
            if (nianTextView == null) {
                break missingId;
            }
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            id = R.id.yueText;
            TextView yueText = ViewBindings.findChildViewById(rootView, id);
            if (yueText == null) {
                break missingId;
            }
            id = R.id.yueTextView;
            TextView yueTextView = ViewBindings.findChildViewById(rootView, id);
            if (yueTextView == null) {
                break missingId;
            }
            return new PaiBiMxYueTitleItemBinding((LinearLayout) rootView, nianTextView, view,
                    yueText, yueTextView);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception
        // message names the view rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
