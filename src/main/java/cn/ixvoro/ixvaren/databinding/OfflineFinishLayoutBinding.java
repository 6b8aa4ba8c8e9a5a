/*
 * Gives typed access to the views of the offline_finish_layout resource: a LinearLayout root and
 * three TextViews for kilometre, pace and time. Either inflate method inflates the layout and
 * passes the new root to bind. bind can also be called on a view already inflated from that
 * layout. bind searches for each required child by ID in a fixed order, then either builds the
 * binding or throws on the first ID it cannot find.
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

public final class OfflineFinishLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final TextView kilometreText;

    @NonNull
    public final TextView paceText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final LinearLayout xianXiaSaiLayout;

    private OfflineFinishLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView kilometreText, @NonNull TextView paceText,
            @NonNull TextView timeText, @NonNull LinearLayout xianXiaSaiLayout) {
        this.rootView = rootView;
        this.kilometreText = kilometreText;
        this.paceText = paceText;
        this.timeText = timeText;
        this.xianXiaSaiLayout = xianXiaSaiLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineFinishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineFinishLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here because LayoutInflater would otherwise return parent rather
        // than the new view, and bind needs the layout's own root. Parent is still passed so the
        // root gets layout params that suit it.
        View root = inflater.inflate(R.layout.offline_finish_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineFinishLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out leaves it naming the missing view. For
        // example, a layout without paceText breaks at the second check with id equal to
        // R.id.paceText.
        missingId: {
            id = R.id.kilometreText;
            TextView kilometreText = ViewBindings.findChildViewById(rootView, id);
            if (kilometreText == null) {
                break missingId;
            }
            id = R.id.paceText;
            TextView paceText = ViewBindings.findChildViewById(rootView, id);
            if (paceText == null) {
                break missingId;
            }
            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            // This field is not looked up: the root itself fills it, so it and getRoot return the
            // same view.
            LinearLayout xianXiaSaiLayout = (LinearLayout) rootView;

            return new OfflineFinishLayoutBinding((LinearLayout) rootView, kilometreText,
                    paceText, timeText, xianXiaSaiLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
