// Stand-in for PagerGridLayoutManager (com.github.shenbengit:PagerGridLayoutManager): lays items out
// in pages of rows x columns, scrolls page by page (snapping to the nearest page when a drag ends)
// and reports the page count and the selected page.
package com.shencoder.pagergridlayoutmanager;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One pixel offset along the scroll axis drives everything: fill() places the cells of the pages
 * overlapping the view, scrollBy() clamps the offset to between 0 and the last page, and the
 * idle-scroll listener moves it onto the nearest page boundary before reporting the selected
 * index. The nearest boundary is chosen by rounding the offset alone, so fling speed plays no part
 * in which page is reached.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public interface PagerChangedListener {

        void onPagerCountChanged(int pagerCount);

        void onPagerIndexSelected(int prePagerIndex, int currentPagerIndex);
    }

    private int mRows;
    private int mColumns;
    private final int mOrientation;
    private final boolean mReverseLayout;

    private int mOffset;
    private int mPagerCount = -1;
    private int mPagerIndex = -1;
    private boolean mHandlingSlidingConflicts;
    private PagerChangedListener mPagerChangedListener;
    private RecyclerView mRecyclerView;

    private final RecyclerView.OnScrollListener mSnapListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int pageSize = pageSize();
                if (pageSize <= 0) {
                    return;
                }
                // With a page of 1000 px, an offset of 1400 rounds to 1, giving a target of 1000
                // and a delta of -600, so the view scrolls back. When that scroll goes idle the
                // delta is 0, and only then is page index 1 set.
                int target = Math.round(mOffset / (float) pageSize) * pageSize;
                int delta = target - mOffset;
                if (delta != 0) {
                    if (mOrientation == HORIZONTAL) {
                        recyclerView.smoothScrollBy(delta, 0);
                    } else {
                        recyclerView.smoothScrollBy(0, delta);
                    }
                } else {
                    setPagerIndex(target / pageSize);
                }
            }
        }
    };

    private final RecyclerView.OnItemTouchListener mConflictListener =
            new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    // Keeps parents (e.g. a ViewPager) from taking the drag while pages can scroll.
                    if (mHandlingSlidingConflicts && e.getActionMasked() == MotionEvent.ACTION_DOWN
                            && mPagerCount > 1) {
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return false;
                }
            };

    public PagerGridLayoutManager(int rows, int columns, int orientation, boolean reverseLayout) {
        mRows = Math.max(1, rows);
        mColumns = Math.max(1, columns);
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
    }

    public void setRows(int rows) {
        if (mRows == Math.max(1, rows)) {
            return;
        }
        mRows = Math.max(1, rows);
        mOffset = 0;
        requestLayout();
    }

    public void setHandlingSlidingConflictsEnabled(boolean enabled) {
        mHandlingSlidingConflicts = enabled;
    }

    public void setPagerChangedListener(PagerChangedListener listener) {
        mPagerChangedListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        view.addOnScrollListener(mSnapListener);
        view.addOnItemTouchListener(mConflictListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnScrollListener(mSnapListener);
        view.removeOnItemTouchListener(mConflictListener);
        mRecyclerView = null;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }

    /** Without a fixed height the view takes the height of rows of its first item. */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
            int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        if (heightMode != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            int width = View.MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
            View child = recycler.getViewForPosition(0);
            child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width / mColumns),
                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight() * mRows + getPaddingTop() + getPaddingBottom();
            recycler.recycleView(child);
            if (heightMode == View.MeasureSpec.AT_MOST) {
                height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
            }
            heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageSize() {
        return mOrientation == HORIZONTAL ? contentWidth() : contentHeight();
    }

    private int pagerCountFor(int itemCount) {
        int perPage = mRows * mColumns;
        return itemCount == 0 ? 0 : (itemCount + perPage - 1) / perPage;
    }

    private int maxOffset() {
        return Math.max(0, (pagerCountFor(getItemCount()) - 1) * pageSize());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            setPagerCount(0);
            setPagerIndex(-1);
            return;
        }
        mOffset = Math.min(mOffset, maxOffset());
        fill(recycler, state);
        setPagerCount(pagerCountFor(itemCount));
        if (pageSize() > 0) {
            setPagerIndex(Math.round(mOffset / (float) pageSize()));
        }
    }

    /** Lays out the items of the pages that are at least partly in view. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = contentWidth();
        int height = contentHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        int cellW = width / mColumns;
        int cellH = height / mRows;
        int perPage = mRows * mColumns;
        int pageSize = pageSize();
        int firstPage = mOffset / pageSize;
        // The page containing the view's last pixel: offset 1400 with 1000 px pages spans pages 1
        // to 2, while offset 1000 fills page 1 only.
        int lastPage = (mOffset + pageSize - 1) / pageSize;
        int itemCount = state.getItemCount();
        for (int page = firstPage; page <= lastPage; page++) {
            for (int i = 0; i < perPage; i++) {
                int position = page * perPage + i;
                if (position >= itemCount) {
                    break;
                }
                int row = i / mColumns;
                int column = i % mColumns;
                if (mReverseLayout) {
                    column = mColumns - 1 - column;
                }
                int left = getPaddingLeft() + column * cellW;
                int top = getPaddingTop() + row * cellH;
                if (mOrientation == HORIZONTAL) {
                    left += page * pageSize - mOffset;
                } else {
                    top += page * pageSize - mOffset;
                }
                View child = recycler.getViewForPosition(position);
                addView(child);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int widthSpec = View.MeasureSpec.makeMeasureSpec(
                        Math.max(0, cellW - lp.leftMargin - lp.rightMargin), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(
                        Math.max(0, cellH - lp.topMargin - lp.bottomMargin), View.MeasureSpec.EXACTLY);
                child.measure(widthSpec, heightSpec);
                layoutDecorated(child, left + lp.leftMargin, top + lp.topMargin,
                        left + cellW - lp.rightMargin, top + cellH - lp.bottomMargin);
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = Math.max(0, Math.min(maxOffset(), mOffset + delta));
        int consumed = newOffset - mOffset;
        if (consumed != 0) {
            mOffset = newOffset;
            fill(recycler, state);
        }
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        int perPage = mRows * mColumns;
        mOffset = Math.min(maxOffset(), (position / perPage) * pageSize());
        requestLayout();
    }

    private void setPagerCount(int count) {
        if (count == mPagerCount) {
            return;
        }
        mPagerCount = count;
        if (mPagerChangedListener != null) {
            mPagerChangedListener.onPagerCountChanged(count);
        }
    }

    private void setPagerIndex(int index) {
        if (index == mPagerIndex) {
            return;
        }
        int pre = mPagerIndex;
        mPagerIndex = index;
        if (mPagerChangedListener != null && index >= 0) {
            mPagerChangedListener.onPagerIndexSelected(pre, index);
        }
    }
}
