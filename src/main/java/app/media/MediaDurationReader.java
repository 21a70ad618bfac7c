/*
 * Opens a media file with MediaExtractor, tries MediaTrackFinder's preferred search and then its
 * fallback, and returns the chosen track's duration in microseconds, or 0 when none is found.
 */
package app.media;

import android.media.MediaExtractor;
import android.media.MediaFormat;

/**
 * Get media duration in microSecond
 */

public class MediaDurationReader {

    public static long getDurationUs(String path) {
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(path);
            int index = MediaTrackFinder.findPreferredTrack(mediaExtractor);
            // -1 means no track matched, so the fallback search runs next.
            if (index == -1) {
                index = MediaTrackFinder.findFallbackTrack(mediaExtractor);
                if (index == -1) {
                    return 0;
                }
            }
            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(index);
            long duration = 0;
            // A format without a duration key gives 0.
            if (mediaFormat.containsKey(MediaFormat.KEY_DURATION)) {
                duration = mediaFormat.getLong(MediaFormat.KEY_DURATION);
            }
            return duration;
        } catch (Exception ignored) {

        } finally {
            // Release runs on every path, including the early returns.
            mediaExtractor.release();
        }
        // Reached only when something in the try threw, so failures also give 0.
        return 0;
    }
}
