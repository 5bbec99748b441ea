/*
 * Stand-in for the photo-movie library's IMovieTimer (not served): only its MovieListener, which
 * PhotoMoviePlayer tells about playback.
 */
package com.hw.photomovie.timer;

public interface IMovieTimer {

    interface MovieListener {
        void onMovieUpdate(int elapsedTime);

        void onMovieStarted();

        void onMoviedPaused();

        void onMovieResumed();

        void onMovieEnd();
    }
}
