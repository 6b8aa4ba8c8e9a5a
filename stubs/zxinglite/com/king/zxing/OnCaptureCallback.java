// Stand-in for ZXingLite 1.x (com.king.zxing:zxing-lite): hears each decoded code; returning true
// says the result was handled.
package com.king.zxing;

public interface OnCaptureCallback {

    boolean onResultCallback(String result);
}
