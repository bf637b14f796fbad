package com.galvibex.effectsoftware.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice recording at a time. Starting a recording stops the one playing, so a tap
 * always plays the tapped recording from its start.
 */
public class MediaPlayManager {

    private static volatile MediaPlayManager sInstance;

    private MediaPlayer mMediaPlayer;

    private MediaPlayManager() {
    }

    public static MediaPlayManager getInstance() {
        if (sInstance == null) {
            synchronized (MediaPlayManager.class) {
                if (sInstance == null) {
                    sInstance = new MediaPlayManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Prepares the url asynchronously and plays it once ready. The player is released when the
     * recording ends or fails.
     */
    public void startPlay(String url) {
        stopPlay();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlay();
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopPlay();
                return true;
            }
        });
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            stopPlay();
        }
    }

    private void stopPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
