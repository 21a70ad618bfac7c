/*
 * Each search scans tracks from index 0 and returns the first whose KEY_MIME starts with the
 * prefix. So with an audio track at 0 and a video track at 1, findPreferredTrack gives 1 and
 * findFallbackTrack gives 0.
 */
package app.media;

import android.media.MediaExtractor;
import android.media.MediaFormat;

/**
 * Finds tracks by their mime type; each search gives -1 when there is none.
 */
public class MediaTrackFinder {

    public static int findPreferredTrack(MediaExtractor extractor) {
        return findTrack(extractor, "video/");
    }

    public static int findFallbackTrack(MediaExtractor extractor) {
        return findTrack(extractor, "audio/");
    }

    private static int findTrack(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            // A track with no MIME string is skipped rather than reaching startsWith.
            if (mime != null && mime.startsWith(mimePrefix)) {
                return i;
            }
        }
        return -1;
    }
}
