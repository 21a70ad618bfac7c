package app.media.ffmpeg;

import java.util.ArrayList;

/**
 * ffmpeg's arguments in order, the first of them "ffmpeg".
 */
public class FFmpegCommand extends ArrayList<String> {
}
