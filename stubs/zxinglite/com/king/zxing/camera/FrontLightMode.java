// Stand-in for ZXingLite 1.x (com.king.zxing:zxing-lite): whether the torch is on while scanning.
package com.king.zxing.camera;

public enum FrontLightMode {
    ON, AUTO, OFF
}
