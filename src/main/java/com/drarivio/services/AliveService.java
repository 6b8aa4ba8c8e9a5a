/*
 * Foreground service that keeps a looping MediaPlayer running under a partial wake lock. Each
 * onStartCommand hands launch to a cached pool thread. launch releases any earlier player and
 * starts a new one, and onDestroy also calls release. Both launch and release are synchronized on
 * the service, because they run on different threads. Its companion process suffix is watch.
 */
package com.drarivio.services;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.drarivio.util.ModelUtil;
import com.permanent.keepalive.R;

public class AliveService extends BaseService {
    public MediaPlayer mediaPlayer;

    /**
     * MediaPlayer.create returns null if the resource cannot be prepared. The resulting
     * NullPointerException, like any other setup error, is printed and swallowed, which can leave
     * mediaPlayer null.
     */
    public final synchronized void launch() {
        try {
            release();
            // Devices ModelUtil reports as Vivo or Xiaomi get the none resource at volume 0; all
            // others get the live resource at volume 1.
            if (ModelUtil.isVivo() || ModelUtil.isXiaomi()) {
                mediaPlayer = MediaPlayer.create(getApplication(), R.raw.none);
                mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                //软音量
                mediaPlayer.setVolume(0, 0);
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY).build());
            }else {
                mediaPlayer = MediaPlayer.create(getApplication(), R.raw.live);
                mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                //软音量
                mediaPlayer.setVolume(1, 1);
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY).build());
            }
            // Started after looping and wake mode are set, on whichever player the branch above
            // created.
            mediaPlayer.start();

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 释放资源
     */
    public synchronized void release() {
        // The field is cleared even if stop or release throws, so launch never reuses a
        // half-released player.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                mediaPlayer = null;
            }
        }
    }

    @Override
    protected String getSubProcessName() {
        // Passed to ProcessManager.startProcess as the companion process suffix.
        return "watch";
    }

    @Override
    public void onDestroy() {
        // Playback stops before BaseService removes the notification and the foreground state.
        release();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        int n = super.onStartCommand(intent, flags, startId);

        // launch runs on a pool thread, not the main thread. Every start command, repeats
        // included, releases and recreates the player.
        ThreadUtils.getCachedPool().execute(this::launch);

        return n;
    }
}
