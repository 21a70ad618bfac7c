/*
 * Drives MyVideosActivity, which lists the videos in <external storage>/<app_name>, and
 * PlayMyVideoActivity, which plays, shares and deletes one of them. The test writes files into
 * that folder with chosen modification times. Their video sizes come from
 * ShadowMediaMetadataRetriever entries. Checks cover the list, grid, empty layout, started intents
 * and files on disk, with ActivityController replaying pause, resume, stop and restart.
 */
package com.bramerel.videos.effectmaker.modul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bramerel.videos.effectmaker.modul.utils.MyApplication;
import com.powerpixelphotos.musicwavebeat.animationeffectvideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {

    private File folder;

    @Before
    public void makeFolder() {
        // The same folder StartApp fills; mkdirs leaves an existing folder as it is.
        folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
    }

    /** A file of the name, modified at the time, whose video size the media framework reports. */
    private File video(String name, long modified, boolean readable) throws Exception {
        File file = new File(folder, name);
        // Four bytes give the file a non-zero length; the size the activity sees comes from the
        // metadata registered below.
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24});
        // Milliseconds since the epoch; the list is expected to sort by this, newest first.
        file.setLastModified(modified);
        if (readable) {
            // Keyed by absolute path: height 1280, width 720. An unreadable file gets no entry, so
            // its size cannot be read.
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        }
        return file;
    }

    /** Counts the retrievers that are given a file and those that are released. */
    @Implements(MediaMetadataRetriever.class)
    public static class CountingRetriever extends ShadowMediaMetadataRetriever {
        static int opened;
        static int released;

        @Override
        @Implementation
        protected void setDataSource(String path) {
            opened++;
            super.setDataSource(path);
        }

        @Implementation
        protected void release() {
            released++;
        }
    }

    private static View cell(MyVideosActivity activity, int position) {
        // Idling first runs adapter updates posted to the main looper. Measure and layout then
        // create view holders so the lookup is not null.
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 480, 2000);
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private PlayMyVideoActivity play(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayMyVideoActivity.class).putExtra("videoFilePath", file.getAbsolutePath());
        return Robolectric.buildActivity(PlayMyVideoActivity.class, intent).setup().get();
    }

    @Test
    public void listsVideosNewestFirstInTwoColumns() throws Exception {
        video("older.3gp", 1_000_000_000_000L, true);
        // newer.mp4 is written second but has the later time, so it must be cell 0.
        video("newer.mp4", 1_500_000_000_000L, true);

        MyVideosActivity activity = Robolectric.buildActivity(MyVideosActivity.class).setup().get();

        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(2, ((StaggeredGridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals("newer.mp4", ((TextView) cell(activity, 0)).getText().toString());
        assertEquals("older.3gp", ((TextView) cell(activity, 1)).getText().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
    }

    @Test
    @Config(shadows = CountingRetriever.class)
    public void leavesOutOtherFilesAndVideosWhoseSizeCantBeReadAndReleasesEachRetriever() throws Exception {
        video("kept.mp4", 1_000_000_000_000L, true);
        video("notes.txt", 1_000_000_000_000L, true);
        video("unreadable.mp4", 1_000_000_000_000L, false);

        MyVideosActivity activity = Robolectric.buildActivity(MyVideosActivity.class).setup().get();

        assertEquals(1, activity.videos.size());
        assertEquals("kept.mp4", activity.videos.get(0).getName());
        // Only kept.mp4 and unreadable.mp4 reach a retriever, so notes.txt is filtered out before
        // any size read. Two releases show a retriever is released even when the read fails.
        assertEquals(2, CountingRetriever.opened);
        assertEquals(2, CountingRetriever.released);
    }

    @Test
    public void theGridAndTheEmptyLayoutFollowTheFolderOnResume() throws Exception {
        ActivityController<MyVideosActivity> list = Robolectric.buildActivity(MyVideosActivity.class).setup();
        File file = video("new.mp4", 1_000_000_000_000L, true);

        // Pause then resume stands for leaving and returning; the folder is expected to be read
        // again on resume.
        list.pause().resume();
        assertEquals(View.GONE, list.get().emptyLayout.getVisibility());
        assertEquals("new.mp4", ((TextView) cell(list.get(), 0)).getText().toString());

        file.delete();
        list.pause().resume();
        assertEquals(View.VISIBLE, list.get().emptyLayout.getVisibility());
        list.get().recyclerView.measure(0, 0);
        list.get().recyclerView.layout(0, 0, 480, 2000);
        // After the delete, the grid must lay out no children at all.
        assertEquals(0, list.get().recyclerView.getChildCount());
    }

    @Test
    public void withNoVideosTheStartButtonOpensMain() {
        MyVideosActivity activity = Robolectric.buildActivity(MyVideosActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        activity.startCreatingButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingAVideoPlaysItsFileInALoop() throws Exception {
        File file = video("clip.mp4", 1_000_000_000_000L, true);
        MyVideosActivity activity = Robolectric.buildActivity(MyVideosActivity.class).setup().get();

        cell(activity, 0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayMyVideoActivity.class.getName(), intent.getComponent().getClassName());
        PlayMyVideoActivity player = Robolectric.buildActivity(PlayMyVideoActivity.class, intent).setup().get();
        assertEquals(Uri.parse(file.getAbsolutePath()), player.player.getCurrentMediaItem().playbackProperties.uri);
        assertEquals(com.google.android.exoplayer2.Player.REPEAT_MODE_ALL, player.player.getRepeatMode());

        Thread playback = player.player.getPlaybackLooper().getThread();
        player.tryAgainButton.performClick();
        playback.join(5000);
        // The button is expected to release the old player, ending its playback thread within 5 s,
        // and leave a new player on the same file.
        assertFalse(playback.isAlive());
        assertEquals(Uri.parse(file.getAbsolutePath()), player.player.getCurrentMediaItem().playbackProperties.uri);
    }

    @Test
    public void shareSendsTheFileAsAContentUri() throws Exception {
        File file = video("clip.mp4", 1_000_000_000_000L, true);
        PlayMyVideoActivity activity = play(file);

        activity.shareButton.performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(MyApplication.authority, stream.getAuthority());
        // A content URI under MyApplication.authority whose last segment is the file name.
        assertEquals(file.getName(), stream.getLastPathSegment());
    }

    @Test
    public void deleteThenYesRemovesTheFileAndTheListDropsIt() throws Exception {
        File file = video("gone.mp4", 1_000_000_000_000L, true);
        video("stays.mp4", 1_000_000_000_000L, true);
        ActivityController<MyVideosActivity> list = Robolectric.buildActivity(MyVideosActivity.class).setup();
        // Stopping the list stands for it sitting behind the player; restart and resume later make
        // it reread the folder.
        list.pause().stop();
        PlayMyVideoActivity activity = play(file);

        activity.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();

        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
        list.restart().resume();
        assertEquals(1, list.get().videos.size());
        assertEquals("stays.mp4", list.get().videos.get(0).getName());
    }

    @Test
    public void deleteThenNoOrCloseKeepsTheFile() throws Exception {
        File file = video("kept.mp4", 1_000_000_000_000L, true);
        PlayMyVideoActivity activity = play(file);

        // Each pass reopens the dialog, then dismisses it through tv_no or iv_close.
        for (int button : new int[]{R.id.tv_no, R.id.iv_close}) {
            activity.deleteButton.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }

        assertTrue(file.exists());
        // Neither choice deletes the file or finishes the player.
        assertFalse(activity.isFinishing());
    }
}
