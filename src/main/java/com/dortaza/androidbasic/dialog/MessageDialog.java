package com.dortaza.androidbasic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.dortaza.androidbasic.R;

/**
 * 消息对话框: a message with cancel / confirm buttons and an optional close icon.
 * <p>
 * Java, so callers may implement {@link OnListener} with nullable or non-null dialog parameters.
 */
public final class MessageDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        @Nullable
        private OnListener mListener;

        private final TextView mMessageView;
        private final ImageView mImageView;

        public Builder(Context context) {
            super(context);
            setCustomView(R.layout.message_dialog);
            mMessageView = findViewById(R.id.tv_message_message);
            mImageView = findViewById(R.id.iv_message_image);
            mImageView.setVisibility(View.GONE);
        }

        public TextView getMessageView() {
            return mMessageView;
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            mMessageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * Left-aligns the message, for texts longer than a line or two.
         */
        public Builder setAlignStart() {
            mMessageView.setGravity(Gravity.START);
            return this;
        }

        /**
         * Shows a picture above the message.
         */
        public Builder setImage(@DrawableRes int id) {
            mImageView.setImageResource(id);
            mImageView.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * An icon in front of the title.
         */
        public Builder setTitleIcon(@DrawableRes int id) {
            TextView titleView = findViewById(R.id.tv_ui_title);
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(id, 0, 0, 0);
            titleView.setCompoundDrawablePadding((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
            return this;
        }

        /**
         * Shows or hides the close icon in the corner.
         */
        public Builder setCancelIvVisible(boolean visible) {
            findViewById(R.id.imgUIDialogClose).setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * Shows or hides the cancel button (and the line beside it), keeping its text.
         */
        public Builder setCancelVisible(boolean visible) {
            findViewById(R.id.tv_ui_cancel).setVisibility(visible ? View.VISIBLE : View.GONE);
            boolean confirmVisible = findViewById(R.id.tv_ui_confirm).getVisibility() == View.VISIBLE;
            findViewById(R.id.v_ui_line).setVisibility(visible && confirmVisible ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * Shows or hides the whole row of buttons.
         */
        public Builder setCancelAndConfirmVisible(boolean visible) {
            findViewById(R.id.ll_ui_buttons).setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * Gives the cancel button a rounded background of the given fill and border colours and
         * the given text colour, all as "#RRGGBB" or "#AARRGGBB".
         */
        public Builder setCancelBackGround(String solidColor, String strokeColor, String textColor) {
            TextView cancelView = findViewById(R.id.tv_ui_cancel);
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(20 * density);
            drawable.setColor(Color.parseColor(solidColor));
            drawable.setStroke(Math.max(1, (int) density), Color.parseColor(strokeColor));
            cancelView.setBackground(drawable);
            cancelView.setTextColor(Color.parseColor(textColor));
            return this;
        }

        public Builder setListener(@Nullable OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Each button first closes the dialog (unless auto dismiss is off), then tells the
         * listener.
         */
        @Override
        public void onNoDoubleClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_ui_confirm) {
                autoDismiss();
                if (mListener != null) {
                    mListener.onConfirm(getDialog());
                }
            } else if (id == R.id.tv_ui_cancel) {
                autoDismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            } else if (id == R.id.imgUIDialogClose) {
                autoDismiss();
                if (mListener != null) {
                    mListener.onClose(getDialog());
                }
            }
        }
    }

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
        }

        /**
         * 点击关闭图标时回调
         */
        default void onClose(BaseDialog dialog) {
        }
    }
}
