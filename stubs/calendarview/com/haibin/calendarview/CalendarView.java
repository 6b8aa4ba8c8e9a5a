// Stand-in for CalendarView (com.haibin:calendarview): a month grid (weeks from Sunday) with marked
// scheme dates; a tap selects a day, and it can step or jump between months.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A single View that draws one month grid itself and handles only taps, unlike the library's
 * CalendarView, a FrameLayout of swipeable month and week pages, so months cannot be swiped here.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {

        /**
         * Never called by this stub, which keeps no date range; the library calls it when a day
         * outside its set range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {

        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int DEFAULT_SCHEME_COLOR = Color.rgb(0xFB, 0x39, 0x58);

    private final Map<String, Calendar> mSchemeDates = new HashMap<>();
    private final Calendar mToday;
    private Calendar mSelected;
    private int mYear;
    private int mMonth;

    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        mSelected = mToday;
        mYear = mToday.getYear();
        mMonth = mToday.getMonth();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** 0 for Sunday ... 6 for Saturday. */
    private static int firstWeekday(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    /** Replaces the marked dates; each is found under its yyyyMMdd key (Calendar.toString). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates.clear();
        if (schemeDates != null) {
            mSchemeDates.putAll(schemeDates);
        }
        invalidate();
    }

    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        if (schemeDates != null) {
            mSchemeDates.putAll(schemeDates);
        }
        invalidate();
    }

    /**
     * smoothScroll is ignored here and in scrollToNext: the month changes at once with no paging
     * animation, whereas the library animates the page turn when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        showMonth(mMonth == 1 ? mYear - 1 : mYear, mMonth == 1 ? 12 : mMonth - 1);
    }

    public void scrollToNext(boolean smoothScroll) {
        showMonth(mMonth == 12 ? mYear + 1 : mYear, mMonth == 12 ? 1 : mMonth + 1);
    }

    public void scrollToCalendar(int year, int month, int day) {
        showMonth(year, month);
        select(day(year, month, day), false);
    }

    private void showMonth(int year, int month) {
        if (year == mYear && month == mMonth) {
            return;
        }
        mYear = year;
        mMonth = month;
        invalidate();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        Calendar scheme = mSchemeDates.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        mSelected = calendar;
        invalidate();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private float cellWidth() {
        return getWidth() / 7f;
    }

    private float cellHeight() {
        return getHeight() / 7f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                getResources().getDisplayMetrics()) * 7);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        int column = (int) (event.getX() / cellWidth());
        int row = (int) (event.getY() / cellHeight()) - 1;
        if (row < 0 || column < 0 || column > 6) {
            return true;
        }
        int dayOfMonth = row * 7 + column - firstWeekday(mYear, mMonth) + 1;
        if (dayOfMonth >= 1 && dayOfMonth <= daysInMonth(mYear, mMonth)) {
            select(day(mYear, mMonth, dayOfMonth), true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = cellWidth();
        float ch = cellHeight();
        float textOffset = mTextPaint.getTextSize() / 3f;
        mTextPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cw * i + cw / 2f, ch / 2f + textOffset, mTextPaint);
        }
        int first = firstWeekday(mYear, mMonth);
        int days = daysInMonth(mYear, mMonth);
        float radius = Math.min(cw, ch) * 0.4f;
        for (int d = 1; d <= days; d++) {
            int index = first + d - 1;
            float cx = cw * (index % 7) + cw / 2f;
            float cy = ch * (index / 7 + 1) + ch / 2f;
            Calendar calendar = day(mYear, mMonth, d);
            Calendar scheme = mSchemeDates.get(calendar.toString());
            boolean selected = calendar.equals(mSelected);
            if (scheme != null) {
                mMarkPaint.setStyle(Paint.Style.FILL);
                mMarkPaint.setColor(scheme.getSchemeColor() != 0 ? scheme.getSchemeColor()
                        : DEFAULT_SCHEME_COLOR);
                canvas.drawCircle(cx, cy, radius, mMarkPaint);
            }
            if (selected) {
                mMarkPaint.setStyle(Paint.Style.STROKE);
                mMarkPaint.setStrokeWidth(radius / 8f);
                mMarkPaint.setColor(DEFAULT_SCHEME_COLOR);
                canvas.drawCircle(cx, cy, radius, mMarkPaint);
            }
            mTextPaint.setColor(scheme != null ? Color.WHITE
                    : calendar.equals(mToday) ? DEFAULT_SCHEME_COLOR : Color.BLACK);
            canvas.drawText(String.valueOf(d), cx, cy + textOffset, mTextPaint);
        }
    }
}
