// Stand-in for LQREmoji (com.lqr.emoji): shows a message with its face codes in a text view. The
// emoji images are not bundled here, so the codes stay as text.
package com.lqr.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MoonUtils {

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }
}
