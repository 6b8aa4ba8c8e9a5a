// Stand-in for ZXingLite 1.x (com.king.zxing:zxing-lite): the camera is a device, so this one keeps
// the torch state and passes on preview frames it is handed (onPreviewFrame) instead of capturing.
package com.king.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;

public class CameraManager {

    public interface OnTorchListener {

        void onTorchChanged(boolean torch);
    }

    /** Where preview frames go (the capture helper's decoder). */
    public interface FrameConsumer {

        void onFrame(Bitmap frame);
    }

    private final Context mContext;
    private boolean mOpen;
    private boolean mTorch;
    private OnTorchListener mOnTorchListener;
    private FrameConsumer mFrameConsumer;

    public CameraManager(Context context) {
        mContext = context;
    }

    public void openDriver() {
        mOpen = true;
    }

    public void closeDriver() {
        mOpen = false;
        setTorch(false);
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void setOnTorchListener(OnTorchListener listener) {
        mOnTorchListener = listener;
    }

    public void setTorch(boolean on) {
        if (on == mTorch) {
            return;
        }
        mTorch = on;
        if (mOnTorchListener != null) {
            mOnTorchListener.onTorchChanged(on);
        }
    }

    public void setFrameConsumer(FrameConsumer consumer) {
        mFrameConsumer = consumer;
    }

    /** A preview frame from the (stand-in) camera; dropped while the camera is closed. */
    public void onPreviewFrame(Bitmap frame) {
        if (mOpen && mFrameConsumer != null) {
            mFrameConsumer.onFrame(frame);
        }
    }
}
