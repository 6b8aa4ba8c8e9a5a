// Stand-in for LiteAV's V2TXLivePlayerImpl (com.tencent.liteav, native decoder and renderer): a player
// that keeps its state (url, view, fill mode, playing, audio/video paused) but decodes nothing, so
// it reports no statistics and no errors.
package com.tencent.live2.impl;

import android.content.Context;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl extends V2TXLivePlayer {
    /** V2TXLIVE_OK. */
    private static final int OK = 0;

    private final Context context;
    private V2TXLivePlayerObserver observer;
    private TXCloudVideoView renderView;
    private V2TXLiveDef.V2TXLiveFillMode fillMode;
    private String url;
    private boolean playing;
    private boolean audioPaused;
    private boolean videoPaused;

    public V2TXLivePlayerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        this.renderView = view;
        return OK;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        this.fillMode = mode;
        return OK;
    }

    @Override
    public int startLivePlay(String url) {
        // Only records the URL and sets the playing flag. Unlike LiteAV, nothing connects or
        // decodes, so the stored observer never gets errors or statistics and the render view
        // stays blank.
        this.url = url;
        this.playing = true;
        return OK;
    }

    @Override
    public int stopPlay() {
        this.playing = false;
        return OK;
    }

    @Override
    public int isPlaying() {
        return playing ? 1 : 0;
    }

    @Override
    public int pauseAudio() {
        audioPaused = true;
        return OK;
    }

    @Override
    public int resumeAudio() {
        audioPaused = false;
        return OK;
    }

    @Override
    public int pauseVideo() {
        videoPaused = true;
        return OK;
    }

    @Override
    public int resumeVideo() {
        videoPaused = false;
        return OK;
    }
}
