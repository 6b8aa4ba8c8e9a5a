/*
 * Binds the FrameLayout-rooted dialog_hint_allow_bg_run tree to its single text view,
 * txtHintAllowBgRun, through inflate and bind, and throws if that view is absent.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

/**
 * A view binding class for the layout resource dialog_hint_allow_bg_run.xml.
 */
public final class DialogHintAllowBgRunBinding implements ViewBinding {

    /**
     * Returned by getRoot as a FrameLayout; bind's cast ensures that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView txtHintAllowBgRun;

    private DialogHintAllowBgRunBinding(@NonNull FrameLayout rootView,
            @NonNull TextView txtHintAllowBgRun) {
        this.rootView = rootView;
        this.txtHintAllowBgRun = txtHintAllowBgRun;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHintAllowBgRunBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attach false, so the root is detached and has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHintAllowBgRunBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens in the check below when
        // requested.
        View root = inflater.inflate(R.layout.dialog_hint_allow_bg_run, parent, false);
        // A null parent with attachToParent true fails at addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHintAllowBgRunBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // With a single required view, a break here always reports txtHintAllowBgRun as the
            // missing id.
            id = R.id.txtHintAllowBgRun;
            TextView txtHintAllowBgRun = ViewBindings.findChildViewById(rootView, id);
            if (txtHintAllowBgRun == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new DialogHintAllowBgRunBinding((FrameLayout) rootView, txtHintAllowBgRun);
        }
        // Resolves the id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
