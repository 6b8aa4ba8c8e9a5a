/*
 * Lays children out left to right and starts a new row whenever the next child, margins included,
 * would pass the available width. onMeasure measures every child, then compute places each one and
 * stores its final bounds as a Rect in the child's tag. onLayout only reads those tags back, so a
 * measure pass must come before each layout pass. The same row pass gives the content size that is
 * reported in AT_MOST mode.
 */
package cn.ixvoro.ixvaren.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec,heightMeasureSpec);
        int widthSize=MeasureSpec.getSize(widthMeasureSpec);
        int widthMode=MeasureSpec.getMode(widthMeasureSpec);
        int heightMode=MeasureSpec.getMode(heightMeasureSpec);
        int heightSize=MeasureSpec.getSize(heightMeasureSpec);

        int width=0;
        int height=0;

        // The limit is the spec width minus right padding, so a child wraps as soon as its right
        // margin edge would reach into the right padding.
        Map<String,Integer> attr=compute(widthSize-getPaddingRight());

        // In UNSPECIFIED mode neither branch assigns, so width and height stay 0.
        if (widthMode!= MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                width = attr.get("allChildWidth");
            }
        }else {
            width=widthSize;
        }

        if (heightMode!= MeasureSpec.EXACTLY){
            if (heightMode==MeasureSpec.AT_MOST){
                 height=attr.get("allChildHeight");
            }
        }else {
            height=heightSize;
        }
        setMeasuredDimension(width,height);
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        /**
         Childt的tag
         left=左
         top=上
         right=右
         bottom=下
         */
        for (int i=0;i<getChildCount();i++){
            View child=getChildAt(i);
            // The tag was written by compute during onMeasure, and this cast expects every child
            // to have gone through that pass.
            Rect rect=(Rect) getChildAt(i).getTag();
            child.layout(rect.left,rect.top,rect.right,rect.bottom);
        }
    }
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get MarginLayoutParams here, and compute's cast depends on
        // that to read margins.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 计算代码
     */
    private Map<String,Integer> compute(int widthSize){
        // Moves a cursor (childLeft, childTop) from the top-left padding corner across the
        // children once, and returns the content width and height under the keys allChildWidth and
        // allChildHeight.
        int childLeft=getPaddingLeft();
        int childTop=getPaddingTop();
        int allChildWidth=0;
        int currentLineHeight=0;
        boolean singleLine=true;
        Map<String,Integer> map=new HashMap<>();
        for (int i=0;i<getChildCount();i++){
            View child=getChildAt(i);
            int childWidth=child.getMeasuredWidth();
            int childHeight=child.getMeasuredHeight();
            MarginLayoutParams lparams=(MarginLayoutParams) child.getLayoutParams();
            int realChildWidth=childWidth+lparams.leftMargin+lparams.rightMargin;//子view的真实宽度
            int realChildHeight=childHeight+lparams.topMargin+lparams.bottomMargin;//子View的真实高度
            // With no padding or margins and widthSize 300, children 120 wide end at 120 and 240.
            // A third would end at 360 > 300, so it starts a new row at left 0, one row height
            // lower.
            if ((childLeft+realChildWidth)>widthSize){
                childLeft=getPaddingLeft();
                childTop+=currentLineHeight;
                currentLineHeight=realChildHeight;
                singleLine=false;
            }
            currentLineHeight=Math.max(currentLineHeight,realChildHeight);//控制行的高度
            childLeft+=realChildWidth;
            // The bounds leave out margins: left is the slot start plus leftMargin, and right is
            // the slot end (childLeft after advancing) minus rightMargin.
            child.setTag(new Rect(childLeft-realChildWidth+lparams.leftMargin,childTop+lparams.topMargin,childLeft-lparams.rightMargin,childTop+realChildHeight-lparams.bottomMargin));
        }
        int allChildHeight=childTop+currentLineHeight+getPaddingBottom();
        // If no child wrapped, the width is the last child's right margin edge, which includes
        // left padding but not right padding. Otherwise the whole limit is used.
        if (singleLine){
            allChildWidth=childLeft;
            map.put("allChildWidth",allChildWidth);
        }else {
            allChildWidth=widthSize;
            map.put("allChildWidth",allChildWidth);
        }
        map.put("allChildHeight",allChildHeight);
        return map;
    }
}
