// Stand-in for ZXingLite 1.x (com.king.zxing:zxing-lite): the scan frame over the preview: a dimmed
// surround and corner marks around a centred square.
package com.king.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    private final Paint mMaskPaint = new Paint();
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrame = new Rect();

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The custom attributes in attrs are not read in this stub, so the colours and the 0.625 frame
     * ratio are fixed; the library's view reads them from its styleable and also draws a moving
     * laser line, which this one lacks.
     */
    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaskPaint.setColor(0x60000000);
        mCornerPaint.setColor(Color.rgb(0x1F, 0xB3, 0xE2));
    }

    /** The centred square the scan frame marks. */
    public Rect getFrameRect() {
        int size = (int) (Math.min(getWidth(), getHeight()) * 0.625f);
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        mFrame.set(left, top, left + size, top + size);
        return mFrame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect f = getFrameRect();
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, f.top, mMaskPaint);
        canvas.drawRect(0, f.top, f.left, f.bottom, mMaskPaint);
        canvas.drawRect(f.right, f.top, w, f.bottom, mMaskPaint);
        canvas.drawRect(0, f.bottom, w, h, mMaskPaint);
        int len = f.width() / 10;
        int t = Math.max(4, f.width() / 60);
        canvas.drawRect(f.left, f.top, f.left + len, f.top + t, mCornerPaint);
        canvas.drawRect(f.left, f.top, f.left + t, f.top + len, mCornerPaint);
        canvas.drawRect(f.right - len, f.top, f.right, f.top + t, mCornerPaint);
        canvas.drawRect(f.right - t, f.top, f.right, f.top + len, mCornerPaint);
        canvas.drawRect(f.left, f.bottom - t, f.left + len, f.bottom, mCornerPaint);
        canvas.drawRect(f.left, f.bottom - len, f.left + t, f.bottom, mCornerPaint);
        canvas.drawRect(f.right - len, f.bottom - t, f.right, f.bottom, mCornerPaint);
        canvas.drawRect(f.right - t, f.bottom - len, f.right, f.bottom, mCornerPaint);
    }
}
