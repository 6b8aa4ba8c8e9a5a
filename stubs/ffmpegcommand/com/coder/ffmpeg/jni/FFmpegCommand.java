// Stand-in for FFmpegCommand (com.github.AnJoiner:FFmpegCommand): ffmpeg is native code, which does not
// run here: it supports no formats or codecs, reads no media info and reports every command as failed.
package com.coder.ffmpeg.jni;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.coder.ffmpeg.model.CodecInfo;

import java.util.ArrayList;
import java.util.List;

public class FFmpegCommand {

    public static final int ERROR_NOT_AVAILABLE = 1;

    public static String getSupportFormat(int formatType) {
        return "";
    }

    public static List<CodecInfo> getSupportCodec(int codecType) {
        return new ArrayList<>();
    }

    public static Integer getMediaInfo(String path, int type) {
        return null;
    }

    public static void runCmd(String[] cmd, IFFmpegCallBack callBack) {
        if (callBack != null) {
            callBack.onStart();
            callBack.onError(ERROR_NOT_AVAILABLE,
                    "ffmpeg is not available here: " + String.join(" ", cmd));
        }
    }
}
