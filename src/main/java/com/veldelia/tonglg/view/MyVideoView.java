/*
 * Overlays a cover image and a centred play icon on a SurfaceView and drives the single
 * MediaPlayer that MediaPlayerManager.getsInstance hands out. setFile stores the URL and goods id
 * and decides whether current playback survives. A tap on the cover or the icon calls play, which
 * resets the player, prepares it in the background and hides the overlay once it is prepared. Two
 * flags tie the parts together: surfaceReady follows the SurfaceHolder callbacks, and started
 * records that this view has given the player a source. The surface callbacks attach or detach the
 * display only while started is set.
 */
package com.veldelia.tonglg.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.utils.MediaPlayerManager;

import java.io.IOException;

/**
 * The goods video: the cover picture with a play button until the user taps it, then the video
 * plays through MediaPlayerManager's player (which the screen pauses and resumes). When the video
 * ends, the cover and play button come back.
 */
public class MyVideoView extends FrameLayout implements SurfaceHolder.Callback {

    private SurfaceView surfaceView;
    private ImageView ivCover;
    private ImageView ivPlay;
    private String video;
    private String id;
    private boolean surfaceReady;
    /**
     * Set by play once prepareAsync has been requested and cleared only when setFile switches to
     * another id, so it stays true after the video completes.
     */
    private boolean started;

    public MyVideoView(Context context) {
        super(context);
        init(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ivCover = new ImageView(context);
        ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ivPlay = new ImageView(context);
        ivPlay.setImageResource(R.mipmap.views_icon_video);
        // 56 dp converted to pixels; at density 3.0 the play icon is 168 px square.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        addView(ivPlay, new LayoutParams(size, size, Gravity.CENTER));
        // One listener serves both the cover and the icon, so a tap on either area requests
        // playback.
        OnClickListener play = new OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        };
        ivPlay.setOnClickListener(play);
        ivCover.setOnClickListener(play);
    }

    /**
     * Sets the video URL, its cover picture URL and the goods id. The same goods again keeps what
     * is playing; another one stops it and shows the new cover.
     */
    public void setFile(String video, String cover, String id) {
        // Only an active player with a different goods id is reset; TextUtils.equals treats two
        // nulls as equal, so passing a null id twice keeps playback.
        if (started && !TextUtils.equals(this.id, id)) {
            MediaPlayerManager.getsInstance(getContext()).getMediaPlayer().reset();
            started = false;
        }
        this.video = video;
        this.id = id;
        // The cover is reloaded even when playback continues, but its visibility changes below
        // only when nothing is started.
        Glide.with(getContext()).load(cover).into(ivCover);
        if (!started) {
            showCover(true);
        }
    }

    private void play() {
        // Without a URL from setFile, a tap does nothing.
        if (TextUtils.isEmpty(video)) {
            return;
        }
        MediaPlayer player = MediaPlayerManager.getsInstance(getContext()).getMediaPlayer();
        try {
            // Reset returns the shared player to its idle state so that setDataSource is accepted,
            // whatever it was doing before.
            player.reset();
            player.setDataSource(video);
            // If the surface does not exist yet, surfaceCreated attaches it later, because started
            // is true by then.
            if (surfaceReady) {
                player.setDisplay(surfaceView.getHolder());
            }
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    showCover(false);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    showCover(true);
                }
            });
            // Preparation runs in the background, and start plus hiding the overlay happen in
            // onPrepared. started is set at once, before preparation finishes.
            player.prepareAsync();
            started = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showCover(boolean show) {
        ivCover.setVisibility(show ? VISIBLE : GONE);
        ivPlay.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (started) {
            MediaPlayerManager.getsInstance(getContext()).getMediaPlayer().setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // Detaching the display when the surface goes away keeps the player from drawing to a
        // released surface; playback itself is not paused here.
        if (started) {
            MediaPlayerManager.getsInstance(getContext()).getMediaPlayer().setDisplay(null);
        }
    }
}
