/*
 * Stand-in for the photo-movie library's PhotoMoviePlayer (not served). It plays the movie's
 * timeline (its milliseconds) through the renderer on the main looper, a frame every FRAME_INTERVAL
 * ms, tells the MovieListener, and plays the music track with MediaPlayer (a track MediaPlayer
 * can't open is left out). prepare() decodes the photos on the main looper and reports
 * onPreparing / onPrepared.
 */
package com.hw.photomovie;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.render.BaseRender;
import com.hw.photomovie.timer.IMovieTimer;

import java.io.IOException;

/**
 * Plays on the main looper with a 33 ms handler tick and ignores the Context it is built with;
 * prepare() only counts the photos whose getBitmap() is non-null and never calls onError, while
 * the photo-movie library reports a failed preparation through onError.
 */
public class PhotoMoviePlayer {

    private static final int FRAME_INTERVAL = 33;

    public interface OnPreparedListener {
        void onPreparing(PhotoMoviePlayer moviePlayer, float progress);

        void onPrepared(PhotoMoviePlayer moviePlayer, int prepared, int total);

        void onError(PhotoMoviePlayer moviePlayer);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseRender renderer;
    private PhotoMovie movie;
    private IMovieTimer.MovieListener movieListener;
    private OnPreparedListener onPreparedListener;
    private boolean loop;
    private String musicPath;
    private MediaPlayer music;
    private boolean playing;
    private int position;
    private long startedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int elapsed = position + (int) (SystemClock.uptimeMillis() - startedAt);
            if (elapsed >= movie.getDuration()) {
                if (!loop) {
                    halt();
                    position = 0;
                    movieListener.onMovieEnd();
                    return;
                }
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                elapsed = 0;
                if (music != null) {
                    music.seekTo(0);
                }
            }
            renderer.requestFrame(elapsed);
            movieListener.onMovieUpdate(elapsed);
            handler.postDelayed(this, FRAME_INTERVAL);
        }
    };

    public PhotoMoviePlayer(Context context) {
    }

    public void setMovieRenderer(BaseRender renderer) {
        this.renderer = renderer;
    }

    public void setMovieListener(IMovieTimer.MovieListener movieListener) {
        this.movieListener = movieListener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setDataSource(PhotoMovie<?> movie) {
        this.movie = movie;
        renderer.setSource(movie);
    }

    /** Used from the next start(). */
    public void setMusic(String musicPath) {
        this.musicPath = musicPath;
    }

    public void prepare() {
        stop();
        handler.post(() -> {
            PhotoSource photos = movie.getPhotoSource();
            int prepared = 0;
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).getBitmap() != null) {
                    prepared++;
                }
                onPreparedListener.onPreparing(this, (i + 1f) / photos.size());
            }
            onPreparedListener.onPrepared(this, prepared, photos.size());
        });
    }

    public void start() {
        if (playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (musicPath != null && music == null) {
            music = new MediaPlayer();
            try {
                music.setDataSource(musicPath);
                music.setLooping(loop);
                music.prepare();
            } catch (IOException | IllegalArgumentException e) {
                music.release();
                music = null;
            }
        }
        if (music != null) {
            music.start();
        }
        handler.post(tick);
        if (position == 0) {
            movieListener.onMovieStarted();
        } else {
            movieListener.onMovieResumed();
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        position += (int) (SystemClock.uptimeMillis() - startedAt);
        halt();
        if (music != null) {
            music.pause();
        }
        movieListener.onMoviedPaused();
    }

    public void stop() {
        halt();
        position = 0;
        if (music != null) {
            music.release();
            music = null;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    private void halt() {
        playing = false;
        handler.removeCallbacks(tick);
    }
}
