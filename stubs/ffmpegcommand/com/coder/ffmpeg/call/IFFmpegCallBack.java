// Stand-in for FFmpegCommand (com.github.AnJoiner:FFmpegCommand): callbacks of one ffmpeg command run.
package com.coder.ffmpeg.call;

public interface IFFmpegCallBack {

    void onStart();

    void onProgress(int progress, long pts);

    void onCancel();

    void onComplete();

    void onError(int errorCode, String errorMsg);
}
