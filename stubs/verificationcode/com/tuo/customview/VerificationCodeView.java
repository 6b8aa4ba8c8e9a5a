// Stand-in for VerificationCodeView (com.tuo.customview): a row of digit boxes over one hidden input;
// typed digits fill the boxes, and a listener hears when all are filled or one is deleted.
// The number of boxes is android:maxLength of the layout, 4 when not given.
package com.tuo.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VerificationCodeView extends FrameLayout {

    public interface InputCompleteListener {

        void inputComplete();

        void deleteContent();
    }

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final int mEtNumber;
    private final TextView[] mTextViews;
    private final EditText mEditText;
    private InputCompleteListener mInputCompleteListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The box count comes from android:maxLength, and the library's own attributes (such as
        // icv_et_number, box size, colours and text size) are not read; here those are fixed in
        // code instead of taken from the layout.
        int number = attrs != null ? attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4) : 4;
        mEtNumber = number > 0 ? number : 4;

        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        boxes.setGravity(Gravity.CENTER);
        mTextViews = new TextView[mEtNumber];
        for (int i = 0; i < mEtNumber; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, Color.rgb(0xCC, 0xCC, 0xCC));
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    (int) (44 * density), (int) (44 * density));
            lp.leftMargin = (int) (6 * density);
            lp.rightMargin = (int) (6 * density);
            boxes.addView(box, lp);
            mTextViews[i] = box;
        }

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mEtNumber)});
        mEditText.setCursorVisible(false);
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);

        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // The transparent input lies over the boxes, so a tap on them focuses it.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mEditText.addTextChangedListener(new TextWatcher() {
            private int mBefore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mBefore = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < mEtNumber; i++) {
                    mTextViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (mInputCompleteListener == null) {
                    return;
                }
                if (s.length() < mBefore) {
                    mInputCompleteListener.deleteContent();
                } else if (s.length() == mEtNumber) {
                    mInputCompleteListener.inputComplete();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    /** The digits entered so far. */
    public String getInputContent() {
        return mEditText.getText().toString();
    }

    public int getEtNumber() {
        return mEtNumber;
    }

    public EditText getEditText() {
        return mEditText;
    }
}
