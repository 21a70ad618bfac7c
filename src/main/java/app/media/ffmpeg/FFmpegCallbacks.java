/*
 * Holds ProgressListener, told when a job starts, finishes and advances.
 */
package app.media.ffmpeg;

public class FFmpegCallbacks {

    public interface ProgressListener {

        void onStart();

        void onFinish();

        void onProgress(float progress);
    }
}
