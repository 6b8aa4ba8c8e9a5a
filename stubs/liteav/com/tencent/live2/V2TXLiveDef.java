// Stand-in for LiteAV's V2TXLiveDef (com.tencent.liteav): the player's value types.
package com.tencent.live2;

public class V2TXLiveDef {
    public enum V2TXLiveFillMode {
        V2TXLiveFillModeFit
    }

    /** Playback statistics; bit rates in kbps, size in pixels. */
    public static class V2TXLivePlayerStatistics {
        public int width;
        public int height;
        public int audioBitrate;
        public int videoBitrate;
    }
}
