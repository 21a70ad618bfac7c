/*
 * Receives start, progress and end events from a media process.
 */
package app.media;

public interface ProcessCallback {

    void onStart();

    void onEnd();

    void onProgress(float progress);
}
