/*
 * Shows a list of choices in a RecyclerView inside a dialog and reports which one was tapped. The
 * Builder owns the view binding and a MenuAdapter. setList, setSelectedPosition and
 * setListItemColor pass their values to the adapter, which then rebinds every row. Each row
 * carries its position as a tag and has the Builder as its click listener, so row taps and the
 * cancel button both reach onNoDoubleClick. That method closes the dialog when auto dismiss is on,
 * then calls OnListener with the position and the matching item from the adapter's list.
 */
package com.dortaza.androidbasic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaza.androidbasic.action.AnimAction;
import com.dortaza.androidbasic.databinding.MenuDialogBinding;
import com.dortaza.androidbasic.databinding.MenuItemBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 菜单选择框: a list of items, an optional title and a cancel button, sliding in from the bottom.
 * <p>
 * Java, so callers may implement {@link OnListener} with nullable or non-null dialog parameters.
 */
public final class MenuDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Held as OnListener<?> so a listener for any item type can be set. onNoDoubleClick casts
         * it to OnListener<Object>, so its type argument must fit the items given to setList, or
         * the callback throws ClassCastException.
         */
        @Nullable
        private OnListener<?> mListener;
        /**
         * True by default, so picking an item or pressing cancel closes the dialog before the
         * listener runs.
         */
        private boolean mAutoDismiss = true;

        private final MenuDialogBinding mBinding;
        private final MenuAdapter mAdapter;

        public Builder(Context context) {
            super(context);
            mBinding = MenuDialogBinding.inflate(LayoutInflater.from(context));
            setContentView(mBinding.getRoot());
            // Goes through the overridden setGravity, so the bottom slide-in animation is set here
            // as well. mBinding must already be assigned, because a centred gravity touches the
            // cancel view.
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            // The Builder itself is the click listener handed to every row, which is how item taps
            // reach onNoDoubleClick.
            mAdapter = new MenuAdapter(this);
            mBinding.rvMenuList.setLayoutManager(new LinearLayoutManager(context));
            mBinding.rvMenuList.setAdapter(mAdapter);

            // Routes the cancel button to the same onNoDoubleClick handler as the rows.
            setOnClickListener(mBinding.tvMenuCancel);
        }

        /**
         * A centred menu scales in and has no cancel button; otherwise it slides in from the bottom.
         */
        @Override
        public Builder setGravity(int gravity) {
            // Only these exact values count as centred. A combined value such as CENTER_VERTICAL |
            // START is not equal to either, so it takes the bottom animation.
            if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
                setCancel(null);
                setAnimStyle(AnimAction.ANIM_SCALE);
            } else {
                setAnimStyle(AnimAction.ANIM_BOTTOM);
            }
            return super.setGravity(gravity);
        }

        public Builder setList(@StringRes int... ids) {
            List<Object> data = new ArrayList<>(ids.length);
            for (int id : ids) {
                // Each id is resolved to its string now, so the adapter holds plain text.
                data.add(getString(id));
            }
            return setList(data);
        }

        public Builder setList(String... data) {
            return setList(new ArrayList<Object>(Arrays.asList(data)));
        }

        /**
         * Items are shown by their toString().
         */
        @SuppressWarnings("unchecked")
        public Builder setList(@Nullable List<?> data) {
            // Copies the list, so later edits to the caller's list do not show in the menu; null
            // gives an empty menu.
            mAdapter.setData(data == null ? new ArrayList<>() : new ArrayList<Object>(data));
            return this;
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        /**
         * The title view hides itself while its text is empty.
         */
        public Builder setTitle(@Nullable CharSequence text) {
            mBinding.txtTitle.setText(text);
            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        /**
         * Null or empty text hides the cancel button.
         */
        public Builder setCancel(@Nullable CharSequence text) {
            mBinding.tvMenuCancel.setText(text);
            return this;
        }

        /**
         * Marks one item as the current choice (bold); -1 marks none.
         */
        public Builder setSelectedPosition(int position) {
            // Any position outside the list matches no row, the same as -1.
            mAdapter.setSelectedPosition(position);
            return this;
        }

        /**
         * Text colour of every item, as "#RRGGBB" or "#AARRGGBB".
         */
        public Builder setListItemColor(String color) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse. Once set,
            // the colour applies to every row.
            mAdapter.setTextColor(Color.parseColor(color));
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(@Nullable OnListener<?> listener) {
            mListener = listener;
            return this;
        }

        private void autoDismiss() {
            if (mAutoDismiss) {
                dismiss();
            }
        }

        /**
         * The cancel button and every item land here, one click per interval.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onNoDoubleClick(View view) {
            if (view == mBinding.tvMenuCancel) {
                // Closes first, then calls the listener; with auto dismiss off the dialog stays
                // open.
                autoDismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
                return;
            }
            Object tag = view.getTag();
            // Only row views carry an Integer tag, set in onBindViewHolder; any other view that
            // reaches here is ignored.
            if (tag instanceof Integer) {
                // The tag is the position from the last bind. Every data change calls
                // notifyDataSetChanged, so the tag matches mAdapter's current list.
                int position = (Integer) tag;
                autoDismiss();
                if (mListener != null) {
                    ((OnListener<Object>) mListener).onSelected(getDialog(), position, mAdapter.getItem(position));
                }
            }
        }
    }

    private static final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

        private final View.OnClickListener mClickListener;
        /**
         * Replaced wholesale by setData, never edited in place.
         */
        private List<Object> mData = new ArrayList<>();
        private int mSelectedPosition = -1;
        /**
         * Null until setTextColor is called; until then rows keep the colour from the item layout.
         */
        @Nullable
        private Integer mTextColor;

        MenuAdapter(View.OnClickListener clickListener) {
            mClickListener = clickListener;
        }

        @SuppressWarnings("NotifyDataSetChanged")
        void setData(List<Object> data) {
            mData = data;
            notifyDataSetChanged();
        }

        Object getItem(int position) {
            return mData.get(position);
        }

        @SuppressWarnings("NotifyDataSetChanged")
        void setSelectedPosition(int position) {
            mSelectedPosition = position;
            notifyDataSetChanged();
        }

        @SuppressWarnings("NotifyDataSetChanged")
        void setTextColor(int color) {
            mTextColor = color;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(MenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // For example, with three items and selected position 1, row 1 is bold, rows 0 and 2
            // are normal, and only row 2 hides its divider. String.valueOf shows a null item as
            // "null".
            holder.binding.tvMenuText.setText(String.valueOf(mData.get(position)));
            holder.binding.tvMenuText.setTypeface(null, position == mSelectedPosition ? Typeface.BOLD : Typeface.NORMAL);
            if (mTextColor != null) {
                holder.binding.tvMenuText.setTextColor(mTextColor);
            }
            // No divider under the last item.
            holder.binding.vMenuLine.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);
            // This position tag is read back by Builder.onNoDoubleClick to find the item.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(mClickListener);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        static final class ViewHolder extends RecyclerView.ViewHolder {
            final MenuItemBinding binding;

            ViewHolder(MenuItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * T is the item type handed to onSelected; onCancel does nothing unless overridden.
     */
    public interface OnListener<T> {

        /**
         * 选择条目时回调
         */
        void onSelected(BaseDialog dialog, int position, T data);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
