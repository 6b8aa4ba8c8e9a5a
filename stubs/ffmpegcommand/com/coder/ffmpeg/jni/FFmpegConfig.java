// Stand-in for FFmpegCommand (com.github.AnJoiner:FFmpegCommand): settings of the native library.
package com.coder.ffmpeg.jni;

public class FFmpegConfig {

    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
