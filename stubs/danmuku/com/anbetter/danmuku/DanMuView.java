// Stand-in for the danmaku view of com.anbetter:danmuku (DanMuView), which no registry serves:
// a plain View that is prepared before use and released when its screen goes away.
package com.anbetter.danmuku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanMuView extends View {

    private boolean prepared;

    public DanMuView(Context context) {
        super(context);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanMuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Readies the view to show danmaku; call once before use. */
    public void prepare() {
        prepared = true;
        invalidate();
    }

    /** Stops the view; it shows nothing until prepared again. */
    public void release() {
        prepared = false;
        invalidate();
    }
}
