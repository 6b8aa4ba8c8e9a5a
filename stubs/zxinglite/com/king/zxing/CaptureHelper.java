// Stand-in for ZXingLite 1.x (com.king.zxing:zxing-lite): ties a scan screen to the camera and decodes
// its preview frames with ZXing core, handing each code to the OnCaptureCallback. A result that the
// callback does not take (false) lets scanning go on; a taken one pauses it until
// restartPreviewAndDecode, unless autoRestartPreviewAndDecode is set.
package com.king.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.camera.CameraManager;
import com.king.zxing.camera.FrontLightMode;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class CaptureHelper {

    private final Activity mActivity;
    private final SurfaceView mSurfaceView;
    private final ViewfinderView mViewfinderView;
    private final View mIvTorch;
    private final CameraManager mCameraManager;

    private OnCaptureCallback mOnCaptureCallback;
    private Collection<BarcodeFormat> mDecodeFormats;
    /**
     * supportAutoZoom and supportZoom are only stored in this stub; in the library they let the
     * camera zoom in on a small code by itself and let a pinch zoom the preview.
     */
    private boolean mSupportAutoZoom;
    private boolean mSupportZoom;
    private boolean mFullScreenScan;
    private boolean mSupportLuminanceInvert;
    private boolean mContinuousScan;
    private boolean mAutoRestartPreviewAndDecode = true;
    private boolean mPlayBeep;
    private FrontLightMode mFrontLightMode = FrontLightMode.OFF;

    private final MultiFormatReader mReader = new MultiFormatReader();
    private boolean mDecoding;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView,
            View ivTorch) {
        mActivity = activity;
        mSurfaceView = surfaceView;
        mViewfinderView = viewfinderView;
        mIvTorch = ivTorch;
        mCameraManager = new CameraManager(activity);
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        mOnCaptureCallback = callback;
        return this;
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> decodeFormats) {
        mDecodeFormats = decodeFormats;
        return this;
    }

    public CaptureHelper supportAutoZoom(boolean supportAutoZoom) {
        mSupportAutoZoom = supportAutoZoom;
        return this;
    }

    public CaptureHelper supportZoom(boolean supportZoom) {
        mSupportZoom = supportZoom;
        return this;
    }

    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        mFullScreenScan = fullScreenScan;
        return this;
    }

    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        mSupportLuminanceInvert = supportLuminanceInvert;
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        mContinuousScan = continuousScan;
        return this;
    }

    public CaptureHelper autoRestartPreviewAndDecode(boolean autoRestart) {
        mAutoRestartPreviewAndDecode = autoRestart;
        return this;
    }

    /** The beep goes to the speaker, a device this stand-in has none of; kept as a setting. */
    public CaptureHelper playBeep(boolean playBeep) {
        mPlayBeep = playBeep;
        return this;
    }

    public CaptureHelper frontLightMode(FrontLightMode mode) {
        mFrontLightMode = mode;
        return this;
    }

    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    public void onCreate() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (mDecodeFormats != null && !mDecodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, mDecodeFormats);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        mReader.setHints(hints);
        mCameraManager.setFrameConsumer(this::decode);
        if (mIvTorch != null) {
            mCameraManager.setOnTorchListener(torch -> mIvTorch.setSelected(torch));
            mIvTorch.setOnClickListener(v -> mCameraManager.setTorch(!v.isSelected()));
        }
    }

    public void onResume() {
        mCameraManager.openDriver();
        // FrontLightMode.AUTO leaves the torch off in this stub, whereas the library's AUTO
        // switches it on and off by the ambient light sensor.
        mCameraManager.setTorch(mFrontLightMode == FrontLightMode.ON);
        mDecoding = true;
    }

    public void onPause() {
        mDecoding = false;
        mCameraManager.closeDriver();
    }

    public void onDestroy() {
        mDecoding = false;
        mCameraManager.setFrameConsumer(null);
    }

    public void restartPreviewAndDecode() {
        mDecoding = mCameraManager.isOpen();
    }

    private void decode(Bitmap frame) {
        if (!mDecoding) {
            return;
        }
        Rect area = new Rect(0, 0, frame.getWidth(), frame.getHeight());
        if (!mFullScreenScan) {
            // Only the centred square of the scan frame.
            int size = (int) (Math.min(frame.getWidth(), frame.getHeight()) * 0.625f);
            area.set((frame.getWidth() - size) / 2, (frame.getHeight() - size) / 2,
                    (frame.getWidth() + size) / 2, (frame.getHeight() + size) / 2);
        }
        int[] pixels = new int[area.width() * area.height()];
        frame.getPixels(pixels, 0, area.width(), area.left, area.top, area.width(), area.height());
        LuminanceSource source = new RGBLuminanceSource(area.width(), area.height(), pixels);
        Result result = decode(source);
        if (result == null && mSupportLuminanceInvert) {
            result = decode(source.invert());
        }
        if (result == null) {
            return;
        }
        mDecoding = false;
        boolean handled = mOnCaptureCallback != null
                && mOnCaptureCallback.onResultCallback(result.getText());
        if (mContinuousScan && (!handled || mAutoRestartPreviewAndDecode)) {
            restartPreviewAndDecode();
        }
    }

    private Result decode(LuminanceSource source) {
        try {
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }
}
