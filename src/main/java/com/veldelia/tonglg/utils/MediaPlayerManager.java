package com.veldelia.tonglg.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The one MediaPlayer of the goods video: the video view plays through getMediaPlayer(), and the
 * screen pauses it when it leaves the video page or goes to the background, and resumes it when it
 * comes back.
 */
public class MediaPlayerManager {

    private static MediaPlayerManager sInstance;

    private MediaPlayer mediaPlayer;
    private boolean pausedByUs;

    private MediaPlayerManager() {
    }

    public static MediaPlayerManager getsInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MediaPlayerManager();
        }
        return sInstance;
    }

    public MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    /**
     * Pauses a playing video and remembers to resume it.
     */
    public void onPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            pausedByUs = true;
        }
    }

    /**
     * Resumes the video paused by onPause.
     */
    public void onResume() {
        if (mediaPlayer != null && pausedByUs) {
            mediaPlayer.start();
            pausedByUs = false;
        }
    }
}
