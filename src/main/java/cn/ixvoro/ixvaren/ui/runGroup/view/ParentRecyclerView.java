package cn.ixvoro.ixvaren.ui.runGroup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Outer list whose last row holds pages of {@link ChildRecyclerView}. The outer list scrolls until
 * its end; after that vertical drags go to the current page's child list, except a downward drag
 * while that child is at its top, which scrolls the outer list back.
 * The adapter must implement {@link INestedParentAdapter} to name the current child list.
 */
public class ParentRecyclerView extends RecyclerView {

    private float mLastY;

    public ParentRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mLastY = e.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - mLastY;
            ChildRecyclerView child = getCurrentChildRecyclerView();
            if (child != null && !canScrollVertically(1)) {
                // dy > 0: the finger moves down, i.e. the content is pulled back towards the top.
                boolean pullDown = dy > 0;
                if (!pullDown || !child.isScrollTop()) {
                    return false;
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Nullable
    private ChildRecyclerView getCurrentChildRecyclerView() {
        Adapter<?> adapter = getAdapter();
        if (adapter instanceof INestedParentAdapter) {
            return ((INestedParentAdapter) adapter).getCurrentChildRecyclerView();
        }
        return null;
    }
}
