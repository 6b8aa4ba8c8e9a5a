// Stand-in for LiteAV's TXCloudVideoView (com.tencent.liteav, native renderer): a plain FrameLayout
// that a player is pointed at; nothing is drawn into it here.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
