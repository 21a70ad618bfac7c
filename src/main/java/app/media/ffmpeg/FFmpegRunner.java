/*
 * Runs an FFmpeg command through FFmpegCmd.exec and passes its start, finish and progress events
 * on to a ProcessCallback.
 */
package app.media.ffmpeg;

import Jni.FFmpegCmd;

import app.media.ProcessCallback;

/**
 * FFmpeg running class
 */

public class FFmpegRunner {
    public static void execute(
            FFmpegCommand command, long duration,
            ProcessCallback callback) {
        // The command goes in as an array sized by size(); duration is passed on as given, and
        // onFinish is reported as onEnd.
        FFmpegCmd.exec(command.toArray(new String[command.size()]), duration, new FFmpegCallbacks.ProgressListener() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onFinish() {
                callback.onEnd();
            }

            @Override
            public void onProgress(float progress) {
                callback.onProgress(progress);
            }
        });
    }


}
