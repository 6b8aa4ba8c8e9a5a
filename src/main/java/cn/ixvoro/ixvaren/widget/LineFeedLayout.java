package cn.ixvoro.ixvaren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 换行布局
 */
public class LineFeedLayout extends ViewGroup {
    public LineFeedLayout(Context context) {
        super(context);
    }

    public LineFeedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineFeedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Under AT_MOST this takes the whole offered size, not the size of the children.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = this.getChildCount();
        int lengthX = 0;	// the left of the next view in the current row
        int lengthY = 0;	// the length between the top of parent and the top of the current row
        int width = this.getWidth();
        int Height = 0; 		// the height of each row(the higher of view)

        for (int i = 0; i < count; i++) {

            View child = this.getChildAt(i);
            int childw = child.getMeasuredWidth();
            int childh = child.getMeasuredHeight();
            // A row breaks only after it is already full. The child that crosses the right edge
            // stays on the current row, and padding and margins are ignored.
            if (lengthX >= width) {	// the current row is full, start a new one
                lengthY += Height;
                lengthX = 0;
                Height = 0;
            }
            // Row height is the tallest child so far, so the next row starts below it.
            if (childh > Height)
                Height = childh;
            child.layout(lengthX, lengthY, lengthX + childw, lengthY + childh);
            lengthX += childw;
        }
    }
}
