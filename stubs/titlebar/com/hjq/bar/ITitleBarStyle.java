// Stand-in for the TitleBar library (com.github.getActivity:TitleBar): the look a TitleBar takes its defaults from.
package com.hjq.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface ITitleBarStyle {

    Drawable getTitleBarBackground(Context context);

    Drawable getBackButtonDrawable(Context context);

    int getTitleColor(Context context);

    int getLeftTitleColor(Context context);

    int getRightTitleColor(Context context);

    float getTitleSize(Context context);

    float getSideTitleSize(Context context);

    int getTitleStyle(Context context);

    int getLeftHorizontalPadding(Context context);

    int getRightHorizontalPadding(Context context);

    int getTitleBarHeight(Context context);

    int getLineColor(Context context);

    boolean isLineVisible(Context context);
}
