/*
 * Stand-in for the photo-movie library's GLMovieRecorder (not served). It encodes no video: on its
 * own thread it runs every frame of the movie (one per 1000/frameRate ms of the timeline) through
 * the renderer it is given, and writes what was rendered into a container of its own, gzip
 * compressed: "PMV1", then ints width, height, columns, rows (the GlUtils grid), frameRate,
 * bitRate, iFrameInterval, frame count; then each frame's grid as RGB bytes, row by row; then the
 * music file's length and bytes (0 without music). onRecordProgress (ms recorded, ms in all) and
 * onRecordFinish are posted to the main thread; finish is false when the output can't be written.
 * A music file that can't be read leaves no audio and is kept as getAudioRecordException().
 */
package com.hw.photomovie.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hw.photomovie.render.GlSurfaceRenderer;
import com.hw.photomovie.render.GlUtils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import photo.movie.core.gl.FrameBuffer;

public class GLMovieRecorder {

    public interface OnRecordListener {
        void onRecordProgress(int recordedDuration, int totalDuration);

        void onRecordFinish(boolean success);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int width;
    private int height;
    private int bitRate;
    private int frameRate;
    private int iFrameInterval;
    private String outputPath;
    private String musicPath;
    private GlSurfaceRenderer renderer;
    private volatile Exception audioRecordException;

    public GLMovieRecorder(Context context) {
    }

    public void configOutput(int width, int height, int bitRate, int frameRate, int iFrameInterval,
                             String outputPath) {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.iFrameInterval = iFrameInterval;
        this.outputPath = outputPath;
    }

    public void setMusic(String musicPath) {
        this.musicPath = musicPath;
    }

    public void setDataSource(GlSurfaceRenderer renderer) {
        this.renderer = renderer;
    }

    public Exception getAudioRecordException() {
        return audioRecordException;
    }

    public void startRecord(final OnRecordListener listener) {
        new Thread(() -> {
            boolean success = record(listener);
            handler.post(() -> listener.onRecordFinish(success));
        }, "GLMovieRecorder").start();
    }

    private boolean record(OnRecordListener listener) {
        int duration = renderer.getSource().getDuration();
        int frames = (int) Math.ceil(duration * frameRate / 1000.0);
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
                new GZIPOutputStream(new FileOutputStream(outputPath))))) {
            renderer.initGl();
            renderer.setViewport(width, height);
            FrameBuffer screen = GlUtils.screen();
            out.writeBytes("PMV1");
            // Here bitRate and iFrameInterval are only written into this header. The library's
            // recorder passes them to its video encoder.
            for (int value : new int[]{width, height, screen.columns, screen.rows, frameRate, bitRate,
                    iFrameInterval, frames}) {
                out.writeInt(value);
            }
            for (int i = 0; i < frames; i++) {
                final int time = i * 1000 / frameRate;
                renderer.requestFrame(time);
                for (int color : screen.pixels) {
                    out.write(color >> 16);
                    out.write(color >> 8);
                    out.write(color);
                }
                handler.post(() -> listener.onRecordProgress(time, duration));
            }
            byte[] audio = new byte[0];
            if (musicPath != null) {
                try {
                    audio = Files.readAllBytes(new File(musicPath).toPath());
                } catch (IOException e) {
                    audioRecordException = e;
                }
            }
            out.writeInt(audio.length);
            out.write(audio);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            renderer.release();
        }
    }
}
