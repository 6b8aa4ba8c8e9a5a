/*
 * Draws a horizontal step bar entirely in onDraw. setStepText sets the step count and triggers a
 * new measure and draw, while setCurrentStep only redraws. The width is split into one equal slot
 * per step, with each circle centred in its slot; lines are drawn first so the circles cover their
 * ends.
 */
package cn.ixvoro.ixvaren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 步骤条：每一步一个带序号的圆点，下面是步骤名，圆点之间连线。
 * Steps up to and including the current one (counted from 1) are drawn highlighted, the rest
 * grey; a current step beyond the last highlights every step.
 */
public class StepView extends View {

    private static final int COLOR_DONE = Color.parseColor("#06CAA0");
    private static final int COLOR_TODO = Color.parseColor("#CCCCCC");
    private static final int COLOR_LABEL_TODO = Color.parseColor("#999999");

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float density;
    /**
     * Never null; an empty array makes onDraw draw nothing.
     */
    private String[] stepTexts = new String[0];
    /**
     * 1-based; 0 or less leaves every step grey.
     */
    private int currentStep = 1;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(12 * density);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12 * density);
    }

    public void setStepText(String[] texts) {
        stepTexts = texts == null ? new String[0] : texts;
        requestLayout();
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int step) {
        currentStep = step;
        invalidate();
    }

    private float radius() {
        return 10 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Circle diameter, the 8dp gap and 1.5 label text sizes, plus vertical padding;
        // resolveSize lets an exact or smaller parent limit win.
        int wanted = (int) (radius() * 2 + 8 * density + labelPaint.getTextSize() * 1.5f)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = stepTexts.length;
        if (count == 0) {
            return;
        }
        float r = radius();
        // Example: a 300px content width and 3 steps give 100px slots, with centres at 50, 150 and
        // 250 past the left padding.
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float cy = getPaddingTop() + r;
        for (int i = 0; i < count - 1; i++) {
            float x1 = getPaddingLeft() + slot * i + slot / 2 + r;
            float x2 = getPaddingLeft() + slot * (i + 1) + slot / 2 - r;
            // Line i leads into step i+2, so with currentStep 2 of 3 the first line is highlighted
            // and the second is grey.
            linePaint.setColor(i + 2 <= currentStep ? COLOR_DONE : COLOR_TODO);
            canvas.drawLine(x1, cy, x2, cy, linePaint);
        }
        Paint.FontMetrics fm = numberPaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent centres the digit
        // vertically on cy.
        float numberBaseline = cy - (fm.ascent + fm.descent) / 2;
        // Subtracting the negative ascent puts the top of the label 8dp below the circle.
        float labelBaseline = cy + r + 8 * density - labelPaint.getFontMetrics().ascent;
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + slot * i + slot / 2;
            boolean done = i + 1 <= currentStep;
            circlePaint.setColor(done ? COLOR_DONE : COLOR_TODO);
            canvas.drawCircle(cx, cy, r, circlePaint);
            canvas.drawText(String.valueOf(i + 1), cx, numberBaseline, numberPaint);
            labelPaint.setColor(done ? COLOR_DONE : COLOR_LABEL_TODO);
            canvas.drawText(stepTexts[i], cx, labelBaseline, labelPaint);
        }
    }
}
