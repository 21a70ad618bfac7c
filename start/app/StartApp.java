/*
 * The start: the host's part of running the app here, where Robolectric stands in for the device.
 * start.sh runs it. It starts the template API stand-in on a free port of 127.0.0.1, points
 * api.base.url at it, launches the activity named by start.activity as Robolectric starts one,
 * lets the main looper run until the screen settles, prints the visible views and stops the server.
 * For MyVideosActivity the files of start.files are first placed in <external storage>/<app_name>/
 * with the width and height that ffprobe reads registered, as a device's media framework reports
 * them; PlayMyVideoActivity gets the first file as its videoFilePath.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.TemplateApiServer;

import com.powerpixelphotos.musicwavebeat.animationeffectvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/**
 * Runs as a Robolectric test so the activities get a simulated Android runtime; start() is its one
 * test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // A simple class name within the activity package; MainActivity if unset.
        String name = System.getProperty("start.activity", "MainActivity");
        String joined = System.getProperty("start.files", "");
        // An empty property gives no files, where splitting "" would give one empty path.
        String[] files = joined.isEmpty() ? new String[0] : joined.split(File.pathSeparator);
        TemplateApiServer server = TemplateApiServer.start(0,
                Paths.get(System.getProperty("start.catalogue", TemplateApiServer.DEFAULT_CATALOGUE)));
        System.setProperty("api.base.url", server.baseUrl());
        // The finally stops the server even if the lookup, launch or settling throws.
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                    Class.forName("com.bramerel.videos.effectmaker.modul.activity." + name));
            // Placed before the activity is built, so its first read of the folder finds them.
            if (name.equals("MyVideosActivity")) {
                placeVideos(files);
            } else if (name.equals("PlayMyVideoActivity")) {
                // start.files must name at least one file here, or files[0] throws
                // ArrayIndexOutOfBoundsException.
                intent.putExtra("videoFilePath", files[0]);
            }
            // asSubclass rejects a class that is not an Activity; setup() runs create, start and
            // resume.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            String screen = settle(activity);
            System.out.println(name + ":\n" + screen);
        } finally {
            server.stop();
        }
    }

    private static void placeVideos(String[] files) throws IOException, InterruptedException {
        File folder = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        for (String path : files) {
            File placed = new File(folder, new File(path).getName());
            // COPY_ATTRIBUTES keeps the source's modification time, which the list sorts by,
            // newest first.
            Files.copy(Paths.get(path), placed.toPath(), StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.COPY_ATTRIBUTES);
            // One CSV line for the first video stream, width then height, no section name, x as
            // separator, such as 720x1280.
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                    "stream=width,height", "-of", "csv=p=0:s=x", path).start();
            // Output is read fully before waitFor, so ffprobe cannot stall on a full pipe; trim
            // drops the trailing newline.
            String[] size = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim().split("x");
            // A failed probe or a file with no video stream registers no size; MyVideosTest
            // expects such a file to be left out.
            if (probe.waitFor() == 0 && size.length == 2) {
                // Keyed by the copy's path, which the activity reads, not the source's.
                ShadowMediaMetadataRetriever.addMetadata(placed.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size[0]);
                ShadowMediaMetadataRetriever.addMetadata(placed.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size[1]);
            }
        }
    }

    /** Runs the main looper until the printed screen has stayed the same for a second, or 20 s. */
    private static String settle(Activity activity) throws InterruptedException {
        String screen = "";
        // stable counts rounds whose snapshot equals the previous one. screen starts empty, so ten
        // equal rounds need eleven snapshots.
        for (int stable = 0, round = 0; stable < 10 && round < 200; round++) {
            // idleFor advances the looper clock 100 ms and runs due tasks; the sleep gives
            // background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            StringBuilder now = new StringBuilder();
            describe(activity.getWindow().getDecorView(), "  ", now);
            // Only the latest dialog, and only while it shows.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                now.append("  dialog:\n");
                describe(dialog.getWindow().getDecorView(), "    ", now);
            }
            stable = now.toString().equals(screen) ? stable + 1 : 0;
            screen = now.toString();
        }
        return screen;
    }

    /** One line a shown view: class, id name, text (or content description), and whether it is off screen. */
    private static void describe(View view, String indent, StringBuilder out) {
        // isShown is false if this view or any ancestor is not VISIBLE, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                // an id made at run time has no name
            }
        }
        // Views that are not text views, such as tab icons, are labelled by content description.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (text != null && text.length() > 0) {
            out.append(" \"").append(text).append('"');
        }
        // False when no part of the view is visible within its parents' bounds.
        if (!view.getGlobalVisibleRect(new Rect())) {
            out.append(" (off screen)");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level adds two spaces of indent.
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
