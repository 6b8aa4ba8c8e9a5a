/*
 * Turns an EditText into a row of square boxes, drawing each entered character centred in its own
 * box in place of the usual text line. The box count read from the layout also becomes the input
 * cap, so the watcher's completion check can be an exact length match. onDraw reads the text, text
 * colour and text size on each pass, so changes to them show in the boxes.
 */
package cn.ixvoro.ixvaren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码/密码输入框：固定位数，每一位画在自己的方框里。
 * The listener hears every change with the current length, and completion once the last box is
 * filled. The number of boxes is 6 unless the layout sets android:maxLength.
 */
public class CodeEditText extends AppCompatEditText {

    public interface OnTextInputListener {
        /**
         * The text changed; length is the number of characters now entered.
         */
        default void onTextInputChanged(String text, int length) {
        }

        /**
         * Every box is filled.
         */
        void onTextInputCompleted(String text);
    }

    private static final int DEFAULT_LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float density;
    private int maxLength = DEFAULT_LENGTH;
    private OnTextInputListener listener;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        if (attrs != null) {
            // android:maxLength is read from the raw attributes; it sets both the number of boxes
            // and the input cap.
            maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", DEFAULT_LENGTH);
        }
        // Replaces any filters from the layout with a single length cap equal to the box count.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                String text = s.toString();
                listener.onTextInputChanged(text, text.length());
                // Completion fires each time the length reaches maxLength, including again after a
                // delete and retype.
                if (text.length() == maxLength) {
                    listener.onTextInputCompleted(text);
                }
            }
        });
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn box by box below instead of as one line.
        float gap = 8 * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The box side is the smaller of its width share and the inner height: 6 boxes, 16 px gaps
        // at density 2 and a 300 px inner width give (300 − 80) / 6 ≈ 36.7 px.
        float size = Math.min((width - gap * (maxLength - 1)) / maxLength,
                getHeight() - getPaddingTop() - getPaddingBottom());
        float totalWidth = size * maxLength + gap * (maxLength - 1);
        float left = getPaddingLeft() + (width - totalWidth) / 2;
        // Vertical centring uses the full height, unlike the horizontal centring above, which
        // stays within the padding.
        float top = (getHeight() - size) / 2;
        CharSequence text = getText() == null ? "" : getText();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < maxLength; i++) {
            float x = left + i * (size + gap);
            box.set(x, top, x + size, top + size);
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < text.length()) {
                // Ascent is negative, so subtracting half of ascent plus descent lowers the
                // baseline until the glyph's middle sits on the box centre.
                float baseline = box.centerY() - (fm.ascent + fm.descent) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }
}
