/*
 * Stand-in for the native ffmpeg library: it runs Debian's ffmpeg program with the same
 * arguments (the first of them "ffmpeg", as the native library takes them) and reports the
 * progress that ffmpeg prints as a fraction of the given duration.
 */
package Jni;

import app.media.ffmpeg.FFmpegCallbacks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegCmd {

    /**
     * Returns when ffmpeg ends. duration is in microseconds, as MediaDurationReader gives it.
     */
    public static void exec(String[] cmds, long duration, FFmpegCallbacks.ProgressListener listener) {
        listener.onStart();
        List<String> args = new ArrayList<>(Arrays.asList(cmds));
        args.addAll(1, Arrays.asList("-nostats", "-progress", "pipe:1"));
        try {
            Process process = new ProcessBuilder(args).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("out_time_us=") && duration > 0 && !line.endsWith("N/A")) {
                        long doneUs = Long.parseLong(line.substring("out_time_us=".length()));
                        listener.onProgress(Math.min(1f, Math.max(0f, (float) doneUs / duration)));
                    }
                }
            }
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        listener.onFinish();
    }
}
