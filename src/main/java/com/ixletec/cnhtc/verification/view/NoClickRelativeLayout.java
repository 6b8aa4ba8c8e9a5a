/*
 * A RelativeLayout that is created non-clickable and ignores every click listener given to it.
 * Each constructor chains down to the four-argument one, so setClickable(false) runs however the
 * view is inflated or built. The four-argument RelativeLayout constructor it calls needs API level
 * 21 or higher.
 */
package com.ixletec.cnhtc.verification.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NoClickRelativeLayout extends RelativeLayout {
    public NoClickRelativeLayout(Context context) {
        this(context, null);
    }

    public NoClickRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoClickRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NoClickRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setClickable(false);
    }

    // Click listeners are ignored so the layout never becomes clickable
    @Override
    public void setOnClickListener(OnClickListener l) {
    }
}
