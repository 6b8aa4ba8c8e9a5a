package com.dortaza.androidbasic.action;

import com.dortaza.androidbasic.R;

/**
 * 动画样式: window animation styles for dialogs and popups.
 */
public interface AnimAction {

    /** Picked from the gravity when the dialog is created. */
    int ANIM_DEFAULT = -1;

    /** No animation. */
    int ANIM_EMPTY = 0;

    /** Scales in and out. */
    int ANIM_SCALE = R.style.ScaleAnimStyle;

    /** iOS-like fade and scale. */
    int ANIM_IOS = R.style.IOSAnimStyle;

    /** Android's own toast animation. */
    int ANIM_TOAST = android.R.style.Animation_Toast;

    int ANIM_TOP = R.style.TopAnimStyle;

    int ANIM_BOTTOM = R.style.BottomAnimStyle;

    int ANIM_LEFT = R.style.LeftAnimStyle;

    int ANIM_RIGHT = R.style.RightAnimStyle;
}
