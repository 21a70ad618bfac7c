/*
 * Tests two media jobs under Robolectric. The first is FFmpegRunner running a real ffmpeg process
 * with callbacks; it needs ffmpeg on the PATH and writes into a per-test TemporaryFolder. The
 * others test MediaDurationReader choosing whose duration to report; they register tracks for a
 * path with ShadowMediaExtractor, so no file is read.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import app.media.ffmpeg.FFmpegCommand;
import app.media.ffmpeg.FFmpegRunner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a track format with only a MIME type and a duration in microseconds, the two keys
     * these tests vary.
     */
    private static MediaFormat track(String mime, long durationUs) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        format.setLong(MediaFormat.KEY_DURATION, durationUs);
        return format;
    }

    @Test
    public void ffmpegRunnerReportsStartRisingProgressAndEnd() throws Exception {
        File clip = new File(folder.getRoot(), "clip.mp4");
        File out = new File(folder.getRoot(), "small.mp4");
        // Makes a 2-second, 64x64, 25 fps clip from ffmpeg's lavfi test source; inheritIO shows
        // ffmpeg's errors in the test output.
        Process make = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=64x64:rate=25",
                "-pix_fmt", "yuv420p", clip.getPath()).inheritIO().start();
        assertEquals(0, make.waitFor());
        FFmpegCommand command = new FFmpegCommand();
        command.addAll(Arrays.asList("ffmpeg", "-y", "-i", clip.getPath(), "-vf", "scale=32:32", out.getPath()));
        List<Object> events = new ArrayList<>();

        // 2_000_000 is the clip's two seconds counted in microseconds.
        FFmpegRunner.execute(command, 2_000_000L, new ProcessCallback() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onEnd() {
                events.add("end");
            }

            @Override
            public void onProgress(float progress) {
                events.add(progress);
            }
        });

        assertEquals("start", events.get(0));
        assertEquals("end", events.get(events.size() - 1));
        // There must be at least one progress event, since with none the last get below reads
        // index -1 and throws.
        List<Object> progress = events.subList(1, events.size() - 1);
        for (int i = 1; i < progress.size(); i++) {
            assertTrue((Float) progress.get(i) >= (Float) progress.get(i - 1));
        }
        // The last report must be within 0.1 of 1, so at least 0.9.
        assertEquals(1f, (Float) progress.get(progress.size() - 1), 0.1f);
        assertTrue(out.length() > 0);
    }

    @Test
    public void durationIsTheVideoTracksEvenAfterAnAudioTrack() {
        // Audio is added at index 0 and video at index 1, so taking the first track would give
        // 3_000_000; expecting 5_000_000 shows the video track wins.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/clip.mp4"), track("audio/mp4a-latm", 3_000_000L), new byte[0]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/clip.mp4"), track("video/avc", 5_000_000L), new byte[0]);

        assertEquals(5_000_000L, MediaDurationReader.getDurationUs("/clip.mp4"));
    }

    @Test
    public void durationFallsBackToTheAudioTrackElseZero() {
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/song.m4a"), track("audio/mp4a-latm", 3_000_000L), new byte[0]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/captions.mp4"), track("text/vtt", 1_000_000L), new byte[0]);

        assertEquals(3_000_000L, MediaDurationReader.getDurationUs("/song.m4a"));
        // captions.mp4 has only a text track, matching neither video/ nor audio/.
        assertEquals(0L, MediaDurationReader.getDurationUs("/captions.mp4"));
    }
}
