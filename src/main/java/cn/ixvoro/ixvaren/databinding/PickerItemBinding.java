/*
 * Binds the picker_item layout, whose root is itself the single AppCompatTextView exposed as
 * tvPickerName. bind therefore does no child lookups and cannot fail on a missing ID.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.ixvoro.ixvaren.R;

public final class PickerItemBinding implements ViewBinding {
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView tvPickerName;

    private PickerItemBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView tvPickerName) {
        this.rootView = rootView;
        this.tvPickerName = tvPickerName;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.picker_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerItemBinding bind(@NonNull View rootView) {
        // A null rootView is rejected with a NullPointerException naming the parameter, before the
        // cast below can run.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This is the same object as the root, so tvPickerName and getRoot return one view. A root
        // of any other type throws ClassCastException.
        AppCompatTextView tvPickerName = (AppCompatTextView) rootView;

        return new PickerItemBinding((AppCompatTextView) rootView, tvPickerName);
    }
}
