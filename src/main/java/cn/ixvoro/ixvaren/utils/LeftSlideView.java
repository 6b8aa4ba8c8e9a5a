/*
 * Makes a row swipe left to reveal an action view on its right; the menu counts as open when
 * scrolled by the action view's width. Each changed layout closes the row and re-reads that width.
 * Lifting or cancelling a touch snaps the row open if it is scrolled at least half that width, and
 * closed otherwise. The listener from setSlidingButtonListener hears every down and move and each
 * opening. It is called without a null check, so it must be set before the first touch or
 * openMenu.
 */
package cn.ixvoro.ixvaren.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import cn.ixvoro.ixvaren.R;

/**
 * 侧滑的View
 */
public class LeftSlideView extends HorizontalScrollView {

    /**
     * Action view width in pixels, which is the scroll offset of a fully open menu; it stays 0
     * until the first changed layout.
     */
    private int mScrollWidth;
    private Boolean isOpen = false;
    /**
     * Limits the action view lookup to the first measure pass.
     */
    private Boolean once = false;
    private IonSlidingButtonListener mIonSlidingButtonListener;


    //用开获取 actionView 用的
    private int actionViewId;
    //actionView 是容器内右侧菜单的 ViewGroup
    private View actionView;


    /**
     * Leaves actionViewId at 0, so onMeasure looks for R.id.tv_delete.
     */
    public LeftSlideView(Context context) {
        super(context, null);
    }

    /**
     * The three-argument constructor reads the styleable attribute and turns off overscroll;
     * this one delegates to it, and the one above calls super directly.
     */
    public LeftSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftSlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LeftSlideView);
        // Index 0 is the styleable's first attribute; without it the id stays 0 and onMeasure
        // falls back to R.id.tv_delete.
        if(ta.hasValue(0)){
            actionViewId = ta.getResourceId(0, 0);
        }
        //注意在使用完成后 注意回收
        ta.recycle();
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(!once){
            if(actionViewId != 0){
                //获取菜单 View
                actionView = this.findViewById(actionViewId);
            } else {
                actionView = this.findViewById(R.id.tv_delete);
            }
            once = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            //将菜单隐藏
            this.scrollTo(0, 0);
            //获取菜单的宽度
            mScrollWidth = actionView.getWidth();
        }
    }

    /**
     * 处理手势的关键
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scroll view handles the drag itself first; this method only adds the listener calls
        // and the snap.
        super.onTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIonSlidingButtonListener.onDownOrMove(this);
                break;
            case MotionEvent.ACTION_MOVE:
                mIonSlidingButtonListener.onDownOrMove(this);
                break;
            case MotionEvent.ACTION_UP:
                // UP and CANCEL snap the row and consume the event instead of returning the scroll
                // view's result.
                changeScrollx();
                return true;
            case MotionEvent.ACTION_CANCEL:
                changeScrollx();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        actionView.setTranslationX(1.0F);
    }

    /**
     * 手指抬起后需要调用的方法，关闭或者打开
     */
    public void changeScrollx() {
        //如果当前滑动已经超过菜单的一半
        if (getScrollX() >= (mScrollWidth / 2)) {
            //平滑着去打开
            this.smoothScrollTo(mScrollWidth, 0);
            // With a 200 px menu, releasing at 100 px or more opens it and 99 closes it. Odd
            // widths round the half down, so a 201 px menu also opens at 100.
            isOpen = true;
            mIonSlidingButtonListener.onMenuIsOpen(this);
        } else {
            // Closing, here or in closeMenu, does not notify the listener.
            this.smoothScrollTo(0, 0);
            isOpen = false;
        }
    }

    /**
     * 打开菜单
     */
    public void openMenu() {
        // Skipping an already open menu keeps the listener from being told twice.
        if (isOpen) {
            return;
        }
        this.smoothScrollTo(mScrollWidth, 0);
        isOpen = true;
        mIonSlidingButtonListener.onMenuIsOpen(this);
    }

    public void closeMenu() {
        if (!isOpen) {
            return;
        }
        this.smoothScrollTo(0, 0);
        isOpen = false;
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mIonSlidingButtonListener = listener;
    }

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(LeftSlideView leftSlideView);
    }
}
