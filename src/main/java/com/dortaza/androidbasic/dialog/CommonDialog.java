package com.dortaza.androidbasic.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.dortaza.androidbasic.R;
import com.dortaza.androidbasic.action.AnimAction;

/**
 * 项目通用 Dialog 布局封装: a title, a slot for custom content, and cancel / confirm buttons
 * (ids tv_ui_cancel and tv_ui_confirm, both already routed to onClick) plus a close icon
 * (imgUIDialogClose, hidden until a subclass shows it).
 */
public final class CommonDialog {

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {

        private boolean mAutoDismiss = true;

        private final ViewGroup mContainerLayout;
        private final TextView mTitleView;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.ui_dialog);
            setAnimStyle(AnimAction.ANIM_IOS);
            setGravity(Gravity.CENTER);

            mContainerLayout = findViewById(R.id.ll_ui_container);
            mTitleView = findViewById(R.id.tv_ui_title);
            mCancelView = findViewById(R.id.tv_ui_cancel);
            mLineView = findViewById(R.id.v_ui_line);
            mConfirmView = findViewById(R.id.tv_ui_confirm);
            View closeView = findViewById(R.id.imgUIDialogClose);
            // The close icon shows only when a subclass asks for it.
            closeView.setVisibility(View.GONE);
            setOnClickListener(mCancelView, mConfirmView, closeView);
        }

        @NonNull
        public B setCustomView(@LayoutRes int id) {
            return setCustomView(LayoutInflater.from(getContext()).inflate(id, mContainerLayout, false));
        }

        /**
         * Puts the view into the content slot; findViewById finds its children afterwards.
         */
        @NonNull
        public B setCustomView(View view) {
            mContainerLayout.addView(view);
            return (B) this;
        }

        @NonNull
        public B setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        /**
         * An empty title hides the title view.
         */
        @NonNull
        public B setTitle(CharSequence text) {
            mTitleView.setText(text);
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return (B) this;
        }

        @NonNull
        public B setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        /**
         * Null or empty text hides the cancel button and the line beside it.
         */
        @NonNull
        public B setCancel(CharSequence text) {
            mCancelView.setText(text);
            boolean visible = !TextUtils.isEmpty(text);
            mCancelView.setVisibility(visible ? View.VISIBLE : View.GONE);
            mLineView.setVisibility(visible && mConfirmView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            return (B) this;
        }

        @NonNull
        public B setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        /**
         * Null or empty text hides the confirm button and the line beside it.
         */
        @NonNull
        public B setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            boolean visible = !TextUtils.isEmpty(text);
            mConfirmView.setVisibility(visible ? View.VISIBLE : View.GONE);
            mLineView.setVisibility(visible && mCancelView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            return (B) this;
        }

        /**
         * Whether autoDismiss() closes the dialog; true unless turned off.
         */
        @NonNull
        public B setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return (B) this;
        }

        public void autoDismiss() {
            if (mAutoDismiss) {
                dismiss();
            }
        }

        /**
         * Without a width of its own the dialog takes 80 % of the screen width.
         */
        @Override
        public BaseDialog create() {
            if (!isCreated()) {
                View contentView = getContentView();
                if (contentView != null && contentView.getLayoutParams() != null
                        && contentView.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    setWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.8f));
                }
            }
            return super.create();
        }
    }
}
