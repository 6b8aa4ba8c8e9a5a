// Stand-in for the TitleBar library (com.github.getActivity:TitleBar): a bar with a left view (back
// arrow by default), a centred title and a right view, reporting clicks to an OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.bar.style.LightBarStyle;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static ITitleBarStyle sDefaultStyle;

    private final ITitleBarStyle mStyle;
    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private final View mLineView;

    private OnTitleBarListener mListener;

    public static void setDefaultStyle(ITitleBarStyle style) {
        sDefaultStyle = style;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStyle = sDefaultStyle != null ? sDefaultStyle : new LightBarStyle();

        mLeftView = new TextView(context);
        mTitleView = new TextView(context);
        mRightView = new TextView(context);
        mLineView = new View(context);

        mLeftView.setGravity(Gravity.CENTER_VERTICAL);
        mLeftView.setSingleLine(true);
        mLeftView.setTextColor(mStyle.getLeftTitleColor(context));
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mStyle.getSideTitleSize(context));
        mLeftView.setPadding(mStyle.getLeftHorizontalPadding(context), 0,
                mStyle.getLeftHorizontalPadding(context), 0);
        mLeftView.setCompoundDrawablePadding(mStyle.getLeftHorizontalPadding(context) / 2);

        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setTextColor(mStyle.getTitleColor(context));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mStyle.getTitleSize(context));
        mTitleView.setTypeface(Typeface.defaultFromStyle(mStyle.getTitleStyle(context)));

        mRightView.setGravity(Gravity.CENTER_VERTICAL);
        mRightView.setSingleLine(true);
        mRightView.setTextColor(mStyle.getRightTitleColor(context));
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mStyle.getSideTitleSize(context));
        mRightView.setPadding(mStyle.getRightHorizontalPadding(context), 0,
                mStyle.getRightHorizontalPadding(context), 0);
        mRightView.setCompoundDrawablePadding(mStyle.getRightHorizontalPadding(context) / 2);

        mLineView.setBackgroundColor(mStyle.getLineColor(context));
        mLineView.setVisibility(mStyle.isLineVisible(context) ? VISIBLE : INVISIBLE);

        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        addView(mLineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));

        if (getBackground() == null) {
            setBackground(mStyle.getTitleBarBackground(context));
        }

        setLeftIcon(mStyle.getBackButtonDrawable(context));

        // Titles and icons may be given in the layout, under any namespace (e.g. android:title).
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                switch (name) {
                    case "title":
                        setTitle(readText(attrs, i));
                        break;
                    case "leftTitle":
                        setLeftTitle(readText(attrs, i));
                        break;
                    case "rightTitle":
                        setRightTitle(readText(attrs, i));
                        break;
                    case "leftIcon":
                        setLeftIcon(attrs.getAttributeResourceValue(i, 0));
                        break;
                    case "rightIcon":
                        setRightIcon(attrs.getAttributeResourceValue(i, 0));
                        break;
                    // Every other layout attribute, such as the library's colour, size, bar style
                    // or line settings, is ignored by this stub, whereas the real TitleBar applies
                    // them from XML.
                    default:
                        break;
                }
            }
        }

        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
    }

    /** Unless the layout fixes it, the height is the style's bar height plus the padding. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mStyle.getTitleBarHeight(getContext())
                    + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private CharSequence readText(AttributeSet attrs, int index) {
        int resId = attrs.getAttributeResourceValue(index, 0);
        return resId != 0 ? getContext().getText(resId) : attrs.getAttributeValue(index);
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        if (view == mLeftView) {
            mListener.onLeftClick(this);
        } else if (view == mTitleView) {
            mListener.onTitleClick(this);
        } else if (view == mRightView) {
            mListener.onRightClick(this);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public OnTitleBarListener getOnTitleBarListener() {
        return mListener;
    }

    public TitleBar setTitle(int id) {
        return setTitle(getResources().getString(id));
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public TitleBar setLeftTitle(int id) {
        return setLeftTitle(getResources().getString(id));
    }

    public TitleBar setLeftTitle(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }

    public CharSequence getLeftTitle() {
        return mLeftView.getText();
    }

    public TitleBar setRightTitle(int id) {
        return setRightTitle(getResources().getString(id));
    }

    public TitleBar setRightTitle(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public CharSequence getRightTitle() {
        return mRightView.getText();
    }

    public TitleBar setRightTitleColor(int color) {
        mRightView.setTextColor(color);
        return this;
    }

    public TitleBar setLeftIcon(int id) {
        return setLeftIcon(id != 0 ? getContext().getDrawable(id) : null);
    }

    public TitleBar setLeftIcon(Drawable drawable) {
        setStartIcon(mLeftView, drawable);
        return this;
    }

    public Drawable getLeftIcon() {
        return mLeftView.getCompoundDrawables()[0];
    }

    public TitleBar setRightIcon(int id) {
        return setRightIcon(id != 0 ? getContext().getDrawable(id) : null);
    }

    public TitleBar setRightIcon(Drawable drawable) {
        setStartIcon(mRightView, drawable);
        return this;
    }

    public Drawable getRightIcon() {
        return mRightView.getCompoundDrawables()[0];
    }

    private static void setStartIcon(TextView view, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        view.setCompoundDrawables(drawable, null, null, null);
    }

    public TitleBar setLineVisible(boolean visible) {
        mLineView.setVisibility(visible ? VISIBLE : INVISIBLE);
        return this;
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }
}
